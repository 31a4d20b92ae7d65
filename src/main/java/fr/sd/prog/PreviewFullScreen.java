/*
 * Button that, when clicked, opens a reused borderless maximised frame showing a picture sized
 * from the screen width. The one-argument constructor shows the given picture file. The
 * two-argument one shows background.jpg from a film folder plus a play button that opens the film
 * file with the desktop's default application. Clicking on the frame disposes it, and the next
 * click on the button rebuilds it and shows it again.
 */
package fr.sd.prog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.border.EmptyBorder;

public class PreviewFullScreen extends JButton implements ActionListener, MouseListener {
	
	private static final long serialVersionUID = 1L;
	private JFrame frame;
	private JLabel PreviewLab;
	private String picture;
	private String filmWall;
	private String playMovieGo;
	private MyJButtonText butPlay;
	private ResourceBundle bundle;
	
	private boolean movieScreen;
	
	public PreviewFullScreen(String picture) {
		
		PreviewLab = new JLabel();
		frame = new JFrame("Preview");
		
		addActionListener(this);
		
		this.picture = picture;
		movieScreen = false;
	}
	
	public PreviewFullScreen(String dirFilm, String playMovie) {
		
		PreviewLab = new JLabel();
		frame = new JFrame("Preview");
		
		filmWall = dirFilm;
		playMovieGo = playMovie;
		movieScreen = true;
		
		// Only movie mode reads the bundle, for the play button's label; in picture mode it stays
		// null.
		bundle = new Language().getBundleStrings();
		
		addActionListener(this);
	}
		
	@Override
	public void actionPerformed(ActionEvent e) {
		
			// Cleared first so a missing image file leaves an empty label instead of the previous
			// picture.
			PreviewLab.setIcon(null);
				
				if (movieScreen) {
					
					Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
					int width = (int) screenSize.getWidth();
					
					
					/*Icon background*/
					File file = new File(filmWall + File.separator + "background.jpg");
					
					if(file.exists())
						new ImageUtil().setImageView(0,0,width,0,filmWall + File.separator + "background.jpg", PreviewLab,false);
					
					
					// The frame is reused on every click, so the previous play button is taken off.
					if (butPlay != null)
						frame.remove(butPlay);
					butPlay = new MyJButtonText(bundle.getString("str_play"));
					butPlay.setBorder(new EmptyBorder(10, 2, 10, 2));
					butPlay.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent e) {
							
							try {
								// Failures, such as a missing file or no desktop support, are
								// printed and shown in a dialog titled with the film path.
								Desktop.getDesktop().open(new File(playMovieGo));
							} catch (Exception e1) {
								e1.printStackTrace();
								JOptionPane.showMessageDialog(frame, e1.getMessage(), playMovieGo, JOptionPane.ERROR_MESSAGE);
							}

							
						}
					});
					
					frame.add(butPlay, BorderLayout.NORTH);
					butPlay.setVisible(true);
				
				} else {
					/*SetsizeJlabel*/
					Dimension screenSize =  Toolkit.getDefaultToolkit().getScreenSize();
					int width = (int) screenSize.getWidth();
					
					File file = new File(picture);
					
					if(file.exists())
						new ImageUtil().setImageView(0,0,width,0,picture, PreviewLab,false);
				
				}
				
				
				
				frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
				frame.setBackground(Color.BLACK);
				frame.getContentPane().setBackground(Color.BLACK);
				frame.add(PreviewLab);
				frame.pack();
				
				// Removed before being added so repeated clicks leave a single listener on the
				// frame.
				frame.removeMouseListener(this);
				frame.addMouseListener(this);
				
				frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
				// pack() has just made the frame displayable, and setUndecorated throws
				// IllegalComponentStateException on a displayable frame, so it is made
				// undisplayable first on every click.
				frame.removeNotify(); 
				frame.setUndecorated(true); 
				frame.setVisible(true);
				
				
	}
	

	@Override
	public void mouseClicked(MouseEvent e) {
		frame.dispose();
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {

		
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
		
	}

	@Override
	public void mousePressed(MouseEvent arg0) {
		
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
		
	}

}
