package com.github.drareza.commonswindow.utils.ui;

import com.sun.jna.Platform;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * 
 * Platform specific util that adjust platform UI to desktop defaults
 * 
 */
public class PlatformUIUtils {
	
	/**
	 * Loaded once for the default locale; a missing Message bundle fails class initialization.
	 */
	private static ResourceBundle rs = ResourceBundle.getBundle("Message", Locale.getDefault());

	/**
	 * Asks for confirmation with texts from the Message bundle and exits the JVM only when the
	 * answer is Yes.
	 */
	public static void quitWindow( JFrame frame ) {
		
		int confirm = JMessageDialogUtils.confirm(frame, rs.getString("quit.title"), 
				rs.getString("quit.message"));
		
		if ( confirm == JOptionPane.YES_OPTION ) {
			System.exit(0);
		}
		
	}

	/**
	 * Set the keyboard mnemonic for this button. Example can be alphabetical character: N - 78
	 * 
	 * @param button - AbstractButton
	 * @param mnemonic - button mnemonic
	 * 
	 * @see #setMnemonic(AbstractButton, char, int)
	 */
	public static void setMnemonic(AbstractButton button, int mnemonic) {
		// The int is narrowed to a char, so a key code such as 78 becomes 'N'; -1 keeps the
		// default underline position.
		setMnemonic(button, (char) mnemonic, -1);
	}

	/**
	 * Set the keyboard mnemonic for this button. Example can be alphabetical character: 'm' or 'n';
	 * 
	 * @param button - AbstractButton
	 * @param mnemonic - button mnemonic
	 */
	public static void setMnemonic(AbstractButton button, char mnemonic) {
		setMnemonic(button, mnemonic, -1);
	}

	/**
	 * Set the keyboard mnemonic for this button. Example can be alphabetical character: N - 78
	 * 
	 * @param button - AbstractButton
	 * @param mnemonic - button mnemonic
	 * @param index - the index into the String to draw the keyboard character mnemonic at
	 */
	public static void setMnemonic(AbstractButton button, int mnemonic, int index) {
		setMnemonic(button, (char) mnemonic, index);
	}

	/**
	 * Other platforms like linux and windows have hotkeys and some veirifcations for it. And
	 * Mac has a special HIG which doe snot concern about it, so no mnemonic is set on Mac.
	 * 
	 * @param button - AbstractButton
	 * @param mnemonic - button mnemonic
	 * @param index - the index into the String to draw the keyboard character mnemonic at
	 */
	public static void setMnemonic(AbstractButton button, char mnemonic, int index) {
		// Nothing is set on Mac, so the mnemonic and the index are both ignored there.
		if (!Platform.isMac()) {
			button.setMnemonic(mnemonic);
			// A negative index leaves Swing to choose which character to underline.
			if ( index >= 0 )
				button.setDisplayedMnemonicIndex(index);
		}
	}

}
