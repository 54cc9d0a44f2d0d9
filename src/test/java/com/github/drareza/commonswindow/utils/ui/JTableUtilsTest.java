package com.github.drareza.commonswindow.utils.ui;

import static com.github.drareza.commonswindow.SwingTestSupport.edt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.drareza.commonswindow.RowDataModel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.sql.Timestamp;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;

class JTableUtilsTest {

	@Test
	void headerToggleSelectsAndTicksAllRowsThenNone() throws Exception {
		edt(() -> {
			RowDataModel model = new RowDataModel(new Object[] { "", "name" },
					new Object[][] { { false, "a" }, { false, "b" } });
			JTable table = JTableUtils.createTable(model);
			JFrame frame = new JFrame();
			frame.add(new JScrollPane(table));
			frame.pack();

			clickHeader(table);
			assertEquals(2, table.getSelectedRowCount());
			assertEquals(true, model.getValueAt(1, 0));
			clickHeader(table);
			assertEquals(0, table.getSelectedRowCount());
			assertEquals(false, model.getValueAt(0, 0));
			frame.dispose();
		});
	}

	private static void clickHeader(JTable table) {
		JTableHeader header = table.getTableHeader();
		Rectangle cell = header.getHeaderRect(0);
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				cell.x + 3, cell.y + 3, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	void rendersSqlDatesAndTimestamps() throws Exception {
		edt(() -> {
			RowDataModel model = new RowDataModel(new Object[] { "", "day", "at" }, new Object[][] {
					{ false, Date.valueOf("2020-01-02"), Timestamp.valueOf("2020-01-02 03:04:05.6") } });
			JTable table = JTableUtils.createTable(model);
			assertEquals("2020-01-02", rendered(table, 1));
			assertEquals("2020-01-02 03:04:05", rendered(table, 2));
		});
	}

	private static String rendered(JTable table, int column) {
		Component component = table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
		return ((JLabel) component).getText();
	}
}
