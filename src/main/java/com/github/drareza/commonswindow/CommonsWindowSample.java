/*
 * Builds and shows a sample Swing desktop window. main schedules startup on the event thread,
 * shows a splash screen while the constructor runs initialize, applies the look and feel, then
 * makes the frame visible. initialize assembles a menu bar and a three-tab pane, and wires menu
 * items and buttons to dialog, logging and edit helpers. Each field is filled by initialize and
 * used afterwards only by the listeners it installs. addPopup attaches a context menu to a
 * component by watching for the platform's popup mouse gesture.
 */
package com.github.drareza.commonswindow;

import com.github.drareza.commonswindow.utils.LookAndFeelUtils;
import com.github.drareza.commonswindow.utils.PlatformUIUtils;
import com.github.drareza.commonswindow.utils.ui.JMessageDialogUtils;
import com.github.drareza.commonswindow.utils.ui.JTextFieldUtils;
import com.github.drareza.commonswindow.utils.ui.JTextPaneUtils;
import com.github.drareza.commonswindow.utils.ui.SplashScreenUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.SplashScreen;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;

import org.apache.log4j.Logger;

public class CommonsWindowSample {

	private JFrame frame;
	private final static Logger log = Logger
			.getLogger(CommonsWindowSample.class);
	private JMenuBar menuBar;
	private JMenu mnFile;
	private JMenuItem mntmOpen;
	private JMenuItem mntmExit;
	private JMenu mnEdit;
	private JMenu mnHelp;
	private JSeparator separator;
	private JMenuItem mntmCut;
	private JMenuItem mntmCopy;
	private JMenuItem mntmPaste;
	private JMenuItem mntmWelcome;
	private JSeparator separator_1;
	private JMenuItem mntmAboutIt;
	private JTabbedPane tabbedPane;
	private JPanel panel;
	private JPanel panel_1;
	private JPanel panel_2;
	private JButton btnOpenDialog;
	private JPopupMenu popupMenu_1;
	private JTextField textField_1;
	private JTextPane textPane;
	private JButton btnShowLog;

	/**
	 * Launch the application.
	 */
	public static void main(final String[] args) {
		// All startup, including building the frame, runs on the event dispatch thread, where
		// Swing components must be created and changed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					// The splash is shown before the window is constructed, so it stays up while
					// initialize builds every component.
					SplashScreen splashScreen = SplashScreenUtils.show();
					CommonsWindowSample window = new CommonsWindowSample();
					SplashScreenUtils.updateSplashMessage(splashScreen, "Start window UI...");
					LookAndFeelUtils.initLookAndFeel(window.frame);
					window.frame.setVisible(true);
					log.info("Start Windows..");
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs on both success and failure, so the splash is asked to close whether or
					// not startup worked.
					SplashScreenUtils.close();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public CommonsWindowSample() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frame = new JFrame();
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage(
				CommonsWindowSample.class.getResource("/images/logo.png")));

		frame.setBounds(100, 100, 828, 622);
		// Closing the window ends the whole JVM, not just this frame.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		menuBar = new JMenuBar();
		frame.setJMenuBar(menuBar);

		mnFile = new JMenu("File");
		menuBar.add(mnFile);

		mntmOpen = new JMenuItem("Open");
		mntmOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				InputEvent.CTRL_MASK));
		mnFile.add(mntmOpen);

		separator = new JSeparator();
		mnFile.add(separator);

		mntmExit = new JMenuItem("Exit");
		mntmExit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				PlatformUIUtils.quitWindow(frame);
			}
		});
		mnFile.add(mntmExit);

		mnEdit = new JMenu("Edit");
		menuBar.add(mnEdit);

		mntmCut = new JMenuItem("Cut");
		mntmCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				InputEvent.CTRL_MASK));
		// The editor-kit actions work on the text component that has keyboard focus, such as the
		// hint field or the log pane, because the menu item that fires them is not a text
		// component.
		mntmCut.addActionListener(new DefaultEditorKit.CutAction());
		mnEdit.add(mntmCut);

		mntmCopy = new JMenuItem("Copy");
		mntmCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				InputEvent.CTRL_MASK));
		mntmCopy.addActionListener(new DefaultEditorKit.CopyAction());
		mnEdit.add(mntmCopy);

		mntmPaste = new JMenuItem("Paste");
		mntmPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				InputEvent.CTRL_MASK));
		mntmPaste.addActionListener(new DefaultEditorKit.PasteAction());
		mnEdit.add(mntmPaste);

		mnHelp = new JMenu("Help");
		menuBar.add(mnHelp);

		mntmWelcome = new JMenuItem("Welcome");
		mnHelp.add(mntmWelcome);

		separator_1 = new JSeparator();
		mnHelp.add(separator_1);

		mntmAboutIt = new JMenuItem("About it");
		mnHelp.add(mntmAboutIt);

		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		// With no tabs added yet this passes -1, meaning no selection; the tab actually shown is
		// chosen at the end of initialize.
		tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
		frame.getContentPane().add(tabbedPane, BorderLayout.CENTER);

		panel = new JPanel();
		tabbedPane.addTab("New tab", null, panel, null);

		btnOpenDialog = new JButton("open dialog");
		btnOpenDialog.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// confirm returns an int answer that is only logged; the info dialog after it
				// appears whatever the user chose.
				int confirm = JMessageDialogUtils.confirm(frame, "sample title",
						"sample message");
				log.info(confirm);
				JMessageDialogUtils.info(frame, null, "info");
			}
		});

		popupMenu_1 = new JPopupMenu();
		CommonsWindowSample.addPopup(panel, popupMenu_1);

		// HintTextField is an inner class, so an enclosing JTextFieldUtils instance is needed to
		// create it.
		JTextFieldUtils widget = new JTextFieldUtils();

		textField_1 = widget.new HintTextField("5fdfdfdftrwterep");
		panel.add(textField_1);
		textField_1.setColumns(10);
		// JPanel's default FlowLayout places components in the order added, so the button sits to
		// the right of the field.
		panel.add(btnOpenDialog);

		panel_1 = new JPanel();
		tabbedPane.addTab("New tab", null, panel_1, null);
		panel_1.setLayout(new BoxLayout(panel_1, BoxLayout.Y_AXIS));

		btnShowLog = new JButton("show log");
		btnShowLog.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				log.warn("show log 1");
			}
		});
		panel_1.add(btnShowLog);

		textPane = new JTextPane();
		textPane.setMargin(new Insets(5, 5, 5, 5));
		panel_1.add(textPane);

		JTextPaneUtils.createLog4jOutput(textPane);

		panel_2 = new JPanel();
		tabbedPane.addTab("New tab", null, panel_2, null);
		// Index 1 is the second tab, holding the log button and text pane, so the window opens on
		// it.
		tabbedPane.setSelectedIndex(1);
	}

	/**
	 * Checks isPopupTrigger on both press and release because platforms differ on which of the two
	 * marks the context-menu gesture.
	 */
	private static void addPopup(Component component, final JPopupMenu popup) {
		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					showMenu(e);
				}
			}

			private void showMenu(MouseEvent e) {
				// The event's coordinates are relative to the clicked component, so the menu opens
				// at the pointer.
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		});
	}
}
