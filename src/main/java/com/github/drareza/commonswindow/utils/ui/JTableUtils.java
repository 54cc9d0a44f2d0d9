package com.github.drareza.commonswindow.utils.ui;

import com.github.drareza.commonswindow.RowDataModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

public class JTableUtils {
	
	private static Logger log = Logger.getLogger(JTableUtils.class);

    // Define text for select all checkbox.
    private static final String ALL = "\u2713 Select All";
    // Define text for unselect all checkbox.
    private static final String NONE = "\u2713 Select None";

	
	public static JTable createTable(DefaultTableModel rowTableModel) {
		Vector<String> columnNames = new Vector<>();
		for (int column = 0; column < rowTableModel.getColumnCount(); column++) {
			columnNames.add(rowTableModel.getColumnName(column));
		}
		return createTable(new RowDataModel(columnNames, rowTableModel.getDataVector()));
	}
	
	/**
	 * Builds a multi-select, sortable table whose first column holds the per-row check state that
	 * the header toggle drives.
	 */
	public static JTable createTable(RowDataModel rowTableModel) {
		
		final JTable table = new JTable( rowTableModel );
		// Adjust row height to table font height
		int fontHeight = table.getFontMetrics(table.getFont()).getHeight();
		// Adds about 20% of the font height as padding, rounded to nearest: a 15 px font gives 15
		// + (int)(3.0 + 0.5) = 18 px rows.
		table.setRowHeight( fontHeight + (int)(fontHeight * 0.2 + 0.5) );
		table.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		table.setAutoCreateRowSorter(true);
		table.setFillsViewportHeight(true);
		// Set Table columns size exactly by available width
		table.setAutoResizeMode( JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS );
		
		// Set first column as check box toggle button
        TableColumn tc = table.getColumnModel().getColumn(0);
        // Select all in case of select checkbox
        final JToggleButton jCheckBox = new JToggleButton(ALL);

        jCheckBox.addItemListener( new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                boolean state = (e.getStateChange() == ItemEvent.SELECTED);
                jCheckBox.setText( state ? NONE : ALL );
                // View row count, which with the row sorter on can differ from the model's count.
                int rowCount = table.getRowCount();
                // setRowSelectionInterval needs a valid row range, so an empty table falls through
                // to clearSelection.
                if (state && rowCount > 0) {
                    table.setRowSelectionInterval(0, rowCount-1);
                } else {
                    table.clearSelection();
                }
                // Writes a Boolean into column 0 of every view row, so the model's first column
                // must accept Boolean values.
                for (int r=0; r < rowCount; r++) {
                    table.setValueAt(state, r, 0);
                }
            }
        });
        
        // Set jCheckBox into header of Table
        tc.setHeaderRenderer( new EditableHeader( jCheckBox ) );
		
        // Set default renderers for SQL Times values
		table.setDefaultRenderer(Date.class, new SQLDateTypeRenderer());
		table.setDefaultRenderer(Timestamp.class, new SQLTimestampTypeRenderer());
				
		// Popup menu for table options
		JPopupMenuUtils.tablePopupMenu(table, rowTableModel);
		
		log.info("Create table finished.");
		
		return table;
		
	}

}
