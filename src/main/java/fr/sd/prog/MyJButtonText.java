/*
 * Text button that paints its own vertical grey gradient behind the label and brightens while the
 * pointer is over it. mouseEntered and mouseExited switch the text colour, the font (13 or 12
 * point bold Arial) and the mouseOver flag, then repaint. paintComponent then picks the gradient
 * colours from that flag.
 */
package fr.sd.prog;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class MyJButtonText extends JButton implements MouseListener {
	
	private static final long serialVersionUID = 1L;
	
	private Color defaultColor = new Color(242, 242, 242, 255);
	private Color mouseOverColor = new Color(255, 255, 255, 255);
	private Color mousePressedColor = new Color(253, 241, 184, 255);
	private Color color1 = Color.GRAY;
	private Color color2 = Color.BLACK;
	
	private boolean mouseOver = false;
	
	MyJButtonText(String text){
		super(text);
		addMouseListener(this);
		setContentAreaFilled(false);
		setFont(new Font("Arial",Font.BOLD,12));
		setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY, 1));
		setForeground(defaultColor);
		setFocusPainted(false);
		setRolloverEnabled(true);

	}

	@Override
	protected void paintComponent(Graphics g) {
		
		// The hover gradient runs from dark grey at the top to grey at the bottom; otherwise it
		// runs from grey to black.
		if(mouseOver){
			color1 = Color.DARK_GRAY;
			color2 = Color.GRAY;
		}else{
			color1 = Color.GRAY;
			color2 = Color.BLACK;
		}
		
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(new Point(0, 0), color1, new Point(0, getHeight()), color2));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.dispose();
			
		// Called after the fill so the text lands on top; content area filling is off, so super
		// does not paint over the gradient.
		super.paintComponent(g);
	}
		
	@Override
	public void mouseClicked(MouseEvent e) {
		
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		
		if(e.getSource()== this) {
			setForeground(mouseOverColor);
			setFont(new Font("Arial",Font.BOLD,13));
			mouseOver = true;
			repaint();
		}
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		
		if(e.getSource()== this) {
			setForeground(defaultColor);
			setFont(new Font("Arial",Font.BOLD,12));
			mouseOver = false;
			repaint();
		}
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		// The pressed colour stays until the pointer leaves, since mouseReleased does not restore
		// it.
		setForeground(mousePressedColor);
	}
	

	@Override
	public void mouseReleased(MouseEvent e) {
		
	}
	
}
