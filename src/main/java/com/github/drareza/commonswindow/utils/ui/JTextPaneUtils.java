/*
 * Connects Swing text components to the log4j root logger so logging events show up in them, and
 * fills a text area from a byte stream. Both createLog4jOutput and createOutputArea make the pane
 * read-only, give it a basic text-area UI with a light gray caret, register a new appender through
 * contentFromlog4j, and attach a right-click menu with Clear All and Clear Selected. Each of these
 * calls adds one more appender to the root logger, and none is removed here. createLog4jOutput
 * configures a pane the caller already holds, while the instance method createOutputArea builds
 * its own pane and returns it inside a titled scroll pane.
 */
package com.github.drareza.commonswindow.utils.ui;

import org.apache.commons.lang3.StringUtils;
import com.github.drareza.commonswindow.Log4jMessageAppender;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

public class JTextPaneUtils {
	
	public static void textAreaFromStream(JTextArea jTextArea, InputStream inputStream) {
		
		try {
			
			// The reader uses the platform default charset, and read replaces the area's content
			// rather than appending to it.
			jTextArea.read( new InputStreamReader(inputStream), null );
			
		} catch (IOException e) {
			// A failed read is only printed, so callers get no signal that the content was not
			// loaded.
			e.printStackTrace();
		}
		
	}
	
	private static void contentFromlog4j(final JTextPane jTextPane) {
		
		Log4jMessageAppender statusMessageAppender = new Log4jMessageAppender();
		statusMessageAppender.setJTextPane(jTextPane);
		
		// Accepts DEBUG and every level above it (INFO, WARN, ERROR, FATAL); only levels below
		// DEBUG, such as TRACE, reach DENY.
		Filter filter = new Filter() {
			@Override
			public int decide(LoggingEvent event) {
				
				// Filter to present in log4j appender
				if (event.getLevel().isGreaterOrEqual(Level.DEBUG)
						|| event.getLevel().equals(Level.ERROR)) {
					
					return Filter.ACCEPT;
				}

				// Any other level is rejected
				return Filter.DENY;
			}
		};

		// The filter is added before the appender is registered, so no event reaches the pane
		// unfiltered.
		statusMessageAppender.addFilter(filter);
		
		// Add debug appender for logger
		LogManager.getRootLogger().addAppender( statusMessageAppender );
		
	}
	
	/**
	 * Create text pane for messages handle by log4j
	 * 
	 * @param jTextPane
	 */
	public static void createLog4jOutput(final JTextPane jTextPane) {
		
		// Read-only, so the text changes only through the appender or the menu actions below.
		jTextPane.setEditable(false);
		jTextPane.setToolTipText("Console output");
		
		// Set basic non dark blue color selection
		jTextPane.setUI(new BasicTextAreaUI());
		jTextPane.setCaretColor(Color.lightGray);

		// Get content from log4j
		contentFromlog4j( jTextPane );
		
		// Create pop up menu for clear output console content
		final JPopupMenu popupMenu = new JPopupMenu();
		// Clear text of all logs
		JMenuItem mntmClearAll = new JMenuItem("Clear All");

		// Clearing empties the whole document in one step.
		mntmClearAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Action for clear all logs
				jTextPane.setCursor( Cursor.getPredefinedCursor ( java.awt.Cursor.HAND_CURSOR ) );
				jTextPane.setText("");
			}
		});
		
		popupMenu.add(mntmClearAll);
		JSeparator clearSeparator = new JSeparator();
		popupMenu.add(clearSeparator);
		
		// Clear text of selected logs
		JMenuItem mntmClearSelected = new JMenuItem("Clear Selected");

		mntmClearSelected.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Action for clear selected logs
				jTextPane.setCursor( Cursor.getPredefinedCursor ( java.awt.Cursor.HAND_CURSOR ) );
				Document document = jTextPane.getDocument();
				// getSelectedText returns null when nothing is selected; isEmpty treats null and
				// "" alike, so the action then does nothing.
				String selectedText = jTextPane.getSelectedText();
				
				if ( !StringUtils.isEmpty(selectedText) ) {
					
					try {
						
						String wholeContent = document.getText(0, document.getLength());
						// replace removes every occurrence of the selected text, not just the
						// selected range; selecting "INFO" in one line removes "INFO" from every
						// line.
						String replaceText = wholeContent.replace( selectedText, "" );
						jTextPane.setText(replaceText);
					} catch (BadLocationException e1) {
						e1.printStackTrace();
					}
					
				}
			}
		});
		
		popupMenu.add(mntmClearSelected);
		
		// Set pop up menu
		jTextPane.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				// The popup trigger is checked on both press and release because platforms differ
				// on which of the two events carries it.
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
		
		jTextPane.validate();
		
	}
	
	/**
	 * Create scroll pane with a text pane for messages handle by log4j
	 */
	protected JScrollPane createOutputArea() {
		
		JScrollPane textareaScrollPane = new JScrollPane();
		textareaScrollPane.setViewportBorder(new TitledBorder(null, "Output", TitledBorder.LEADING, TitledBorder.TOP, null, null));

		// Declared final so the anonymous listeners below can capture it.
		final JTextPane outputTextArea = new JTextPane();
		outputTextArea.setEditable(false);
		outputTextArea.setToolTipText("log console");
		
		// Set basic non dark blue color selection
		outputTextArea.setUI(new BasicTextAreaUI());
		outputTextArea.setCaretColor(Color.lightGray);
		
		contentFromlog4j( outputTextArea );
		
		textareaScrollPane.setViewportView(outputTextArea);
		
		final JPopupMenu popupMenu = new JPopupMenu();
		// The menu is still empty here; items are added afterwards, which works because the menu
		// is only filled in when it is shown.
		outputTextArea.addMouseListener(new MouseAdapter() {
			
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
		
		// Clear text of all logs
		JMenuItem mntmClearAll = new JMenuItem("Clear All");

		mntmClearAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Action for clear all logs
				outputTextArea.setCursor( Cursor.getPredefinedCursor( java.awt.Cursor.HAND_CURSOR ) );
				outputTextArea.setText("");
			}
		});
		
		popupMenu.add(mntmClearAll);
		
		JSeparator clearSeparator = new JSeparator();
		popupMenu.add(clearSeparator);
		
		// Clear text of selected logs
		JMenuItem mntmClearSelected = new JMenuItem("Clear Selected");

		mntmClearSelected.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				// Action for clear selected logs
				outputTextArea.setCursor( Cursor.getPredefinedCursor ( java.awt.Cursor.HAND_CURSOR ) );
				
				String selectedText = outputTextArea.getSelectedText();
				if ( !StringUtils.isEmpty(selectedText) ) {
					// Like the other Clear Selected action, this removes every occurrence of the
					// selection, reading the text through getText instead of the document.
					String replaceText = outputTextArea.getText().replace( selectedText, "" );
					
					outputTextArea.setText( replaceText );
				}
								
			}
		});
		
		popupMenu.add(mntmClearSelected);
		
		// Only the scroll pane is returned; the text pane can be reached through its viewport.
		return textareaScrollPane;
	}
	
}
