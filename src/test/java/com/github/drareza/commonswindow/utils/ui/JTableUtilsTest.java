/*
 * Builds small RowDataModel tables with JTableUtils.createTable and drives their popup menu,
 * header toggle and date renderers as a user would. Most tests sort by name first so that view
 * rows and model rows differ, which checks that actions act on the rows the user selected. Dialogs
 * are answered by timers, answer() for option panes and saveAs for file choosers, each started
 * before the action that opens its dialog.
 */
package com.github.drareza.commonswindow.utils.ui;

import static com.github.drareza.commonswindow.SwingTestSupport.answer;
import static com.github.drareza.commonswindow.SwingTestSupport.edt;
import static com.github.drareza.commonswindow.SwingTestSupport.find;
import static com.github.drareza.commonswindow.SwingTestSupport.popupItem;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.github.drareza.commonswindow.RowDataModel;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JTableUtilsTest {

	private JFrame frame;

	@AfterEach
	void close() {
		// The frame stays null in tests that never call sortedTable.
		if (frame != null) {
			frame.dispose();
		}
	}

	/**
	 * Shows the names b, c, a in a table sorted by name, so view rows a, b, c are model rows 2, 0,
	 * 1, with the given view rows selected.
	 */
	private JTable sortedTable(int... selectedViewRows) {
		RowDataModel model = new RowDataModel(new Object[] { "", "name" },
				new Object[][] { { false, "b" }, { false, "c" }, { false, "a" } });
		JTable table = JTableUtils.createTable(model);
		frame = new JFrame();
		frame.add(new JScrollPane(table));
		frame.pack();
		frame.setVisible(true);
		// One toggle sorts column 1 ascending, so the view reads a, b, c.
		table.getRowSorter().toggleSortOrder(1);
		for (int row : selectedViewRows) {
			// Each call adds to the selection, so rows that are not next to each other, such as 0
			// and 2, can both be selected.
			table.addRowSelectionInterval(row, row);
		}
		return table;
	}

	/**
	 * Reads the names in the data vector's own order, so the result shows which model rows are
	 * left whatever the sort.
	 */
	private static Object names(JTable table) {
		RowDataModel model = (RowDataModel) table.getModel();
		return model.getDataVector().stream().map(row -> row.get(1)).toList();
	}

	@Test
	void viewDetailListsEachColumnOfTheSelectedRow() throws Exception {
		List<Object> messages = answer("OK");
		edt(() -> popupItem(sortedTable(0), "View Detail").doClick());
		// View row 0 is a, model row 2; the message lists each column name with its value, and the
		// first name is empty.
		assertEquals(List.of(": false\nname: a\n"), messages);
	}

	@Test
	void cutPutsTheSelectedRowOnTheClipboardAndRemovesIt() throws Exception {
		edt(() -> {
			// View row 1 is b, model row 0; the clipboard gets the row list's text, and c and a
			// stay.
			JTable table = sortedTable(1);
			popupItem(table, "Cut").doClick();
			assertEquals("[false, b]", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
			assertEquals(List.of("c", "a"), names(table));
		});
	}

	@Test
	void deleteRemovesTheSelectedRowsOfASortedTable() throws Exception {
		edt(() -> {
			// View rows 0 and 2 are a and c, model rows 2 and 0, so only b may remain.
			JTable table = sortedTable(0, 2);
			popupItem(table, "Delete").doClick();
			assertEquals(List.of("b"), names(table));
		});
	}

	@Test
	void exportsWriteTheHeaderAndTheSelectedRows(@TempDir Path folder) throws Exception {
		File txt = folder.resolve("rows.txt").toFile();
		File xls = folder.resolve("rows.xls").toFile();
		edt(() -> {
			JTable table = sortedTable(0, 2);
			// Started before each export so that its timer is already running when the modal
			// chooser opens.
			saveAs(txt);
			popupItem(table, "Txt").doClick();
			saveAs(xls);
			popupItem(table, "Excel").doClick();
		});
		// The text is tab-separated with the header first; the rows come out as c before a, not in
		// the sorted view's order.
		assertEquals(List.of("\tname", "false\tc", "false\ta"), Files.readAllLines(txt.toPath()));
		try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(xls))) {
			Sheet sheet = workbook.getSheetAt(0);
			// getLastRowNum counts from zero, so 2 means the header plus two rows.
			assertEquals(2, sheet.getLastRowNum());
			assertEquals("name", sheet.getRow(0).getCell(1).getStringCellValue());
			assertEquals("a", sheet.getRow(2).getCell(1).getStringCellValue());
		}
	}

	/**
	 * Approves the given file in the next save dialog.
	 */
	private static void saveAs(File file) {
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window window : Window.getWindows()) {
				// Looks through every window for a chooser that is showing.
				JFileChooser chooser = find(window, JFileChooser.class, c -> c.isShowing());
				if (chooser != null) {
					// Stopped at once so that this timer answers only one chooser; each export
					// needs its own saveAs.
					timer.stop();
					chooser.setSelectedFile(file);
					chooser.approveSelection();
				}
			}
		});
		timer.start();
	}

	@Test
	void createsATableFromADefaultTableModel() throws Exception {
		edt(() -> {
			// createTable also takes a plain DefaultTableModel.
			DefaultTableModel model = new DefaultTableModel(new Object[][] { { false, "x" } }, new Object[] { "", "name" });
			JTable table = JTableUtils.createTable(model);
			assertEquals("name", table.getColumnName(1));
			assertEquals("x", table.getValueAt(0, 1));
		});
	}

	@Test
	void headerToggleSelectsAndTicksAllRowsThenNone() throws Exception {
		edt(() -> {
			RowDataModel model = new RowDataModel(new Object[] { "", "name" },
					new Object[][] { { false, "a" }, { false, "b" } });
			JTable table = JTableUtils.createTable(model);
			// A second table shows that clicks on the first table's header do not select rows
			// here.
			JTable laterTable = JTableUtils.createTable(new RowDataModel(new Object[] { "", "name" },
					new Object[][] { { false, "c" } }));
			JFrame frame = new JFrame();
			frame.add(new JScrollPane(table));
			// pack lays out the header, so getHeaderRect(0) gives a cell of real size to click in.
			frame.pack();

			// The first click selects every row and ticks column 0; the second click clears both.
			clickHeader(table);
			assertEquals(2, table.getSelectedRowCount());
			assertEquals(true, model.getValueAt(1, 0));
			assertEquals(0, laterTable.getSelectedRowCount());
			clickHeader(table);
			assertEquals(0, table.getSelectedRowCount());
			assertEquals(false, model.getValueAt(0, 0));
			frame.dispose();
		});
	}

	/**
	 * Sends a synthetic click 3 pixels inside header cell 0 to the header's mouse listeners, with
	 * no real mouse.
	 */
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
			// The .6 second is dropped because the timestamp pattern stops at seconds.
			assertEquals("2020-01-02 03:04:05", rendered(table, 2));
		});
	}

	private static String rendered(JTable table, int column) {
		// prepareRenderer returns the renderer component set up for this cell; the test reads its
		// label text.
		Component component = table.prepareRenderer(table.getCellRenderer(0, column), 0, column);
		return ((JLabel) component).getText();
	}
}
