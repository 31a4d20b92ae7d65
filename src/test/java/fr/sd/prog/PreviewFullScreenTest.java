/*
 * Checks the full-screen preview for a picture that cannot be read and for a movie, whose window
 * shows its folder's background at screen width and a Play button that hands the movie on.
 */
package fr.sd.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Prévisualisation d'un film : fond d'écran, bouton Play dans la langue choisie, film passé au
 * lecteur du bureau (le lecteur de remplacement de stubs/player)
 */
public class PreviewFullScreenTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void stop() {
		for (Window w : Window.getWindows())
			w.dispose();
		TestUtil.properties().delete();
	}

	@Test
	public void unreadablePictureOpensWithoutImage() throws Exception {
		final File picture = tmp.newFile("photo.jpg");
		// Text bytes under a .jpg name: the window must still open, with no icon.
		Files.write(picture.toPath(), "pas une image".getBytes(StandardCharsets.UTF_8));
		assertTrue(TestUtil.onEdt(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				new PreviewFullScreen(picture.getPath()).doClick();
				for (Frame f : Frame.getFrames())
					if ("Preview".equals(f.getTitle()) && f.isShowing())
						return TestUtil.findAll(f, JLabel.class).get(0).getIcon() == null;
				return false;
			}
		}));
	}

	@Test
	public void playHandsTheMovieToThePlayer() throws Exception {
		File dir = tmp.newFolder("Film");
		TestUtil.image(new File(dir, "background.jpg"), 64, 36, Color.BLUE);
		final File movie = new File(dir, "film.mkv");
		FileWriter writer = new FileWriter(movie);
		writer.write("movie");
		writer.close();
		// Loading first creates the properties file so that store can set English, which gives the
		// button the text Play.
		PropertyLoader.load("YadisGet.properties");
		PropertyLoader.store("YadisGet.properties", "lang_selected", "en");

		// The two-argument form takes the movie's folder, where background.jpg is read, then the
		// movie itself.
		final PreviewFullScreen preview = new PreviewFullScreen(dir.getPath(), movie.getPath());
		final MyJButtonText play = TestUtil.onEdt(new Callable<MyJButtonText>() {

			@Override
			public MyJButtonText call() {
				preview.doClick();
				for (Frame f : Frame.getFrames())
					if ("Preview".equals(f.getTitle()) && f.isShowing()) {
						// The background is scaled to the screen's width.
						assertEquals(Toolkit.getDefaultToolkit().getScreenSize().width,
								TestUtil.findAll(f, JLabel.class).get(0).getIcon().getIconWidth());
						return TestUtil.findAll(f, MyJButtonText.class).get(0);
					}
				return null;
			}
		});
		assertEquals("Play", play.getText());

		// PLAYER_STUB_LOG names the player's log file, with a fixed path when the variable is
		// unset.
		final String log = System.getenv("PLAYER_STUB_LOG") != null ? System.getenv("PLAYER_STUB_LOG") : "/tmp/player-stub.log";
		play.doClick();
		// Polled because the log may be written after the click returns; it must name the movie's
		// path.
		TestUtil.waitFor(new Callable<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				File file = new File(log);
				return file.exists() && new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
						.contains("playing " + movie.getPath());
			}
		});
	}
}
