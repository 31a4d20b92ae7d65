/*
 * Lists the pictures and movies under a folder in a three-column table and shows a preview of the
 * selected row beside it. listFolder walks the tree with collectFiles on a SwingWorker while a
 * splash window covers the frame, then refills the model on the event thread. The table's
 * selection listener drives showPreview, and a click on the preview opens the selected file full
 * screen. The folder being listed is kept in a field that the chooser opens on and that the Yadis
 * interface window is built on; a chosen folder is also saved as lastFolder, which main lists at
 * the next start.
 */
package fr.sd.prog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Fenêtre principale : liste les images et les films d'un dossier et les prévisualise
 *
 */
public class MainJFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private static final String PROPERTIES = "YadisGet.properties";
	private static final String LOADING_ICON = "/fr/sd/prog/loading_icon.gif";
	/** Images lues par ImageIO */
	private static final String[] EXT_PICTURES = { ".jpg", ".jpeg", ".png", ".gif", ".bmp" };
	/** Films */
	private static final String[] EXT_MOVIES = { ".mkv", ".avi", ".mp4" };

	private CustomTableModel model;
	private JTable table;
	private MyJButtonImage preview;
	private String folder;

	/**
	 * Création de la fenêtre principale
	 */
	public MainJFrame() {
		ResourceBundle bundle = new Language().getBundleStrings();
		setTitle(bundle.getString("str_title"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Columns are name, parent folder and full path in that order; showPreview and the preview
		// click read the parent at index 1 and the path at index 2, so reordering them breaks
		// both.
		model = new CustomTableModel(new Object[0][3], new String[] { bundle.getString("str_name"),
				bundle.getString("str_folder"), bundle.getString("str_path") });
		table = new JTable(model);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e) {
				// Runs on each selection change, so the preview follows the selected row and is
				// emptied when no row is selected.
				showPreview();
			}
		});

		// Prévisualisation de la ligne sélectionnée, un clic l'ouvre en plein écran
		preview = new MyJButtonImage();
		preview.setPreferredSize(new Dimension(400, 300));
		preview.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row < 0)
					return;
				String path = (String) model.getValueAt(row, 2);
				// Only pictures are tested for; any other row is a movie, since collectFiles keeps
				// nothing else. A movie is opened with its folder from column 1 as well as its
				// path. The new PreviewFullScreen is handed the same click, which opens its
				// window.
				PreviewFullScreen fullScreen = hasExtension(path, EXT_PICTURES) ? new PreviewFullScreen(path)
						: new PreviewFullScreen((String) model.getValueAt(row, 1), path);
				fullScreen.actionPerformed(e);
			}
		});

		MyJButtonText butFolder = new MyJButtonText(bundle.getString("str_choose_folder"));
		butFolder.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				chooseFolder();
			}
		});

		MyJButtonText butInterface = new MyJButtonText(bundle.getString("str_interface_yadis"));
		butInterface.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				new InterfaceYadis(folder);
			}
		});

		JPanel buttons = new JPanel();
		buttons.add(butFolder);
		buttons.add(butInterface);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(preview, BorderLayout.EAST);
		setSize(1000, 600);
		setLocationRelativeTo(null);
	}

	/**
	 * Liste les images et les films du dossier et de ses sous-dossiers, sous un écran de chargement
	 * @param folder
	 */
	public void listFolder(final String folder) {
		this.folder = folder;
		// The splash stays up until done() disposes it, whether the listing succeeded or not.
		final SplashScreenJFrame splash = new SplashScreenJFrame(LOADING_ICON, this);

		new SwingWorker<List<FileInfo>, Void>() {

			@Override
			protected List<FileInfo> doInBackground() throws Exception {
				List<FileInfo> files = new ArrayList<FileInfo>();
				collectFiles(new File(folder), files);
				return files;
			}

			@Override
			protected void done() {
				// Old rows go first, so a failed listing leaves an empty table rather than the
				// previous folder's rows.
				model.clear();
				try {
					for (FileInfo file : get())
						model.addRow(new Object[] { file.getName(), file.getPathParent(), file.getPath() });
				} catch (Exception e) {
					e.printStackTrace();
				}
				splash.dispose();
			}
		}.execute();
	}

	/**
	 * Ajoute à la liste les images et les films du dossier, puis ceux de ses sous-dossiers
	 * @param dir
	 * @param files
	 */
	private static void collectFiles(File dir, List<FileInfo> files) {
		// listFiles gives null for a path that is not a readable directory, such as a lastFolder
		// that no longer exists; that folder then adds nothing.
		File[] list = dir.listFiles();
		if (list == null)
			return;
		// Sorting by path fixes the row order: in a folder holding a.png, film.mkv, notes.txt and
		// sub, rows come out a.png, film.mkv, then the files of sub, because each subfolder is
		// walked at its sorted place.
		Arrays.sort(list);
		for (File file : list) {
			if (file.isDirectory())
				collectFiles(file, files);
			else if (hasExtension(file.getName(), EXT_PICTURES) || hasExtension(file.getName(), EXT_MOVIES))
				files.add(new FileInfo(file.getName(), file.getParent(), file.getPath()));
		}
	}

	/**
	 * Teste l'extension d'un fichier, sans tenir compte de la casse
	 * @param name
	 * @param extensions
	 * @return
	 */
	private static boolean hasExtension(String name, String[] extensions) {
		for (String extension : extensions) {
			// Lower-casing the name makes PHOTO.JPG match .jpg; the dot in each extension keeps a
			// name such as xjpg from matching.
			if (name.toLowerCase().endsWith(extension))
				return true;
		}
		return false;
	}

	/**
	 * Affiche l'image de la ligne sélectionnée, ou pour un film le background.jpg de son dossier
	 */
	private void showPreview() {
		BufferedImage image = null;
		int row = table.getSelectedRow();
		if (row >= 0) {
			String path = (String) model.getValueAt(row, 2);
			// A movie has no image of its own, so the preview falls back to background.jpg in its
			// parent folder; when that file is missing the image stays null and the preview is
			// cleared.
			File file = hasExtension(path, EXT_PICTURES) ? new File(path)
					: new File((String) model.getValueAt(row, 1), "background.jpg");
			if (file.exists())
				image = ImageUtil.convertFileIcon(file);
		}
		preview.setImageIcon(image);
		preview.repaint();
	}

	/**
	 * Choix d'un autre dossier, gardé comme lastFolder puis listé
	 */
	private void chooseFolder() {
		JFileChooser chooser = new JFileChooser(folder);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			String chosen = chooser.getSelectedFile().getPath();
			try {
				// A failed save is only printed; the folder is still listed but won't be reopened
				// at the next start.
				PropertyLoader.store(PROPERTIES, "lastFolder", chosen);
			} catch (IOException e) {
				e.printStackTrace();
			}
			listFolder(chosen);
		}
	}

	/**
	 * Démarrage du programme
	 * @param args
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				try {
					// Without a lastFolder entry the current directory "." is listed; an
					// IOException here leaves the program without a window.
					Properties prop = PropertyLoader.load(PROPERTIES);
					MainJFrame frame = new MainJFrame();
					frame.setVisible(true);
					frame.listFolder(prop.getProperty("lastFolder", "."));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
