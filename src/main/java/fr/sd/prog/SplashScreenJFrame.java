/*
 * Covers a parent frame's content pane with an undecorated, always-on-top window that holds a
 * centred image on a half-transparent black panel. A component listener on the parent keeps the
 * splash the same size and position as the content pane when the parent moves or resizes. The same
 * listener hides the splash when the parent hides and shows it again when the parent reappears.
 * dispose() takes that listener off, so the parent stops driving a closed window.
 */
package fr.sd.prog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SplashScreenJFrame extends JFrame{

    private static final long serialVersionUID = 1L;
    private JFrame parent;
    private ComponentListener follower;
    /**
     * Splash screen
     * 
     * @param image
     * @param jframe
     */
	public SplashScreenJFrame(String image, final JFrame jframe) {
		
		JPanel panel = new JPanel();
		// An alpha of 122 out of 255 darkens what lies behind by about half, while the window
		// background itself is fully transparent.
		panel.setBackground(new Color(0,0,0,122));
        Icon icon = new ImageIcon(getClass().getResource(image));
        JLabel lbl = new JLabel(icon);
        lbl.setBorder(null);
        
        addMouseListener(new MouseAdapter(){
			
        	@Override
        	public void mouseReleased(MouseEvent mouseEvent) {
			}
		});
		
        addMouseWheelListener(new MouseWheelListener() {

			@Override
			public void mouseWheelMoved(MouseWheelEvent e) {
			}
		});
        
        GridBagConstraints gbc = new GridBagConstraints();
        panel.setLayout(new GridBagLayout());
        panel.add(lbl,gbc);
		getContentPane().add(panel,BorderLayout.CENTER);
		
		parent = jframe;
		jframe.addComponentListener(follower = new ComponentAdapter() {
		
			public void componentResized(ComponentEvent e) {
				// Each handler queues work on the event dispatch thread that re-reads the content
				// pane's size and centres the splash over it; componentHidden also hides the
				// splash, and componentShown shows it first.
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						setSize(jframe.getContentPane().getSize());
						setLocationRelativeTo(jframe.getContentPane());
						revalidate();
						repaint();
					}
				});

			}

			@Override
			public void componentMoved(ComponentEvent e) {
				
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						setSize(jframe.getContentPane().getSize());
						setLocationRelativeTo(jframe.getContentPane());
						revalidate();
						repaint();
					}
				});
				   
			}
			
			public void componentHidden(ComponentEvent e) {
			
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						setSize(jframe.getContentPane().getSize());
						setLocationRelativeTo(jframe.getContentPane());
						revalidate();
						repaint();
						setVisible(false);
					}
				});

			}
			
			public void componentShown(ComponentEvent e) {
				
				SwingUtilities.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						setVisible(true);
						setSize(jframe.getContentPane().getSize());
						setLocationRelativeTo(jframe.getContentPane());
						revalidate();
						repaint();
					}
				});

				
			}

		});

		// Must come before the transparent background, because a frame that is still decorated
		// throws when given a non-opaque background colour.
		setUndecorated(true);
		setAlwaysOnTop(true);
		setBackground(new Color(0,0,0,0));
		// Sized from the content pane, so the parent should already be laid out; an unrealised
		// parent's content pane has zero size.
		setSize(jframe.getContentPane().getSize());
		setLocationRelativeTo(jframe.getContentPane());
		setVisible(true);
		requestFocusInWindow();
	}

	/**
	 * Ferme l'écran de chargement, que le cadre parent cesse alors de faire suivre
	 */
	@Override
	public void dispose() {
		parent.removeComponentListener(follower);
		super.dispose();
	}

}
