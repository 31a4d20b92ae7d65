/*
 * Draws an image button whose pictures are read from files by a background worker the first time
 * it paints without an image. Until then a loading GIF from the classpath is shown as the Swing
 * icon. Once the worker has stored the images and repainted, paintComponent clears that icon and
 * draws the plain image scaled by iconScaleFactor. While focusButton or mouseOver is set, it draws
 * the selection image instead (or the plain one if there is none), scaled by iconSelScaleFactor
 * and optionally framed. The path setters must be called before the first visible paint, because
 * loading starts from there and is not retried once a load has finished.
 */
package fr.sd.prog;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.border.EmptyBorder;

/**
 * JButton pour les interfaces Yadis/Dune
 */
public class MyJButtonInterface extends JButton implements MouseListener {

	private static final long serialVersionUID = 1L;
	
	private Image icon;
	private Image iconSelect;
	
	/**
	 * Fraction of the button's width and height asked for the plain image: 1 targets the whole
	 * button, 0.5 targets half of each side.
	 */
	private float iconScaleFactor = 1; //Redimension image icon
	private float iconSelScaleFactor = 1; //Redimension image iconSelect
	
	private boolean focusButton;
	private boolean mouseOver;
	
	/**
	 * The selection frame is drawn only when this holds exactly "yes"; null or any other text
	 * leaves it off.
	 */
	private String paintIconSelectionBox;

	private String iconPath;
	private String iconSelectPath;
	
	/**
	 * Set true in done() whether or not any file was found, so a button whose files are missing
	 * keeps a null icon and is not loaded again.
	 */
	private boolean loadImageOk; // load Image OK
	
