/*
 * Checks that the table model adds, removes and clears rows, keeps cells read-only and types
 * column 17 as Date.
 */
package fr.sd.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Date;

import org.junit.Test;

/**
 * Ajout, suppression et effacement des lignes du modèle de la liste
 */
public class CustomTableModelTest {

	/**
	 * Three rows a, b and c, each filling only the first of the given columns.
	 */
	private CustomTableModel model(int columns) {
		CustomTableModel model = new CustomTableModel(new Object[0][columns], new String[columns]);
		model.addRow(new Object[] { "a" });
		model.addRow(new Object[] { "b" });
		model.addRow(new Object[] { "c" });
		return model;
	}

	@Test
	public void rowsAreAddedRemovedAndCleared() {
		CustomTableModel model = model(1);
		// Removing the middle row moves c up to index 1.
		model.removeRow(1);
		assertEquals(2, model.getRowCount());
		assertEquals("c", model.getValueAt(1, 0));
		assertFalse(model.isCellEditable(0, 0));
		model.clear();
		assertEquals(0, model.getRowCount());
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void removeRowOutOfRangeThrows() {
		// Rows run from 0 to 2, so index 3 is past the end.
		model(1).removeRow(3);
	}

	@Test
	public void column17IsDate() {
		CustomTableModel model = model(18);
		assertEquals(Date.class, model.getColumnClass(17));
		assertEquals(Object.class, model.getColumnClass(16));
	}
}
