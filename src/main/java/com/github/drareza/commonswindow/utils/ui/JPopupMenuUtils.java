package com.github.drareza.commonswindow.utils.ui;

import com.github.drareza.commonswindow.RowDataModel;
import com.github.drareza.commonswindow.utils.ClipboardUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * In this Class, some utilities methods on building default JPopupMenu are defined, such as
 * tablePopupMenu()
 */
public class JPopupMenuUtils {

	private static Logger log = Logger.getLogger(JPopupMenuUtils.class);

	/**
	 * Attaches a new popup and mouse listener on every call, so calling twice for one table shows
	 * two menus.
	 */
	public static void tablePopupMenu(JTable table, RowDataModel rowTableModel) {

		JPopupMenu popupMenu = new JPopupMenu();
		
		// A single clipboard helper is shared by both copy actions.
		final ClipboardUtils clipboard = new ClipboardUtils();

		// view the detail button
		JMenuItem mntmViewDetail = new JMenuItem("View Detail");
		mntmViewDetail.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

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

			}
		});
		popupMenu.add(mntmCut);

		// Copy Button
		JMenuItem mntmCopy = new JMenuItem("Copy");
		mntmCopy.addActionListener(new ActionListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void actionPerformed(ActionEvent e) {

				// Returns -1 when no row is selected; that value goes to getRowsDataAsList
				// unchecked.
				int selectedRow = table.getSelectedRow();

				// get the selected row data
				List<String> object = (List<String>) rowTableModel.getRowsDataAsList(selectedRow).get(0);
				// The clipboard gets the list's toString form, such as [a, b, c].
				String rowdata = object.toString();
				clipboard.setClipboardContents(rowdata);
				
				
				log.info("Copied row " + selectedRow + " data: " + rowdata + " in the clipboard.");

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

			}
		});
		mnExport.add(mntmTxt);

		// Export into the clipboard
		JMenuItem mntmClipborad = new JMenuItem("Clipborad");
		mntmClipborad.addActionListener(new ActionListener() {
			@SuppressWarnings("unchecked")
			public void actionPerformed(ActionEvent e) {

				int selectedRow = table.getSelectedRow();

				// get the selected row data
				List<String> object = (List<String>) rowTableModel.getRowsDataAsList(selectedRow).get(0);
				String rowdata = object.toString();
				clipboard.setClipboardContents(rowdata);
				
				
				log.info("Copied row " + selectedRow + " data: " + rowdata + " in the clipboard.");

			}
		});
		mnExport.add(mntmClipborad);

		JMenuItem mntmExcel = new JMenuItem("Excel");
		mntmExcel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

			}
		});
		mnExport.add(mntmExcel);

		JSeparator separatorDelete = new JSeparator();
		popupMenu.add(separatorDelete);

		// Delete button
		JMenuItem mntmDelete = new JMenuItem("Delete");
		mntmDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {

				// An empty array is passed on when nothing is selected.
				int[] selectedRow = table.getSelectedRows();
				rowTableModel.removeRow(selectedRow);
			}
		});
		popupMenu.add(mntmDelete);

		// add mouse listener for the table
		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// Checked on both press and release because platforms differ in which event is the
				// popup trigger.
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

}