	MyJButtonInterface() {
		
		addMouseListener(this);
		setContentAreaFilled(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setRolloverEnabled(true);
		setFocusPainted(false);
		setOpaque(false);
		// Placeholder painted by the normal JButton code until paintComponent finds a loaded image
		// and clears it.
		setIcon(new ImageIcon(this.getClass().getResource("/fr/sd/prog/loading_icon.gif")));
		addFocusListener(focusListener);
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	
		if(icon != null) {
			// Drops the loading GIF so later calls to super.paintComponent stop drawing it under
			// the image.
			setIcon(null);
			
			BufferedImage iconResize = null;
			
			//Si ni focus ni mouseover focus
			if(!focusButton && !mouseOver) {
				int iconSize_w = (int)(getWidth() * iconScaleFactor);
				int iconSize_h = (int)(getHeight() * iconScaleFactor);
				
				//Redimension icon
				iconResize = ImageUtil.getScaledRatio((BufferedImage) icon, iconSize_w, iconSize_h);
				// Centres the scaled image when it is smaller, e.g. a 100-pixel-wide button and an
				// 80-pixel image give x = (100 - 80) / 2 = 10; an image as wide or wider starts at
				// 0.
				int x = (iconResize.getWidth() < getWidth())? (getWidth() - iconResize.getWidth()) / 2 : 0;
				int y = (iconResize.getHeight() < getHeight())? (getHeight() - iconResize.getHeight()) / 2 : 0;
				g.drawImage(iconResize, x, y, null);
				
			}else{
				
				int iconSize_w = (int) (getWidth() * iconSelScaleFactor);
				int iconSize_h = (int) (getHeight() * iconSelScaleFactor);
			
				//Test image select non null
				//Si null image par défaut
				if(iconSelect != null)
					iconResize = ImageUtil.getScaledRatio((BufferedImage) iconSelect, iconSize_w, iconSize_h);
				else
					iconResize = ImageUtil.getScaledRatio((BufferedImage) icon, iconSize_w, iconSize_h);
				
				int x = (iconResize.getWidth() < getWidth())? (getWidth() - iconResize.getWidth()) / 2 : 0;
				int y = (iconResize.getHeight() < getHeight())? (getHeight() - iconResize.getHeight()) / 2 : 0;
				g.drawImage(iconResize, x, y, null);			
				
				//Si "yes" cadre de sélection autour de l'icon sinon rien
				if("yes".equals(paintIconSelectionBox)) {
					Graphics2D graphics2 = (Graphics2D) g;
					graphics2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
					graphics2.setPaint(Color.WHITE);
					graphics2.setStroke( new BasicStroke( 2f ) );
					// The frame follows the drawn image's bounds, not the button's, with 20-pixel
					// corner arcs and a 2-pixel white stroke; the stroke and hint stay set on the
					// Graphics passed in.
					RoundRectangle2D roundedRectangle = new RoundRectangle2D.Float (x, y, iconResize.getWidth(), iconResize.getHeight(), 20, 20);
					graphics2.draw(roundedRectangle);
				}
			}
		}else{
			// No image yet: start a load unless one has already completed; a hidden button waits
			// until it is painted while visible.
			if(!loadImageOk && isVisible())
				loadImage(); // Load image
		}
	}
	
	/*
	 * Chargement des images icon et iconSelect via SwingWorker
	 * Une fois la tache d'arrière plan achevée on redessine le bouton
	 */
	public void loadImage() {
		
		SwingWorker<Integer, Integer> sw = new SwingWorker<Integer, Integer>(){
			
			@Override
			protected Integer doInBackground() throws Exception {
				
				// Cleared while the worker runs; done() sets it back whatever the outcome.
				loadImageOk = false; //rien trouvé par defaut
				
				String iconPath = getIconPath();
				String iconSelPath = getIconSelectPath();
				
				// Null or empty paths give no file, so that image is left unset.
				File fileIcon = (iconPath != null && !iconPath.isEmpty())? InterfaceYadis.getConvertPath(iconPath, false) : null;
				File fileIconSel =  (iconSelPath != null && !iconSelPath.isEmpty())? InterfaceYadis.getConvertPath(iconSelPath, false) : null;
				

					//Icon Background
					if(fileIcon != null && fileIcon.exists()){
						// A file that exists but yields a null image is skipped without error.
						BufferedImage img = ImageUtil.convertFileIcon(fileIcon); //image
						if(img != null)
							setImageIcon(img);
					}
					
					if(fileIconSel != null && fileIconSel.exists()){
						BufferedImage img = ImageUtil.convertFileIcon(fileIconSel); //image
						if(img != null){
							setIconSelect(img);
						}
					}
				
				return null;
			}
			@Override
			public void done() {
				
				if (SwingUtilities.isEventDispatchThread())
				System.out.println("Dans l'EDT ! ");
				
				// SwingWorker runs done() on the event dispatch thread; the repaint makes
				// paintComponent draw the images just stored, or nothing if none loaded.
				loadImageOk = true;
				setIcon(null);
				repaint();
			
			}};
			
		sw.execute();
	}
	
	public void setImageIcon(Image icon) {
		this.icon = icon;
	}
	
	public void setIconSelect(Image iconSelect) {
		this.iconSelect = iconSelect;
	}
	
	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}
	
	public void setIconSelectPath(String iconSelectPath) {
		this.iconSelectPath = iconSelectPath;
	}
	
	public String getIconPath() {
		return iconPath;
	}
	
	public String getIconSelectPath() {
		return iconSelectPath;
	}
	
	
	/**
	 * Scale icon
	 * 
	 * @param iconScaleFactor
	 */
	public void setIconScaleFactor(float iconScaleFactor) {
		this.iconScaleFactor = iconScaleFactor;
	}
		
	/**
	 * Scale icon 
	 * 
	 * @param iconSelScaleFactor
	 */
	public void setIconSelScaleFactor(float iconSelScaleFactor) {
		this.iconSelScaleFactor = iconSelScaleFactor;
	}
	
	/**
	 * Active box selection icon
	 * 
	 * @param paintIconSelectionBox
	 */
	public void setPaintIconSelectionBox(String paintIconSelectionBox) {
		this.paintIconSelectionBox = paintIconSelectionBox;
	}
	
	/**
	 * Tracks keyboard focus for paintComponent, which draws the selection image while focusButton
	 * is true.
	 */
	private FocusListener focusListener = new FocusListener() {
		
		@Override
		public void focusGained(FocusEvent e) {
			focusButton = true;
		}
		
		@Override
		public void focusLost(FocusEvent e) {
			focusButton = false;
		}
	};
	
	@Override
	public void mouseClicked(MouseEvent e) {
		
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
	
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		
	}
	
	@Override
	public void mouseReleased(MouseEvent e) {
		
	}
}
