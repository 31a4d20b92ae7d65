package fr.sd.prog;

import java.util.Date;

import javax.swing.table.AbstractTableModel;

/**
 * Classe de gestion du modele d'une jTableau
 *
 */
public class CustomTableModel extends AbstractTableModel {



	private static final long serialVersionUID = 1L;
	private Object[][] donnees;
	private String[] titres;

	
	/**
	 * Cells are read-only, so the table is only changed through addRow, removeRow and clear.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	/**
	 * Contructeur
	 * @param donnees
	 * @param titres
	 */
	public CustomTableModel(Object[][] donnees, String[] titres) {
		// initialisation du modèle
		
		this.donnees = donnees;	// modèle de tableau
		this.titres = titres;		// titres des colonnes du tableau
	}
	
	/**
	 * Retourne le code de classe d'une colonne du tableau
	 */
	@Override
	public Class<?> getColumnClass(int col) {
		
		// Column 17 is reported as Date so JTable sorts and renders it as a date; every other
		// column uses the superclass type.
		if (col == 17) {
			return Date.class;
		}
		return super.getColumnClass(col);
	}

	/**
	 * Retourne le nombre de colonnes du tableau
	 */
	public int getColumnCount() {
		return titres.length;
	}

	/**
	 * Retourne la valeur de la cellule (row,col)
	 */
	public Object getValueAt(int row, int col) {
		return donnees[row][col];
	}

	/**
	 * Retourne le nombre de lignes du tableau
	 */
	public int getRowCount() {
		return donnees.length;
	}

	/**
	 * Retourne le nom de la colonne i
	 */
	@Override
	public String getColumnName(int col) {
		return titres[col];
	}
	
	/**
	 * Ajoute une nouvelle ligne au modèle
	 * @param donnees nouvelle ligne
	 */
	public void addRow(Object[] donnees) {
		// on copie la table courante dans une table temporaire
		int indice = 0;
		
		// on calcule la dimension de la table des données
		int nbRow = getRowCount();
		int nbCol = getColumnCount();
		// on crée une table temporaire
		Object temp[][] = this.donnees;
		// on change la table des données
		this.donnees = new Object[nbRow + 1][nbCol];
		// on remet les données dans la nouvelle table
		for (Object[] value : temp)
			this.donnees[indice++] = value;
		// on ajoute la nouvelle ligne
		this.donnees[indice] = donnees;
		// libération table temporaire
		temp = null;
		// on prévient le contrôleur que la structure des données a changé
		fireTableDataChanged();
	}

	/**
	 * Supprime une ligne donnée
	 * @param position rang (0,...) de la ligne dans le tableau
	 */
	
	public void removeRow(int position) {
		// on copie la table courante dans une table temporaire
		int i = 0, indice = 0;
		// on calcule la dimension de la table des données
		int nbRow = getRowCount() - 1;
		// The result has one row fewer, so position must lie in 0..rowCount-1; any other value
		// leaves no free slot for the last kept row and throws.
		int nbCol = getColumnCount();
		// on crée une table temporaire
		Object temp[][] = new Object[nbRow][nbCol];
		// on remet les données dans la nouvelle table sauf celle demandée
		for (Object[] value : donnees) {
			// doit-on conserver la ligne i ?
			if (i != position)
				temp[indice++] = value;
			i++;
		}
		// nouveau tableau de données
		donnees = temp;
		// libération table temporaire
		temp = null;
		// on prévient le contrôleur que la structure des données a changé
		fireTableDataChanged();
	}

	/**
	 * Rafrëchit le tableau
	 */
	public void refresh() {
		fireTableDataChanged();
	}
	
	/**
	 * efface toutes les lignes
	 */
	void clear() {
		// Each pass rebuilds the array and fires an event, so clearing n rows costs n copies and n
		// events.
		while (getRowCount() > 0) {
			removeRow(0);
		}
	}
}
