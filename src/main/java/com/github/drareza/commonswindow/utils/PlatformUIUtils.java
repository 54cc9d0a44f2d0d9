package com.github.drareza.commonswindow.utils;

import com.github.drareza.commonswindow.utils.ui.JMessageDialogUtils;
import com.sun.jna.Platform;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * <p>PlatformUIUtils is used to define some methods according to different platforms. For example, 
 * should set mnemonic for buttons in GUI window on the windows os, not on the mac os.</p>
 */
public class PlatformUIUtils {

	private static Logger log = Logger.getLogger(PlatformUIUtils.class);

	/**
	 * Looked up with the default locale at class load, so a later Locale.setDefault does not
	 * change these strings.
	 */
	private static ResourceBundle rs = ResourceBundle.getBundle("Message", Locale.getDefault());

	public static void quitWindow(JFrame frame) {

		// The dialog offers Yes/No; YES_OPTION and OK_OPTION are both 0, so this check matches
		// Yes.
		int confirm = JMessageDialogUtils.confirm(frame, rs.getString("quit.title"),
				rs.getString("quit.message"));
		if (confirm == JOptionPane.OK_OPTION) {
			log.info("quit the window");
			// Exits the whole JVM, not just this frame.
			System.exit(0);
		}
	}

	/**
	 * Used to set the mnemonic for the button in the GUI window.
	 * Should run this method on the windows os, but not on the mac os.
	 * @param b
	 * @param mnemonic
	 */
	public static void setMnemonic( AbstractButton b, int mnemonic ) {

		// The int is narrowed to char, so only its low 16 bits are kept; -1 means no displayed
		// index is set.
		setMnemonic(b, (char) mnemonic, -1);
	}

	public static void setMnemonic( AbstractButton b, char mnemonic ) {

		setMnemonic(b, mnemonic, -1);
	}

	public static void setMnemonic( AbstractButton b, int mnemonic, int displayedMnemonicIndex ) {

		setMnemonic(b, (char) mnemonic, displayedMnemonicIndex);
	}

	public static void setMnemonic( AbstractButton b, char mnemonic, int displayedMnemonicIndex ) {

		// On macOS no mnemonic is set at all, so both the mnemonic and the displayed index are
		// skipped.
		if (! Platform.isMac()) {
			b.setMnemonic(mnemonic);

			// Negative indexes are ignored, leaving Swing to pick which occurrence is underlined.
			if (displayedMnemonicIndex >= 0) {
				b.setDisplayedMnemonicIndex(displayedMnemonicIndex);
			}
		}
	}

}
