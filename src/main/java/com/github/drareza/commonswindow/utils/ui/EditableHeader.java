package com.github.drareza.commonswindow.utils.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that shows a toggle button in its column's header cell and passes a click on
 * that cell to the button.
 */
public class EditableHeader implements TableCellRenderer {

	private final JToggleButton button;

	private JTableHeader header;

	public EditableHeader(JToggleButton button) {
		this.button = button;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {

		// The header is known only once it paints, so the click listener is added on the first call.
		if (header == null && table != null && table.getTableHeader() != null) {
			header = table.getTableHeader();
			header.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					int viewColumn = header.columnAtPoint(e.getPoint());
					// columnAtPoint gives -1 outside any column, and the listener sits on the
					// shared header, so only clicks on a column that uses this renderer press the
					// button.
					if (viewColumn >= 0
							&& header.getColumnModel().getColumn(viewColumn).getHeaderRenderer() == EditableHeader.this) {
						button.doClick();
						// The button is only painted, not placed in the header, so the header must
						// repaint to show its new state.
						header.repaint();
					}
				}
			});
		}
		return button;
	}
}
