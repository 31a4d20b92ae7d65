/*
 * Paints an image inside a transparent, borderless button, scaled to fit a fraction of the button
 * and centred, and darkens it while the pointer is over the button. Mouse enter and exit events
 * set a hover flag that paintComponent reads. The image given to setImageIcon is cast to
 * BufferedImage when painted.
 */
package fr.sd.prog;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * Classe de gestion des clics de souris dans la prévisualisation
 *
 */
public class MyJButtonImage extends JButton implements MouseListener {

	private static final long serialVersionUID = 1L;
	private Image icon;
	/**
	 * Share of the button's size the image may fill: a 200x100 button gives a 150x75 box, which
	 * getScaledRatio fits while keeping the image's aspect ratio.
	 */
	private float iconScaleFactor = 0.75f;
	private boolean mouseOver;

	/**
	 * gère les clics de souris sur une zone de la prévisualisation
	 */
	MyJButtonImage() {
		addMouseListener(this);
		setContentAreaFilled(false);
		setBorder(new EmptyBorder(0, 0, 0, 0));
		setRolloverEnabled(true);		
		setFocusPainted(false);
		setOpaque(false);


	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (icon != null) {
			BufferedImage iconResize = null;
			int iconSize_w = (int) (getWidth() * iconScaleFactor);
			int iconSize_h = (int) (getHeight() * iconScaleFactor);
			iconResize = ImageUtil.getScaledRatio((BufferedImage) icon, iconSize_w, iconSize_h);
			// A side not smaller than the button is drawn from 0 instead of centred.
			int x = iconResize.getWidth() < getWidth() ? (getWidth() - iconResize.getWidth()) / 2 : 0;
			int y = iconResize.getHeight() < getHeight() ? (getHeight() - iconResize.getHeight()) / 2 : 0;
			
			if (mouseOver) {
				// assombrit l'icône survolée
				Graphics2D gbi = iconResize.createGraphics();
				// SRC_ATOP at 0.5 blackens only pixels already drawn, so transparent areas stay
				// clear; the stored icon is untouched because getScaledRatio always returns a new
				// image.
				gbi.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, 0.5f));
				gbi.setColor(Color.BLACK);
				gbi.fillRect( 0, 0, iconResize.getWidth(), iconResize.getHeight() );
				gbi.dispose();
				
			}
			g.drawImage(iconResize, x, y, null);

		}

	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (e.getSource() == this)
			mouseOver = true;
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if (e.getSource() == this)
			mouseOver = false;
	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	public void setImageIcon(Image icon) {
		this.icon = icon;
	}

}
