/*
 * A JFrame that closes itself on Escape and can show a status label at the bottom, implementing
 * JStatusBar by setting that label's text. The status bar only appears after initStatusBar is
 * called, which adds the label to the south region of the content pane and resets its text to
 * Ready.
 */
package com.github.drareza.commonswindow.utils.ui;

import java.awt.BorderLayout;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

/**
 * The JCommonWindowFrame is used to extra define some new functions for the JFrame
 */
@SuppressWarnings("serial")
public class JCommonWindowFrame extends JFrame implements JStatusBar {
	public JCommonWindowFrame() {
	}

	public JCommonWindowFrame(GraphicsConfiguration gc) {
		super(gc);
	}

	public JCommonWindowFrame(String title) {
		super(title);
	}

	public JCommonWindowFrame(String title, GraphicsConfiguration gc) {
		super(title, gc);
	}

	public void initMainPane(){
		
	}
	
	public void initStatusBar(){
		getContentPane().add(jlStatusBar, BorderLayout.SOUTH);
		setDefaultStatusBarText();
	}
	
	private static final String DEFAULT_STATUS_BAR_TEXT = "Ready";

	private JLabel jlStatusBar = new JLabel();

	/**
	 * JFrame's constructor calls this, so every instance gets the Escape binding;
	 * WHEN_IN_FOCUSED_WINDOW fires it whichever child component has focus.
	 */
	@Override
	protected JRootPane createRootPane() {
		// close the frame when the escape key is pressed
		final KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		JRootPane rootPane = new JRootPane();
		rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, "escapeKey");
		rootPane.getActionMap().put("escapeKey", new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JCommonWindowFrame.this.setVisible(false);
				JCommonWindowFrame.this.dispose();
			}
		});

		return rootPane;
	}

	@Override
	public void setStatusBarText(String status) {
		jlStatusBar.setText(status);
	}

	@Override
	public void setDefaultStatusBarText() {
		setStatusBarText(DEFAULT_STATUS_BAR_TEXT);
	}

}
