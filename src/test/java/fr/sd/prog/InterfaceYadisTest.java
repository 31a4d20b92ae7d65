/*
 * Opens the interface window on a temporary media folder whose dune_folder.txt sets a content box,
 * two columns, a background and three items, then checks the buttons built from it and folder
 * opening. Each test waits for the background loading by polling for the expected captions with
 * the loading pane hidden. The window's static folder stays on the media folder, which the path
 * conversion test relies on.
 */
package fr.sd.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Fenêtre de l'interface Yadis/Dune : items d'un dune_folder.txt, ouverture d'un sous-dossier et
 * conversion des chemins
 */
public class InterfaceYadisTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File folder;
	private InterfaceYadis window;

	@Before
	public void start() throws Exception {
		folder = tmp.newFolder("media");
		// Box at x 100, y 200, 1000x400 with left padding 20 and top padding 40;
		// paint_icon_selection_box is unset, so all_children's no applies, and item 3 follows a
		// gap after item 1.
		write(new File(folder, "dune_folder.txt"), "background_path=bg.png\ncontent_box_x=100\ncontent_box_y=200\n"
				+ "content_box_width=1000\ncontent_box_height=400\ncontent_box_padding_left=20\n"
				+ "content_box_padding_top=40\nnum_cols=2\nall_children.paint_icon_selection_box=no\n"
				+ "item.0.caption=Zeta\nitem.0.media_url=film.mkv\nitem.0.icon_path=zeta.png\nitem.0.icon_scale_factor=0.5\n"
				+ "item.1.caption=Alpha\nitem.1.media_url=sub\nitem.1.icon_path=icons/alpha.aai\n"
				+ "item.1.icon_sel_path=icons/alpha_sel.png\nitem.1.icon_sel_scale_factor=0.9\n"
				+ "item.3.caption=Mid\nitem.3.media_url=sub\n");
		write(new File(folder, "film.mkv"), "movie");
		// sub has its own file with paint_icon_selection_box=yes, seen once Alpha opens it.
		write(new File(folder, "sub/dune_folder.txt"), "paint_icon_selection_box=yes\nitem.0.caption=Inner\nitem.0.media_url=x\n");
		// A 192x108 background, which the window scales up to its 960 width.
		TestUtil.image(new File(folder, "bg.png"), 192, 108, Color.BLUE);
		// un pixel rouge : bleu, vert, rouge, alpha
		TestUtil.aai(new File(folder, "icons/alpha.aai"), 1, 1, new byte[] { 0, 0, (byte) 255, (byte) 255 });

		// Built on the event thread; the constructor starts loading the folder.
		window = TestUtil.onEdt(new Callable<InterfaceYadis>() {

			@Override
			public InterfaceYadis call() {
				return new InterfaceYadis(folder.getPath());
			}
		});
		waitForItems("Alpha, Mid, Zeta");
	}

	@After
	public void stop() {
		for (Window w : Window.getWindows())
			w.dispose();
		// Removes the properties file so that no test sees another's settings.
		TestUtil.properties().delete();
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	/**
	 * Reads a private field of MyJButtonInterface by reflection, for values that have no getter.
	 */
	private static Object field(Object object, String name) throws Exception {
		Field field = MyJButtonInterface.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	private List<MyJButtonInterface> items() {
		return TestUtil.findAll(window, MyJButtonInterface.class);
	}

	private void waitForItems(final String captions) throws Exception {
		TestUtil.waitFor(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				List<String> shown = new ArrayList<String>();
				for (MyJButtonInterface item : items())
					shown.add(item.getToolTipText());
				// Both conditions are needed: the captions could match before the loading pane is
				// hidden.
				return !window.getGlassPane().isVisible() && captions.equals(String.join(", ", shown));
			}
		});
	}

	@Test
	public void showsItemsInCaptionOrderAndOpensFolderItems() throws Exception {
		final MyJButtonInterface alpha = items().get(0);
		MyJButtonInterface zeta = items().get(2);
		assertEquals("icons/alpha.aai", alpha.getIconPath());
		assertEquals("icons/alpha_sel.png", alpha.getIconSelectPath());
		assertEquals(0.9f, field(alpha, "iconSelScaleFactor"));
		assertEquals(1f, field(alpha, "iconScaleFactor"));
		assertEquals(0.5f, field(zeta, "iconScaleFactor"));
		assertEquals("no", field(zeta, "paintIconSelectionBox"));
		// 490 content width over 2 columns gives 245; 180 content height over 1 row gives 180,
		// num_rows being absent.
		assertEquals(new Dimension(245, 180), zeta.getPreferredSize());
		// x (100 + 20) / 2 = 60, y (200 + 40) / 2 = 120, width (1000 - 20) / 2 = 490, height (400
		// - 40) / 2 = 180: the box in 1920x1080 screen units halved to the window.
		assertEquals(new Rectangle(60, 120, 490, 180), TestUtil.findAll(window, JScrollPane.class).get(0).getBounds());
		assertEquals(960, ((JLabel) window.getContentPane()).getIcon().getIconWidth());

		// l'icône AAI est chargée par le bouton lui-même
		TestUtil.waitFor(new Callable<Boolean>() {

			@Override
			public Boolean call() throws Exception {
				// The icon field is set once the button has read its file, so it is polled.
				return field(alpha, "icon") != null;
			}
		});
		assertEquals(0xFFFF0000, ((BufferedImage) field(alpha, "icon")).getRGB(0, 0));

		// un media_url qui n'est pas un dossier ne fait rien, un dossier s'affiche
		assertFalse(TestUtil.onEdt(new Callable<Boolean>() {

			@Override
			public Boolean call() {
				// Reading the pane in the same event-thread call sees it right after the click.
				items().get(2).doClick();
				return window.getGlassPane().isVisible();
			}
		}));
		TestUtil.onEdt(new Callable<Void>() {

			@Override
			public Void call() {
				alpha.doClick();
				return null;
			}
		});
		waitForItems("Inner");
		// Inner takes yes from its own folder's paint_icon_selection_box rather than the parent's
		// no.
		assertEquals("yes", field(items().get(0), "paintIconSelectionBox"));
	}

	@Test
	public void convertPathTakesRelativePathsFromTheFolderShown() throws Exception {
		// Relative paths resolve against the media folder; the .. path is compared canonically
		// because it is kept as written. A missing file gives null only when existence is
		// required.
		assertEquals(new File(folder, "icons/alpha.aai"), InterfaceYadis.getConvertPath("icons/alpha.aai", true));
		assertEquals(new File(folder, "bg.png").getCanonicalFile(),
				InterfaceYadis.getConvertPath("../media/bg.png", true).getCanonicalFile());
		File absolute = new File(folder, "film.mkv").getAbsoluteFile();
		assertEquals(absolute, InterfaceYadis.getConvertPath(absolute.getPath(), true));
		assertNull(InterfaceYadis.getConvertPath("missing.png", true));
		assertEquals(new File(folder, "missing.png"), InterfaceYadis.getConvertPath("missing.png", false));
	}
}
