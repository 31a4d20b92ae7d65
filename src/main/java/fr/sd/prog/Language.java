package fr.sd.prog;

import java.io.IOException;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Classe de gestion de la langue
 *
 */
public class Language {

	/**
	 * Class de gestion de la langue
	 */
	public Language() {
	}

	/**
	 * récupération des chaines dans la langue selectionné
	 * @return
	 */
	public ResourceBundle getBundleStrings() {
		// The locale comes from lang_selected in the configuration, default "fr", and chooses the
		// fr.sd.prog.strings bundle.
		Locale locale = new Locale(getLangSelected(), "");
		return ResourceBundle.getBundle("fr.sd.prog.strings", locale);
	}

	/**
	 * Récupération de la langue stocké dans le fichier de configuration
	 * @return
	 */
	public String getLangSelected() {
		Properties prop = new Properties();
		try {
			// The file is reloaded on every call; if loading throws, prop stays empty and the
			// language is "fr".
			prop = PropertyLoader.load("YadisGet.properties");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return prop.getProperty("lang_selected", "fr");
	}
}
