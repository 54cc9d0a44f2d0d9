package com.github.drareza.commonswindow.utils.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

/**
 * HintTextField is an inner class, so creating one takes an enclosing JTextFieldUtils instance.
 */
public class JTextFieldUtils {

	/**
	 * A text field that shows its hint in grey while its text is empty; the hint is only painted,
	 * so getText() returns what was typed.
	 */
	@SuppressWarnings("serial")
	public class HintTextField extends JTextField {

		private final String hint;

		public HintTextField(String hint) {
			this.hint = hint;
		}

		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			if (getText().isEmpty()) {
				Insets insets = getInsets();
				g.setColor(Color.GRAY);
				// Drawn on the baseline at the top inset plus the ascent, where typed text would
				// start.
				g.drawString(hint, insets.left, insets.top + g.getFontMetrics().getAscent());
			}
		}
	}
}
