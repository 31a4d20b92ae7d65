/*
 * Writes dune_folder.txt texts into a temporary folder and checks what DuneFolder reads from them:
 * defaults with no file, items with gaps in their numbers sorted by caption, items left out, and a
 * value that is not a number.
 */
package fr.sd.prog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lecture du dune_folder.txt : valeurs par défaut, items triés, erreurs
 */
public class DuneFolderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each call overwrites the same file, so a test can read two texts in turn.
	 */
	private DuneFolder read(String text) throws Exception {
		FileWriter writer = new FileWriter(new File(tmp.getRoot(), "dune_folder.txt"));
		writer.write(text);
		writer.close();
		return new DuneFolder(tmp.getRoot().getPath());
	}

	@Test
	public void defaultsWithoutFile() {
		DuneFolder dune = new DuneFolder(tmp.getRoot().getPath());
		assertArrayEquals(new int[] { 0, 0, 1920, 1080, 0, 0, 0, 0 }, dune.getContentBox());
		assertNull(dune.getItemCaption());
		assertNull(dune.getItemMediaUrl());
		assertArrayEquals(new String[] { "" }, dune.getSystemFiles());
		assertEquals("yes", dune.getAllChildrenPaintIconSelectionBox());
	}

	@Test
	public void itemsWithGapsAreSortedByCaption() throws Exception {
		// Items 0 and 4 leave a gap yet both load; sorted by caption, a comes first, and a value
		// missing for an item reads as an empty path or a scale factor of 1.
		DuneFolder dune = read("item.0.caption=b\nitem.0.media_url=B\nitem.0.icon_path=b.aai\nitem.0.icon_scale_factor=0.5\n"
				+ "item.4.caption=a\nitem.4.media_url=A\nitem.4.icon_sel_path=a.png\nitem.4.icon_sel_scale_factor=2\n");
		assertArrayEquals(new String[] { "a", "b" }, dune.getItemCaption());
		assertArrayEquals(new String[] { "A", "B" }, dune.getItemMediaUrl());
		assertArrayEquals(new String[] { "", "b.aai" }, dune.getItemIconPath());
		assertArrayEquals(new String[] { "a.png", "" }, dune.getItemIconSelPath());
		assertArrayEquals(new float[] { 1, 0.5f }, dune.getItemIconScaleFactor(), 0);
		assertArrayEquals(new float[] { 2, 1 }, dune.getItemIconSelScaleFactor(), 0);
	}

	@Test(timeout = 5000)
	public void itemsWithoutReachableMediaUrlLoad() throws Exception {
		// An item without media_url is left out, and the index 01 is not taken as item 1, so only
		// a remains. The timeout fails the test rather than letting a reading that never ends hang
		// it.
		DuneFolder dune = read("item.0.caption=no url\nitem.1.caption=film\nitem.1.media_url=f.mkv\n");
		assertArrayEquals(new String[] { "film" }, dune.getItemCaption());
		dune = read("item.0.caption=a\nitem.0.media_url=A\nitem.01.caption=b\nitem.01.media_url=B\n");
		assertArrayEquals(new String[] { "a" }, dune.getItemCaption());
	}

	@Test(expected = NumberFormatException.class)
	public void scaleFactorNotANumberThrows() throws Exception {
		// A scale factor that is not a number makes the constructor throw.
		read("item.0.caption=a\nitem.0.media_url=A\nitem.0.icon_scale_factor=big\n");
	}
}
