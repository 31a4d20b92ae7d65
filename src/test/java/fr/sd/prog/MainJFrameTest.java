/*
 * Starts the program through main with lastFolder set to a temporary media folder, then checks the
 * listing, the preview with its full-screen view, and choosing another folder. Steps poll or run
 * on the event thread because the listing and the windows appear asynchronously.
 */
package fr.sd.prog;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Démarrage, liste d'un dossier, prévisualisation et choix d'un dossier dans la fenêtre principale
 */
public class MainJFrameTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File folder;
	private MainJFrame frame;
	private JTable table;

	@Before
	public void start() throws Exception {
		// Two pictures, one in a subfolder, a movie, and a text file that must be left out.
		folder = tmp.newFolder("media");
		TestUtil.image(new File(folder, "a.png"), 40, 20, Color.RED);
		TestUtil.image(new File(folder, "sub/b.jpg"), 20, 20, Color.BLUE);
		new File(folder, "film.mkv").createNewFile();
		new File(folder, "notes.txt").createNewFile();

		// Deleting then loading makes a fresh file with defaults, so store has one to update
		// before main reads lastFolder.
		TestUtil.properties().delete();
		PropertyLoader.load("YadisGet.properties");
		PropertyLoader.store("YadisGet.properties", "lastFolder", folder.getPath());
		MainJFrame.main(new String[0]);
		// The frame is found among open frames and waited on until the background listing has
		// filled the table.
		TestUtil.waitFor(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				for (Frame f : Frame.getFrames())
					if (f instanceof MainJFrame && f.isShowing())
						frame = (MainJFrame) f;
				return frame != null && TestUtil.findAll(frame, JTable.class).get(0).getRowCount() > 0;
			}
		});
		table = TestUtil.findAll(frame, JTable.class).get(0);
	}

	@After
	public void stop() {
		for (Window w : Window.getWindows())
			w.dispose();
		TestUtil.properties().delete();
	}

	/**
	 * Formats each row as its name and the last name of its parent folder, comma separated.
	 */
	private String rows() {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < table.getRowCount(); i++)
			rows.append(table.getValueAt(i, 0)).append(" in ").append(new File((String) table.getValueAt(i, 1)).getName())
					.append(i == table.getRowCount() - 1 ? "" : ", ");
		return rows.toString();
	}

	@Test
	public void listsPicturesAndMoviesOfLastFolder() throws Exception {
		assertEquals("Nom", table.getColumnName(0));
		// notes.txt is not listed, and sub's file follows film.mkv because sub sorts after it.
		assertEquals("a.png in media, film.mkv in media, b.jpg in sub", rows());
		assertEquals(new File(folder, "sub/b.jpg").getPath(), table.getValueAt(2, 2));
	}

	@Test
	public void clickOnPreviewShowsPictureFullScreen() throws Exception {
		final BufferedImage shown = TestUtil.onEdt(new Callable<BufferedImage>() {

			@Override
			public BufferedImage call() {
				table.setRowSelectionInterval(0, 0);
				MyJButtonImage preview = TestUtil.findAll(frame, MyJButtonImage.class).get(0);
				// l'image sélectionnée, assombrie sous la souris
				preview.dispatchEvent(new MouseEvent(preview, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
				BufferedImage painted = new BufferedImage(preview.getWidth(), preview.getHeight(), BufferedImage.TYPE_INT_RGB);
				preview.paint(painted.getGraphics());
				// Pure red halved gives 127; the delta 0x010000 allows one step of the red
				// channel.
				assertEquals(new Color(127, 0, 0).getRGB(), painted.getRGB(preview.getWidth() / 2, preview.getHeight() / 2), 0x010000);
				// The click opens the Preview frame, whose label holds the full-screen image.
				preview.doClick();
				for (Frame f : Frame.getFrames())
					if ("Preview".equals(f.getTitle()) && f.isShowing())
						return (BufferedImage) ((ImageIcon) TestUtil.findAll(f, JLabel.class).get(0).getIcon()).getImage();
				return null;
			}
		});
		// The 40x20 picture keeps its 2:1 ratio when enlarged.
		assertEquals(2.0, (double) shown.getWidth() / shown.getHeight(), 0.1);
		// Setting the alpha byte makes the check compare colour only.
		assertEquals(Color.RED.getRGB(), shown.getRGB(shown.getWidth() / 2, shown.getHeight() / 2) | 0xFF000000);
	}

	@Test
	public void chosenFolderIsKeptAndListed() throws Exception {
		final File other = tmp.newFolder("other");
		TestUtil.image(new File(other, "c.jpg"), 10, 10, Color.GREEN);
		// The chooser is modal and would block a call that waits for the click, so the click is
		// queued instead; button 0 is the folder button.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				TestUtil.findAll(frame, MyJButtonText.class).get(0).doClick();
			}
		});
		TestUtil.waitFor(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				// Polls until the chooser window shows, then picks the other folder and approves
				// it.
				for (Window w : Window.getWindows()) {
					List<JFileChooser> choosers = TestUtil.findAll(w, JFileChooser.class);
					if (w.isShowing() && !choosers.isEmpty()) {
						choosers.get(0).setSelectedFile(other);
						choosers.get(0).approveSelection();
						return true;
					}
				}
				return false;
			}
		});
		TestUtil.waitFor(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				return table.getRowCount() == 1;
			}
		});
		assertEquals("c.jpg in other", rows());
		// The chosen folder is saved as lastFolder.
		assertEquals(other.getPath(), PropertyLoader.load("YadisGet.properties").getProperty("lastFolder"));
	}
}
