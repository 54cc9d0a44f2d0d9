/*
 * A status bar contract: set any text, or restore the implementer's default text.
 */
package com.github.drareza.commonswindow.utils.ui;

public interface JStatusBar {

	public void setStatusBarText(String status);

	public void setDefaultStatusBarText();
}
