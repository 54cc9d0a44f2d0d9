package com.github.drareza.commonswindow;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.apache.log4j.Logger;

public class RowDataModel extends DefaultTableModel {

	private static final long serialVersionUID = 4766011826162808583L;
	private final static Logger log = Logger.getLogger(RowDataModel.class);

	public RowDataModel() {
		super();
	}

	public RowDataModel(List columns, List data) {
		super(convertToVectorData(data), convertToVector(columns));
	}

	public RowDataModel(int rowCount, int columnCount) {
		super(rowCount, columnCount);
	}

	public RowDataModel(Vector columnNames, int rowCount) {
		super(columnNames, rowCount);
	}

	public RowDataModel(Object[] columnNames, int rowCount) {
		super(columnNames, rowCount);
	}

	public RowDataModel(Vector columnNames, Vector data) {
		super(data, columnNames);

	}

	public RowDataModel(Object[] columnNames, Object[][] data) {

		super(data, columnNames);
	}

	@Override
	public Class<?> getColumnClass(int index) {

		// The type of a column is taken from its first non-null cell, so a column with only nulls,
		// or no rows, reports String.
		for (int i = 0; i < this.getRowCount(); i++) {
			Object o = this.getValueAt(i, index);
			if (o != null) {
				return o.getClass();
			}
		}

		// Treat as String in default
		return String.class;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return true;
	}

	/**
	 * Returns the row vectors from the data vector, not copies, in the order the indexes are
	 * given.
	 */
	public List getRowsDataAsList(int... rows) {
		ArrayList rowData = new ArrayList(rows.length);
		Vector data = this.getDataVector();
		for (int i = 0; i < rows.length; i++) {
			rowData.add(data.elementAt(rows[i]));
		}
		return rowData;
	}

	public void addRows(Object[][] rowData) {
		for (Object[] eachRow : rowData) {
			this.addRow(eachRow);
		}
	}

	public void addRows(List rowData) {
		for (Object eachRow : rowData) {
			this.addRow((List) eachRow);
		}
	}

	public void addRow(List rowData) {
		this.addRow(convertToVector(rowData));
	}

	/**
	 * 
	 * Delete data in row from the smallest number
	 * 
	 * @param rows
	 *            the row number
	 */
	public void removeRow(int... rows) {
		// Rows are removed from the last index to the first, so indexes sorted ascending stay
		// valid as earlier rows shift down.
		for (int i = rows.length - 1; i >= 0; i--) {
			this.removeRow(rows[i]);
		}
	}

	/**
	 * Remove all the data in the table
	 */
	public void Clear() {
		// The array holds rowCount zeros, so row 0 is removed rowCount times, emptying the table.
		this.removeRow(new int[this.getRowCount()]);
	}

	/**
	 * 
	 * @param row
	 * @param aValue
	 */
	public void setValueAt(int row, List aValue) {
		// Replaces the whole row with a new vector and then notifies listeners of that single row.
		this.getDataVector().setElementAt(convertToVector(aValue), row);
		this.fireTableRowsUpdated(row, row);
	}

	public List getValueAt(int row) {

		// Returns the live row vector, so changes to it alter the model without firing any event.
		return dataVector.elementAt(row);
	}

	/**
	 * Create a DefaultTableModel from a ResultSet.
	 * 
	 * Note that the Vector of Vectors is created eagerly from the ResultSet,
	 * not when the data is required by the DefaultTableModel. You should make
	 * this decision based on the size of your ResultSet taking into consideration
	 * the memory limitations of the client.
	 */
	public static RowDataModel createModelFromResultSet(ResultSet resultSet) {		
		ArrayList<String> columnNames = new ArrayList<String>();
		ArrayList<List> data = new ArrayList<List>();

		try {
			ResultSetMetaData metaData = resultSet.getMetaData();

			int columns = metaData.getColumnCount();

			// Column 0 gets an empty header and a Boolean false in each row, which serves as a
			// checkbox column.
			columnNames.add("");
			for (int k = 1; k <= columns; k++) {
				String columnName = metaData.getColumnName(k);
				String columnLabel = metaData.getColumnLabel(k);
				// A label that matches the column name is reformatted; an alias given by the query
				// is kept as it is.
				if (columnLabel.equals(columnName)) {
					columnNames.add(formatColumnName(columnName));
				} else {
					columnNames.add(columnLabel);
				}

			}
			while (resultSet.next()) {
				ArrayList<Object> row = new ArrayList<Object>(columns);
				row.add(new Boolean(false));
				for (int i = 1; i <= columns; i++) {
					row.add(resultSet.getObject(i));
				}
				data.add(row);
			}
			log.debug("Load total records: " + data.size());

		} catch (SQLException e) {
			// On SQLException the rows read so far are kept, and the model is still built from
			// them.
			e.printStackTrace();
		}

		return new RowDataModel(columnNames, data);
	}

	/**
	 * Example: "firstName_id" becomes "first Name id"; names shorter than 3 characters are left
	 * unchanged.
	 */
	public static String formatColumnName(String columnName) {
		// Too short, no conversion
		if (columnName.length() < 3) {
			return columnName;
		}

		StringBuffer buffer = new StringBuffer(columnName);

		boolean isPreviousLowerCase = false;
		for (int i = 1; i < buffer.length(); i++) {
			boolean isCurrentUpperCase = Character.isUpperCase(buffer.charAt(i));

			if (isCurrentUpperCase && isPreviousLowerCase) {
				// A space goes before an uppercase letter that follows a lowercase one, and i is
				// stepped past the inserted space.
				buffer.insert(i, " ");
				i++;
			}
			// Any character that is not uppercase, such as a digit or '_', counts as lowercase
			// here.
			isPreviousLowerCase = !isCurrentUpperCase;
		}
		return buffer.toString().replaceAll("_", " ");
	}

	/**
	 * Copies the elements of a List into a new Vector.
	 * 
	 * @param columnList
	 * @return the vector, or null if the list is null
	 */
	protected static Vector convertToVector(List columnList) {
		if (columnList == null) {
			return null;
		}

		Vector v = new Vector(columnList.size());

		for (Object o : columnList) {
			v.addElement(o);
		}

		return v;
	}

	protected static Vector convertToVectorData(List dataList) {
		if (dataList == null) {
			return null;
		}

		Vector<Vector> v = new Vector(dataList.size());

		for (Object o : dataList) {
			// Every element must be a List, or a ClassCastException is thrown; a null row becomes
			// a null entry.
			v.addElement(convertToVector((List) o));
		}

		return v;
	}

}
