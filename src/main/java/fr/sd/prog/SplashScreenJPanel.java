/*
 * Transparent panel that shows one classpath image centred. GridBagLayout with default constraints
 * places its single label in the middle of whatever space the panel gets, and setOpaque(false)
 * lets the container behind show through around it.
 */
package fr.sd.prog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SplashScreenJPanel extends JPanel {
	
    private static final long serialVersionUID = 1L;
    /**
     * Splash screen 
     * 
     * @param image
     */
	public SplashScreenJPanel(String image) {
		
        // image is a resource path resolved through this class, so a leading "/" starts from the
        // classpath root.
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
        setLayout(new GridBagLayout());
        setOpaque(false);
        add(lbl,gbc);
        
		setVisible(true);
		requestFocusInWindow();
	}
}
