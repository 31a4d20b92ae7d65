/*
 * Checks that YadisGet.properties is made with defaults, that store changes one key only, that the
 * file goes beside the program's classes even in a folder with a space, and that Language follows
 * lang_selected.
 */
package fr.sd.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Fichier YadisGet.properties et langue choisie
 */
public class PropertyLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Runs before and after each test, so each starts and ends without the file.
	 */
	@Before
	@After
	public void clean() {
		TestUtil.properties().delete();
	}

	@Test
	public void missingFileIsMadeWithDefaultsAndStoreKeepsOtherKeys() throws Exception {
		Properties prop = PropertyLoader.load("YadisGet.properties");
		assertTrue(TestUtil.properties().exists());
		assertEquals(".", prop.getProperty("lastFolder"));
		assertEquals("fr", prop.getProperty("lang_selected"));

		PropertyLoader.store("YadisGet.properties", "lastFolder", "/films");
		prop = PropertyLoader.load("YadisGet.properties");
		assertEquals("/films", prop.getProperty("lastFolder"));
		assertEquals("fr", prop.getProperty("lang_selected"));
		// Option_export is a default as well, kept when lastFolder changes.
		assertEquals("2", prop.getProperty("Option_export"));
	}

	@Test
	public void fileBesideAProgramInAFolderWithASpace() throws Exception {
		// The compiled classes are copied under a folder whose name has a space and loaded by a
		// class loader whose parent skips the test classpath, so this copy of PropertyLoader
		// places the file from its own location.
		File classes = tmp.newFolder("mon programme", "fr", "sd", "prog");
		for (File file : new File(TestUtil.properties().getParentFile(), "fr/sd/prog").listFiles())
			Files.copy(file.toPath(), new File(classes, file.getName()).toPath());
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(tmp.getRoot(), "mon programme").toURI().toURL() },
				ClassLoader.getSystemClassLoader().getParent());
		loader.loadClass("fr.sd.prog.PropertyLoader").getMethod("load", String.class).invoke(null, "YadisGet.properties");
		loader.close();
		assertTrue(new File(tmp.getRoot(), "mon programme/YadisGet.properties").exists());
	}

	@Test
	public void languageGivesTheSelectedBundle() throws Exception {
		// With no file, French is the language.
		assertEquals("Lecture", new Language().getBundleStrings().getString("str_play"));
		PropertyLoader.store("YadisGet.properties", "lang_selected", "en");
		assertEquals("Play", new Language().getBundleStrings().getString("str_play"));
		// un fichier illisible (ici un dossier) laisse le français
		TestUtil.properties().delete();
		TestUtil.properties().mkdir();
		assertEquals("Lecture", new Language().getBundleStrings().getString("str_play"));
	}
}
