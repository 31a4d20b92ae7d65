package fr.sd.prog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;

/**
 * Fenêtre de l'interface Yadis/Dune : un dossier tel que le lecteur l'affiche d'après son
 * dune_folder.txt, l'écran 1920x1080 du lecteur à demi-échelle
 *
 */
public class InterfaceYadis extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * The player's 1920x1080 screen at half scale, so every dune_folder.txt coordinate is divided
	 * by 2 before use.
	 */
	private static final int WIDTH = 960;
	private static final int HEIGHT = 540;

	/** Dossier affiché, base des chemins relatifs du dune_folder.txt */
	private static String folderShown = ".";

	private JLabel page;

	/**
	 * Ouvre la fenêtre sur un dossier
	 * @param folder
	 */
	public InterfaceYadis(String folder) {
		super(new Language().getBundleStrings().getString("str_interface_yadis"));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		page = new JLabel();
		page.setOpaque(true);
		page.setBackground(Color.BLACK);
		page.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		setContentPane(page);
		// The glass pane is the loading screen that covers the page while a folder is read.
		setGlassPane(new SplashScreenJPanel("/fr/sd/prog/loading_icon.gif"));

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(true);
		showFolder(folder);
	}

	/**
	 * Affiche un dossier : lecture du dune_folder.txt et du fond d'écran sous l'écran de chargement
	 * @param folder
	 */
	public void showFolder(final String folder) {
		// folderShown is static, so getConvertPath resolves relative paths from the folder last
		// shown by any window. It is set before the worker starts so the background path resolves
		// from the new folder.
		folderShown = folder;
		getGlassPane().setVisible(true);

		new SwingWorker<BufferedImage, Void>() {

			private DuneFolder dune;

			@Override
			protected BufferedImage doInBackground() throws Exception {
				// Reading dune_folder.txt and decoding the background run off the event thread.
				// done() reads the dune field only after this returns.
				dune = new DuneFolder(folder);
				File background = dune.getBackgroundPath().isEmpty() ? null
						: getConvertPath(dune.getBackgroundPath(), true);
				return background != null ? ImageUtil.convertFileIcon(background) : null;
			}

			@Override
			protected void done() {
				try {
					// If the background work threw, get() rethrows, the page keeps its previous
					// items, and the loading screen is still hidden.
					buildPage(dune, get());
				} catch (Exception e) {
					e.printStackTrace();
				}
				getGlassPane().setVisible(false);
			}
		}.execute();
	}

	/**
	 * Construit la page : le fond d'écran puis les items dans la zone de contenu
	 * @param dune
	 * @param background
	 */
	private void buildPage(DuneFolder dune, BufferedImage background) {
		page.removeAll();
		page.setIcon(background != null ? new ImageIcon(ImageUtil.createThumbnail(background, WIDTH, HEIGHT)) : null);

		// zone de contenu : x, y, largeur, hauteur moins les marges gauche, droite, haut, bas
		int[] box = dune.getContentBox();
		// Halved width and height after padding, e.g. box width 1000 with padding left 20 and
		// right 0 gives (1000 - 20 - 0) / 2 = 490.
		int width = (box[2] - box[4] - box[5]) / 2;
		int height = (box[3] - box[6] - box[7]) / 2;
		int numCols = dune.getNumCols();
		int numRows = dune.getNumRows();

		// Zero rows lets GridLayout add as many rows as there are items, with numCols per row.
		JPanel grid = new JPanel(new GridLayout(0, numCols));
		grid.setOpaque(false);
		String[] captions = dune.getItemCaption();
		if (captions != null) {
			// The folder's own paint_icon_selection_box wins, and all_children applies only when
			// it is empty.
			String selectionBox = dune.getPaintIconSelectionBox().isEmpty() ? dune.getAllChildrenPaintIconSelectionBox()
					: dune.getPaintIconSelectionBox();
			for (int i = 0; i < captions.length; i++) {
				// The item arrays are read in parallel with captions, by the same index.
				final String mediaUrl = dune.getItemMediaUrl()[i];
				MyJButtonInterface item = new MyJButtonInterface();
				item.setIconPath(dune.getItemIconPath()[i]);
				item.setIconSelectPath(dune.getItemIconSelPath()[i]);
				item.setIconScaleFactor(dune.getItemIconScaleFactor()[i]);
				item.setIconSelScaleFactor(dune.getItemIconSelScaleFactor()[i]);
				item.setPaintIconSelectionBox(selectionBox);
				item.setToolTipText(captions[i]);
				item.setPreferredSize(new Dimension(width / numCols, height / numRows));
				item.addActionListener(new ActionListener() {

					@Override
					public void actionPerformed(ActionEvent e) {
						// seul un dossier s'ouvre dans la fenêtre
						File dir = getConvertPath(mediaUrl, true);
						// With exist true, a missing path gives null. A file path is ignored, so
						// only folders are opened.
						if (dir != null && dir.isDirectory())
							showFolder(dir.getPath());
					}
				});
				grid.add(item);
			}
		}

		// les lignes au-delà de num_rows s'atteignent en défilant dans la zone, chacune à sa hauteur
		JPanel rows = new JPanel(new BorderLayout());
		rows.setOpaque(false);
		rows.add(grid, BorderLayout.NORTH);
		JScrollPane scroll = new JScrollPane(rows, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scroll.setOpaque(false);
		scroll.getViewport().setOpaque(false);
		scroll.setBorder(null);
		// Offset plus leading padding, halved, e.g. x (100 + 20) / 2 = 60 and y (200 + 40) / 2 =
		// 120.
		scroll.setBounds((box[0] + box[4]) / 2, (box[1] + box[6]) / 2, width, height);
		page.add(scroll);
		page.revalidate();
		page.repaint();
	}

	/**
	 * Chemin d'un dune_folder.txt converti en fichier de cet ordinateur : un chemin relatif part du
	 * dossier affiché
	 * @param path
	 * @param exist si vrai, null quand le fichier n'existe pas
	 * @return
	 */
	public static File getConvertPath(String path, boolean exist) {
		File file = new File(path);
		if (!file.isAbsolute())
			file = new File(folderShown, path);
		// With exist false, the file is returned even when it does not exist.
		return (exist && !file.exists()) ? null : file;
	}
}
