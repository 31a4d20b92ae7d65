package fr.sd.prog;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Classe de gestion des images pour l'affichage et l'exportation
 *
 */
public class ImageUtil extends JLabel {

	private static final long serialVersionUID = 1L;

	/**
	 * Définie l'affichage d'une image redimensionnée en largeur,hauteur dans une jlabel
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param imageFile
	 * @param target
	 * @param ressource
	 */
	public void setImageView(int x, int y, int width, int height, String imageFile, JLabel target, boolean ressource) {
		target.setMaximumSize(new Dimension(width, height));
		BufferedImage monImage = null;
		try {
			if (ressource) {
				// A resource path is looked up relative to this class; if the read fails, monImage
				// stays null and the label shows no image.
				monImage = ImageIO.read(this.getClass().getResource(imageFile));
			} else {
				monImage = ImageIO.read(new File(imageFile));
			}
			// ImageIO.read gives null for a format it cannot read, handled as a read error.
			if (monImage == null)
				throw new IOException("Image illisible : " + imageFile);
			monImage = createCompatibleImage(monImage);
			monImage = createThumbnail(monImage, width, height);

		} catch (IOException e) {
			e.printStackTrace();
		}
		target.removeAll();
		// After a read error the label shows no image.
		ImageIcon image = (monImage != null) ? new ImageIcon(monImage) : null;
		target.setIcon(image);
	}

	/**
	 * Transforme une image dans un format compatible affichage
	 * @param image
	 * @return
	 */
	public static BufferedImage createCompatibleImage(BufferedImage image) {
		GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration();
		// Returns the image unchanged if it already matches the screen color model; otherwise it
		// is redrawn into a compatible image with the same transparency.
		if (image.getColorModel().equals(gc.getColorModel()))
			return image;
		BufferedImage bi = gc.createCompatibleImage(image.getWidth(), image.getHeight(), image.getTransparency());
		Graphics g = bi.getGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return bi;
	}

	/**
	 * Crée une vignette de l'image aux dimensions demandées
	 * @param image
	 * @param requestedThumbWidth
	 * @param requestedThumbHeight
	 * @return
	 */
	public static BufferedImage createThumbnail(BufferedImage image, int requestedThumbWidth, int requestedThumbHeight) {
		int imageWidth = image.getWidth();
		int imageHeight = image.getHeight();

		// A zero size is computed from the source aspect ratio; for example a 1000x500 image with
		// width 200 gives height 100.
		if (requestedThumbHeight == 0) {
			requestedThumbHeight = (int) (requestedThumbWidth / ((float) imageWidth / (float) imageHeight));
		}
		if (requestedThumbWidth == 0) {
			requestedThumbWidth = (int) (requestedThumbHeight * ((float) imageWidth / (float) imageHeight));
		}

		BufferedImage scaledImage = image;

		// Halving in steps with bilinear interpolation keeps the quality of large reductions. Each
		// step is clamped to the target, so the loop ends on exactly the requested size; an
		// upscale is done in a single step.
		do {
			imageWidth /= 2;
			imageHeight /= 2;

			if (imageWidth < requestedThumbWidth || imageHeight < requestedThumbHeight) {
				imageWidth = requestedThumbWidth;
				imageHeight = requestedThumbHeight;
			}

			// A TYPE_CUSTOM image cannot be used to build a new BufferedImage, and a palette type
			// would get a default palette, not the image's colours, so ARGB is used in their place.
			int type = (image.getType() == BufferedImage.TYPE_CUSTOM || image.getColorModel() instanceof IndexColorModel) ? BufferedImage.TYPE_INT_ARGB : image.getType();
			BufferedImage temp = new BufferedImage(imageWidth, imageHeight, type);

			Graphics2D g2 = temp.createGraphics();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g2.drawImage(scaledImage, 0, 0, temp.getWidth(), temp.getHeight(), null);
			g2.dispose();

			scaledImage = temp;
		} while (imageWidth != requestedThumbWidth || imageHeight != requestedThumbHeight);

		return scaledImage;
	}
	
	/**
	 * Met aux dimension et puis redimensionne une image
	 * @param image
	 * @param requestedThumbWidth
	 * @param requestedThumbHeight
	 * @return
	 */
	public static BufferedImage getScaledRatio(BufferedImage image, int requestedThumbWidth, int requestedThumbHeight) {
	    int imageWidth  = image.getWidth();
	    int imageHeight = image.getHeight();
	    
	    float imageRatio = (float)imageWidth/(float)imageHeight;
	    float thumbRatio = (float)requestedThumbWidth/(float)requestedThumbHeight;
	    
	    // Fits inside the box while keeping the aspect ratio; for example an 800x400 image into
	    // 200x200 gives ratio 2 ≥ 1, so height becomes 100.
	    if (imageRatio >= thumbRatio) {
	    	// fit width   
	    	requestedThumbHeight = (int)(requestedThumbWidth / imageRatio);
	    }
	    else {
	        // fit height
	    	requestedThumbWidth = (int)(requestedThumbHeight * imageRatio);
	    }


	    BufferedImage scaledImage = image;

	    do {
	        imageWidth  /= 2;
	        imageHeight /= 2;

	        if (imageWidth  < requestedThumbWidth  ||  imageHeight < requestedThumbHeight) {
	            imageWidth  = requestedThumbWidth;
	            imageHeight = requestedThumbHeight;
	        }

	        int type = (image.getType() == BufferedImage.TYPE_CUSTOM || image.getColorModel() instanceof IndexColorModel) ? BufferedImage.TYPE_INT_ARGB : image.getType();
	        BufferedImage temp = new BufferedImage(imageWidth, imageHeight, type);

	        Graphics2D g2 = temp.createGraphics();
	        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	        g2.drawImage(scaledImage, 0, 0, temp.getWidth(), temp.getHeight(), null);
	        g2.dispose();

	        scaledImage = temp;
	    } while (imageWidth  != requestedThumbWidth  ||  imageHeight != requestedThumbHeight);

	    return scaledImage;
	}

	
	/**
	 * Lit un fichier image, AAI ou format standard
	 * @param fileIcon
	 * @return l'image lue en bufferedImage
	 */
	public static BufferedImage convertFileIcon(File fileIcon) {
		BufferedImage image = null;
		// The extension check is case-sensitive, so ".AAI" goes through ImageIO. Either path can
		// return null.
		if (fileIcon.getName().endsWith(".aai")) {
			image = new AAI().OpenAAI(fileIcon.getPath());
		} else {
			try {
				image = ImageIO.read(fileIcon);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;

	}
}
