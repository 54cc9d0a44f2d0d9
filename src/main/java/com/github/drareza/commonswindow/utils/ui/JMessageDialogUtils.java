package com.github.drareza.commonswindow.utils.ui;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class JMessageDialogUtils {

	private static Logger log = Logger.getLogger(JMessageDialogUtils.class);

	/**
	 * Create a warning message dialog
	 */
	public static void warning(JFrame frame, String title, Object message) {

		// Blocks until the user closes the dialog, then logs.
		JOptionPane.showMessageDialog(frame, message, title, JOptionPane.WARNING_MESSAGE);
		log.warn(message);

	}

	/**
	 * Create an error message dialog
	 */
	public static void error(JFrame frame, String title, Object message) {

		JOptionPane.showMessageDialog(frame, message, title, JOptionPane.ERROR_MESSAGE);

		log.error(message);

	}

	/**
	 * Create an information dialog
	 * 
	 * @param message
	 * @param title
	 */
	public static void info(JFrame frame, String title, Object message) {

		JOptionPane.showMessageDialog(frame, message, title, JOptionPane.INFORMATION_MESSAGE);

		log.info(message);

	}

	/**
	 * Create a question message dialog
	 */
	public static void question(JFrame frame, String title, Object message) {

		// Shown only; unlike the other kinds, this one is not logged.
		JOptionPane.showMessageDialog(frame, message, title, JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * Create a confirm message dialog
	 */
	public static int confirm(JFrame frame, String title, Object message) {

		// Returns YES_OPTION, NO_OPTION or CLOSED_OPTION when the dialog is closed without
		// choosing.
		return JOptionPane.showConfirmDialog(frame, message, title, JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);

	}

}
