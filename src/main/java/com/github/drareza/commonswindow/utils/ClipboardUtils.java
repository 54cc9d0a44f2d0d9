/*
 * Wraps the text in a StringSelection, which is both the clipboard content and its owner, and puts
 * it on the system clipboard.
 */
package com.github.drareza.commonswindow.utils;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

/**
 * Puts text on the system clipboard.
 */
public class ClipboardUtils {

	public void setClipboardContents(String contents) {

		StringSelection selection = new StringSelection(contents);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}
}
