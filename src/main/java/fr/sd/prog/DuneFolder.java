package fr.sd.prog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Properties;
import java.util.Set;

/**
 * Classe de gestion du fichier dune_folder.txt
 *
 */
public class DuneFolder {

	private String icon_path;
	private String icon_sel_path;
	private float icon_scale_factor;
	private float icon_sel_scale_factor;
	private String num_cols;
	private String num_rows;
	private String media_action;
	private String media_url;
	private String background_path;
	private String paint_icon_selection_box;
	private String content_box_x;
	private String content_box_y;
	private String content_box_width;
	private String content_box_height;
	private String content_box_padding_left;
	private String content_box_padding_right;
	private String content_box_padding_top;
	private String content_box_padding_bottom;
	private String[] item_caption;
	private String[] item_media_url;
	private int[] content_box;
	private String[] item_icon_path;
	private String[] item_icon_sel_path;
	private float[] item_icon_scale_factor;
	private String[] item_icon_valign;
	private float[] item_icon_sel_scale_factor;
	private String[] system_files;
	private String all_children_paint_icon_selection_box;

	/**
	 * Récupération des informations du fichier dune_folder.txt
	 * @param path
	 */
	public DuneFolder(String path) {
		Properties prop = new Properties();
		File file = new File(path + File.separator + "dune_folder.txt");
		// A missing file only prints a message; every field then takes the defaults below.
		if (file.exists()) {
			try (FileInputStream propInputStream = new FileInputStream(path + File.separator + "dune_folder.txt")) {
				// The file is read as UTF-8 so non-ASCII captions load correctly.
				prop.load(new InputStreamReader(propInputStream, "UTF-8"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} else {
			System.out.println("dune_folder.txt not exist");
		}
		this.background_path = prop.getProperty("background_path", "");
		this.icon_path = prop.getProperty("icon_path", "");
		this.icon_sel_path = prop.getProperty("icon_sel_path", "");
		// Both scale factors default to 1; a value that is not a number throws
		// NumberFormatException from the constructor.
		this.icon_scale_factor = Float.parseFloat(prop.getProperty("icon_scale_factor", "1"));
		this.icon_sel_scale_factor = Float.parseFloat(prop.getProperty("icon_sel_scale_factor", "1"));
		this.paint_icon_selection_box = prop.getProperty("paint_icon_selection_box", "");
		// Unlike the per-page flag, this key defaults to "yes".
		this.all_children_paint_icon_selection_box = prop.getProperty("all_children.paint_icon_selection_box", "yes");
		this.media_action = prop.getProperty("media_action", "");
		this.media_url = prop.getProperty("media_url", "");
		this.num_cols = prop.getProperty("num_cols", "1");
		this.num_rows = prop.getProperty("num_rows", "1");
		this.content_box_x = prop.getProperty("content_box_x", "0");
		this.content_box_y = prop.getProperty("content_box_y", "0");
		// With no file, the content box covers the whole 1920x1080 screen with no padding.
		this.content_box_width = prop.getProperty("content_box_width", "1920");
		this.content_box_height = prop.getProperty("content_box_height", "1080");
		this.content_box_padding_left = prop.getProperty("content_box_padding_left", "0");
		this.content_box_padding_right = prop.getProperty("content_box_padding_right", "0");
		this.content_box_padding_top = prop.getProperty("content_box_padding_top", "0");
		this.content_box_padding_bottom = prop.getProperty("content_box_padding_bottom", "0");
		// Fixed order: x, y, width, height, then padding left, right, top, bottom. Each value must
		// parse as an int or the constructor throws.
		this.content_box = new int[] { Integer.parseInt(content_box_x), Integer.parseInt(content_box_y),
				Integer.parseInt(content_box_width), Integer.parseInt(content_box_height),
				Integer.parseInt(content_box_padding_left), Integer.parseInt(content_box_padding_right),
				Integer.parseInt(content_box_padding_top), Integer.parseInt(content_box_padding_bottom) };

		// on compte les items pour dimensionner les tableaux.
		int item_number = 0, nbrItem = 0;

		ArrayList<String[]> listItem = new ArrayList<String[]>();

		Set<String> keys = prop.stringPropertyNames();
		for (String key : keys) {
			// The number of non-empty media_url keys with a plain index (item.0, item.12, ...) sets
			// how many items are read and the size of every item array.
			if (key.matches("item\\.(0|[1-9][0-9]*)\\.media_url") && !prop.getProperty(key).isEmpty()) {
				nbrItem++;
			}
		}

		// With no media_url the item arrays stay null, so callers of the item getters get null, not
		// empty arrays.
		if (nbrItem > 0) {
			item_caption = new String[nbrItem];
			item_media_url = new String[nbrItem];

			item_icon_path = new String[nbrItem];
			item_icon_sel_path = new String[nbrItem];

			item_icon_scale_factor = new float[nbrItem];
			item_icon_sel_scale_factor = new float[nbrItem];
			item_icon_valign = new String[nbrItem];

			item_number = 0;

			for (int i = 0; i < nbrItem; i++) {
				// Item indexes may have gaps: numbers with no media_url are skipped, as in the count
				// above, so the search ends on the last counted item.
				while (prop.getProperty("item." + item_number + ".media_url", "").isEmpty()) {
					item_number++;
				}
				// Fields are kept together per item so sorting by caption keeps each caption with
				// its own url, icons and scale factors.
				listItem.add(new String[] { prop.getProperty("item." + item_number + ".caption", ""),
						prop.getProperty("item." + item_number + ".media_url", ""),
						prop.getProperty("item." + item_number + ".icon_path", ""),
						prop.getProperty("item." + item_number + ".icon_sel_path", ""),
						prop.getProperty("item." + item_number + ".icon_scale_factor", "1"),
						prop.getProperty("item." + item_number + ".icon_sel_scale_factor", "1"),
						prop.getProperty("item." + item_number + ".icon_valign", "") });
				item_number++;
			}

			// on trie par ordre alphabétique
			Collections.sort(listItem, new Comparator<String[]>() {
				@Override
				public int compare(final String[] str1, final String[] str2) {
					// Plain String order, so uppercase sorts before lowercase and the sort depends
					// on character codes, not locale.
					return str1[0].compareTo(str2[0]);
				}
			});

			for (int i = 0; i < nbrItem; i++) {
				item_caption[i] = listItem.get(i)[0];
			}

			for (int i = 0; i < nbrItem; i++) {
				item_media_url[i] = listItem.get(i)[1];
			}
			for (int i = 0; i < nbrItem; i++) {
				item_icon_path[i] = listItem.get(i)[2];
			}

			for (int i = 0; i < nbrItem; i++) {
				item_icon_sel_path[i] = listItem.get(i)[3];
			}
			for (int i = 0; i < nbrItem; i++) {
				item_icon_scale_factor[i] = Float.parseFloat(listItem.get(i)[4]);
			}

			for (int i = 0; i < nbrItem; i++) {
				item_icon_sel_scale_factor[i] = Float.parseFloat(listItem.get(i)[5]);
			}

			for (int i = 0; i < nbrItem; i++) {
				item_icon_valign[i] = listItem.get(i)[6];
			}

		}

		// An absent key gives an array holding one empty string, not an empty array.
		this.system_files = prop.getProperty("system_files", "").split(",");
	}
	
	/**
	 * Renvois le chemin du fond d'écran
	 * @return
	 */
	public String getBackgroundPath() {
		return background_path;
	}
	
	/**
	 * Renvois la chemin de l'icône de la page
	 * @return
	 */
	public String getIconPath() {
		return icon_path;
	}

	/**
	 * Renvois le chemin de l'icône de la sélection de la page
	 * @return
	 */
	public String getIconSelPath() {
		return icon_sel_path;
	}

	/**
	 * Renvois le facteur de zoom de l'icône
	 * @return
	 */
	public float getIconScaleFactor() {
		return icon_scale_factor;
	}

	/**
	 * Renvois le facteur de zoom de l'icône de sélection
	 * @return
	 */
	public float getIconSelScaleFactor() {
		return icon_sel_scale_factor;
	}

	/**
	 * Renvois la présence du cadre de sélection
	 * @return
	 */
	public String getPaintIconSelectionBox() {
		return paint_icon_selection_box;
	}

	/**
	 * Renvois si le cadre sera tracé pour tous les enfants
	 * @return
	 */
	public String getAllChildrenPaintIconSelectionBox() {
		return all_children_paint_icon_selection_box;
	}

	/**
	 * Renvois l'accion a réaliser durant la lecture
	 * @return
	 */
	public String getMediaAction() {
		return media_action;
	}

	/**
	 * Renvois url du média
	 * @return
	 */
	public String getMediaUrl() {
		return media_url;
	}

	/**
	 * Renvois le nombre de colonne du damier
	 * @return
	 */
	public int getNumCols() {
		// Parsed on every call; a value that is not a number throws here, not at load time.
		return Integer.parseInt(num_cols);
	}

	/**
	 * Renvois le nombre de ligne du damier
	 * @return
	 */
	public int getNumRows() {
		return Integer.parseInt(num_rows);
	}

	/**
	 * Renvois les légendes des items
	 * @return
	 */
	public String[] getItemCaption() {
		return item_caption;
	}

	/**
	 * Renvois les URL associés aux items
	 * @return
	 */
	public String[] getItemMediaUrl() {
		return item_media_url;
	}

	/**
	 * Renvois les icônes associés aux items
	 * @return
	 */
	public String[] getItemIconPath() {
		return item_icon_path;
	}

	/**
	 * Renvois les icônes de sélection associés aux items
	 * @return
	 */
	public String[] getItemIconSelPath() {
		return item_icon_sel_path;
	}

	/**
	 * Renvois l'échelle des icônes d'items
	 * @return
	 */
	public float[] getItemIconScaleFactor() {
		return item_icon_scale_factor;
	}

	/**
	 * Renvois le facteur de zoom des icônes de sélection
	 * @return
	 */
	public float[] getItemIconSelScaleFactor() {
		return item_icon_sel_scale_factor;
	}

	/**
	 * Renvois la position verticel de l'icône
	 * @return
	 */
	public String[] getItemIconValign() {
		return item_icon_valign;
	}

	/**
	 * Renvois la zone d'écran ou pourra s'afficher la vignette
	 * @return
	 */
	public int[] getContentBox() {
		return content_box;
	}

	/**
	 * Retours la liste des fichiers systèmes
	 * @return
	 */
	public String[] getSystemFiles() {
		return system_files;
	}
	
}
