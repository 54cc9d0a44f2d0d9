/*
 * Builds a right-click menu for a JTable backed by a RowDataModel and attaches it through a mouse
 * listener on the table. Menu actions read the table's current selection and convert view indexes
 * to model indexes, so a sorted table still acts on the right data. They then show a row's detail,
 * copy or cut one row to the clipboard, export the column names plus the selected rows to an Excel
 * or tab-separated text file, or remove the selected rows. Detail, copy and cut use only the first
 * selected row, while export and delete use every selected row, sorted ascending.
 */
package com.github.drareza.commonswindow.utils.ui;

import com.github.drareza.commonswindow.RowDataModel;
import com.github.drareza.commonswindow.utils.ClipboardUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * In this Class, some utilities methods on building default JPopupMenu are defined, such as
 * tablePopupMenu()
 */
public class JPopupMenuUtils {

	private static Logger log = Logger.getLogger(JPopupMenuUtils.class);

	public static void tablePopupMenu(JTable table, RowDataModel rowTableModel) {

		JPopupMenu popupMenu = new JPopupMenu();
		
		// A single clipboard helper is shared by the copy and cut actions.
		final ClipboardUtils clipboard = new ClipboardUtils();

		// view the detail button
		JMenuItem mntmViewDetail = new JMenuItem("View Detail");
		mntmViewDetail.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// Only the first selected row is shown, one line per column in the form name:
				// value.
				int selectedRow = table.convertRowIndexToModel(table.getSelectedRow());
				StringBuilder detail = new StringBuilder();
				for (int column = 0; column < rowTableModel.getColumnCount(); column++) {
					detail.append(rowTableModel.getColumnName(column)).append(": ")
							.append(rowTableModel.getValueAt(selectedRow, column)).append("\n");
				}
				// frameOf may return null when the table is not inside a JFrame, and JOptionPane
				// then uses a default frame.
				JMessageDialogUtils.info(frameOf(table), "View Detail", detail.toString());
			}
		});
		popupMenu.add(mntmViewDetail);

		JSeparator separatorCopy = new JSeparator();
		popupMenu.add(separatorCopy);

		// Cut button
		JMenuItem mntmCut = new JMenuItem("Cut");
		mntmCut.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// The row is copied first, and the model index it returns is the row that gets
				// removed, so cut is a copy followed by deletion of that same row.
				rowTableModel.removeRow(copySelectedRow(table, rowTableModel, clipboard));
			}
		});
		popupMenu.add(mntmCut);

		// Copy Button
		JMenuItem mntmCopy = new JMenuItem("Copy");
		mntmCopy.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				copySelectedRow(table, rowTableModel, clipboard);
			}
		});
		popupMenu.add(mntmCopy);

		JSeparator separatorExport = new JSeparator();
		popupMenu.add(separatorExport);

		JMenu mnExport = new JMenu("Export");
		popupMenu.add(mnExport);

		// Export into the txt file
		JMenuItem mntmTxt = new JMenuItem("Txt");
		mntmTxt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				exportSelectedRows(table, rowTableModel, false);
			}
		});
		mnExport.add(mntmTxt);

		// Export into the clipboard
		JMenuItem mntmClipborad = new JMenuItem("Clipborad");
		mntmClipborad.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				copySelectedRow(table, rowTableModel, clipboard);
			}
		});
		mnExport.add(mntmClipborad);

		JMenuItem mntmExcel = new JMenuItem("Excel");
		mntmExcel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				exportSelectedRows(table, rowTableModel, true);
			}
		});
		mnExport.add(mntmExcel);

		JSeparator separatorDelete = new JSeparator();
		popupMenu.add(separatorDelete);

		// Delete button
		JMenuItem mntmDelete = new JMenuItem("Delete");
		mntmDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// These are model indexes in ascending order, and removeRow receives the whole
				// array at once.
				int[] selectedRow = selectedModelRows(table);
				rowTableModel.removeRow(selectedRow);
			}
		});
		popupMenu.add(mntmDelete);

		// add mouse listener for the table
		table.addMouseListener(new MouseAdapter() {
			// Both press and release are checked because platforms differ in which event reports
			// the popup trigger.
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger())
					showMenu(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger())
					showMenu(e);
			}

			private void showMenu(MouseEvent e) {
				popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		});

	}

	/**
	 * Puts the selected row on the clipboard in the list's toString form, such as [a, b, c], and
	 * returns its model index.
	 */
	private static int copySelectedRow(JTable table, RowDataModel rowTableModel, ClipboardUtils clipboard) {

		// Returns -1 when no row is selected; that value goes to convertRowIndexToModel
		// unchecked.
		int selectedRow = table.convertRowIndexToModel(table.getSelectedRow());

		// get the selected row data
		String rowdata = rowTableModel.getRowsDataAsList(selectedRow).get(0).toString();
		clipboard.setClipboardContents(rowdata);

		log.info("Copied row " + selectedRow + " data: " + rowdata + " in the clipboard.");
		// Cut relies on this being the model index rather than the view index.
		return selectedRow;
	}

	/**
	 * The selected rows as model indexes in ascending order, so they stay right after a sort.
	 */
	private static int[] selectedModelRows(JTable table) {

		// Each view index is mapped to the model in place; for example, view rows {0, 2} under a
		// reversed sort of 5 rows become model rows {4, 2}, which are then sorted to {2, 4}.
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			rows[i] = table.convertRowIndexToModel(rows[i]);
		}
		Arrays.sort(rows);
		return rows;
	}

	private static JFrame frameOf(JTable table) {
		// This is the nearest JFrame ancestor, or null when the table sits in a dialog or is not
		// yet displayed.
		return (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, table);
	}

	/**
	 * Writes the column names, then the selected rows, into the file chosen in a save dialog: an
	 * Excel sheet, or tab separated text lines.
	 */
	private static void exportSelectedRows(JTable table, RowDataModel rowTableModel, boolean excel) {

		JFileChooser fileChooser = new JFileChooser();
		// Cancelling the dialog, or an error in it, returns without writing anything.
		if (fileChooser.showSaveDialog(table) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = fileChooser.getSelectedFile();

		// The first line holds the column names, so lines.size() - 1 is the exported row count.
		List<List<?>> lines = new ArrayList<>();
		List<Object> columnNames = new ArrayList<>();
		for (int column = 0; column < rowTableModel.getColumnCount(); column++) {
			columnNames.add(rowTableModel.getColumnName(column));
		}
		lines.add(columnNames);
		for (Object row : rowTableModel.getRowsDataAsList(selectedModelRows(table))) {
			// Each element is cast to a List, so getRowsDataAsList must return lists of cell
			// values here, or a ClassCastException is thrown.
			lines.add((List<?>) row);
		}

		try {
			if (excel) {
				// try-with-resources closes both the stream and the workbook even if writing
				// fails; an existing file is overwritten.
				try (HSSFWorkbook workbook = new HSSFWorkbook(); OutputStream out = new FileOutputStream(file)) {
					Sheet sheet = workbook.createSheet();
					for (int r = 0; r < lines.size(); r++) {
						Row row = sheet.createRow(r);
						for (int c = 0; c < lines.get(r).size(); c++) {
							// Every cell is written as text, and null values become empty strings.
							row.createCell(c).setCellValue(Objects.toString(lines.get(r).get(c), ""));
						}
					}
					workbook.write(out);
				}
			} else {
				List<String> text = new ArrayList<>();
				for (List<?> line : lines) {
					text.add(StringUtils.join(line, '\t'));
				}
				// Files.write with no options creates or truncates the file and writes a line
				// separator after each line.
				Files.write(file.toPath(), text, StandardCharsets.UTF_8);
			}
			log.info("Exported " + (lines.size() - 1) + " rows into " + file);
		} catch (IOException e) {
			// Only IOException is caught here; the error dialog also logs the message.
			JMessageDialogUtils.error(frameOf(table), "Export", "Cannot write " + file + ": " + e.getMessage());
		}
	}

}
