/*
 * Wraps an array in a raw-typed combo box; callers need an instance.
 */
package com.github.drareza.commonswindow.utils.ui;

import javax.swing.JComboBox;

public class JComboxUtils {

	@SuppressWarnings("rawtypes")
	public JComboBox createComboBoxFromArray(final Object[] arrays) {

		return new JComboBox<>(arrays);

	}

}
