package fr.sd.prog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.Properties;

public class PropertyLoader { 
		
	/**
	 * The file lives in the directory holding MainJFrame's code source, e.g. "/opt/my app/app.jar"
	 * gives "/opt/my app/" + propFile: the code source URL is decoded to a path of this system.
	 */
	public static Properties load(String propFile) throws IOException, FileNotFoundException  {
		
		Properties properties = new Properties();
		InputStream input = null;
		String path = new File(URI.create(MainJFrame.class.getProtectionDomain().getCodeSource().getLocation().toString()).resolve(".")).getPath() + File.separator;
	    int lastSeparator = path.lastIndexOf(File.separator); 
	    path = path.substring(0, lastSeparator + 1);
		String pathFile = path +  propFile;
		
		/*Test si le fichier de config.properties existe ou non, si non création avec valeur initiale*/
		File f = new File(pathFile);
		// A missing file is created with these defaults and then read back below, so the first
		// call returns the defaults.
		if(!f.exists()){
				 OutputStream out = new FileOutputStream(pathFile);
				 
				 /*config default*/
				 properties.setProperty("lastFolder","."); // FolderFx
				 properties.setProperty("lastfolderDune",".");
				 properties.setProperty("lastFolderExport",""); // Folder export
				 // Four comma-separated slots, holding the text "null" until set.
				 properties.setProperty("dataName", "null,null,null,null");
				 properties.setProperty("dataFolder", "null,null,null,null"); // Folder to get (Sd card && internal memory)
				 properties.setProperty("dataFolderYadis","null,null,null,null"); // Yadis drive
				 properties.setProperty("Option_export","2"); // Export file
				 properties.setProperty("Option_qualite","1"); // Qualité image
				 properties.setProperty("lang_selected","fr"); // Langue
				 properties.setProperty("interfaceYadisBox","true"); // Save Interface Yadis/Dune
				 properties.setProperty("fanart_yadis","0"); // eco ou normal (fanart)
				 
				 properties.store(out, "---YadisGet config---");
				 out.flush();
				 out.close();
		}

		try {
			input = new FileInputStream(pathFile);
			properties.load(input);
			
		} finally {
			if (input != null)
				input.close();
		}
		return properties;
	}

	/**
	 * Rewrites the whole file with one key changed. The file must already exist, which load()
	 * ensures. The header comment becomes "---config---".
	 */
	public static Properties store(String propFile, String prop, String newset) throws IOException, FileNotFoundException  {
		
		Properties properties = new Properties();
		OutputStream output = null;
		String path = new File(URI.create(MainJFrame.class.getProtectionDomain().getCodeSource().getLocation().toString()).resolve(".")).getPath() + File.separator;
	    int lastSeparator = path.lastIndexOf(File.separator);
	    path = path.substring(0, lastSeparator + 1);
		String pathFile = path +  propFile;
		 
		FileInputStream input = new FileInputStream(pathFile);
		properties.load(input);
		input.close();
	
		properties.setProperty(prop, newset);
		output = new FileOutputStream(pathFile);
		properties.store(output, "---config---");
		output.close();
		return properties;
	}
}
