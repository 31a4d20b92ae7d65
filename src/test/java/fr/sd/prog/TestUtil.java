package fr.sd.prog;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

/**
 * Outils communs aux tests : configuration, images, attente sur l'EDT et recherche de composants
 */
final class TestUtil {

	private TestUtil() {
	}

	/**
	 * YadisGet.properties, que PropertyLoader écrit à côté des classes
	 */
	static File properties() {
		return new File(MainJFrame.class.getProtectionDomain().getCodeSource().getLocation().getPath(),
				"YadisGet.properties");
	}

	/**
	 * Écrit une image unie
	 */
	static File image(File file, int width, int height, Color color) throws IOException {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		g.dispose();
		file.getParentFile().mkdirs();
		// Any name not ending in .png is written as JPEG. TYPE_INT_RGB has no alpha, which JPEG
		// needs.
		ImageIO.write(image, file.getName().endsWith(".png") ? "png" : "jpg", file);
		return file;
	}

	/**
	 * Écrit un fichier AAI : largeur et hauteur en little endian puis les octets des pixels
	 */
	static File aai(File file, int width, int height, byte[] pixels) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// Each size is written as a 32-bit little-endian value, but only its low 16 bits are kept
		// and the upper two bytes are zero. For example, width 300 gives 2C 01 00 00.
		out.write(new byte[] { (byte) width, (byte) (width >> 8), 0, 0, (byte) height, (byte) (height >> 8), 0, 0 });
		out.write(pixels);
		out.close();
		return file;
	}

	/**
	 * Exécute une tâche sur l'EDT et renvoie son résultat
	 */
	static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		// invokeAndWait throws if it is called from the EDT itself.
		SwingUtilities.invokeAndWait(future);
		// An exception thrown by the task comes back wrapped in an ExecutionException.
		return future.get();
	}

	/**
	 * Attend qu'une condition, lue sur l'EDT, soit vraie
	 */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// The condition is read on the EDT, so Swing state is seen consistently. It is polled
		// every 50 ms and fails after 20 s.
		while (!onEdt(condition)) {
			assertTrue("délai dépassé", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	/**
	 * Les composants d'un type dans l'arbre, dans l'ordre de l'arbre
	 */
	static <T> List<T> findAll(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// The root itself is included, and the search is pre-order depth-first.
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents())
				found.addAll(findAll(child, type));
		}
		return found;
	}
}
