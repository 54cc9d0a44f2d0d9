/*
 * Shows each cell value through one SimpleDateFormat fixed at construction; subclasses pass their
 * own pattern through the protected constructor.
 */
package com.github.drareza.commonswindow.utils.ui;

import java.text.SimpleDateFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer that shows a java.sql.Date as yyyy-MM-dd.
 */
@SuppressWarnings("serial")
public class SQLDateTypeRenderer extends DefaultTableCellRenderer {

	private final SimpleDateFormat format;

	public SQLDateTypeRenderer() {
		this("yyyy-MM-dd");
	}

	protected SQLDateTypeRenderer(String pattern) {
		format = new SimpleDateFormat(pattern);
	}

	@Override
	protected void setValue(Object value) {
		// A null cell shows as empty text; any other value goes to the format, which expects a
		// Date or Number.
		setText(value == null ? "" : format.format(value));
	}
}
