package fr.sd.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Fichier YadisGet.properties et langue choisie
 */
public class PropertyLoaderTest {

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
		assertEquals("2", prop.getProperty("Option_export"));
	}

	@Test
	public void languageGivesTheSelectedBundle() throws Exception {
		assertEquals("Lecture", new Language().getBundleStrings().getString("str_play"));
		PropertyLoader.store("YadisGet.properties", "lang_selected", "en");
		assertEquals("Play", new Language().getBundleStrings().getString("str_play"));
	}
}
