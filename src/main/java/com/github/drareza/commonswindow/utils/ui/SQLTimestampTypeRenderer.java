package com.github.drareza.commonswindow.utils.ui;

/**
 * Table cell renderer that shows a java.sql.Timestamp as yyyy-MM-dd HH:mm:ss.
 */
@SuppressWarnings("serial")
public class SQLTimestampTypeRenderer extends SQLDateTypeRenderer {

	public SQLTimestampTypeRenderer() {
		// Fractional seconds are dropped, so 03:04:05.6 shows as 03:04:05.
		super("yyyy-MM-dd HH:mm:ss");
	}
}
