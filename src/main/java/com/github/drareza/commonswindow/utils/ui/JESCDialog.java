/*
 * A JDialog that closes on Escape, with constructors matching JDialog's so any owner kind (Frame,
 * Dialog, Window), title, modality and graphics configuration can be passed. The shorter Frame and
 * Dialog constructors chain to a longer one with a null title and non-modal defaults, while the
 * shorter Window form passes an empty title. Closing, by Escape or closeDialog, hides the dialog
 * and then disposes it.
 */
package com.github.drareza.commonswindow.utils.ui;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

public class JESCDialog extends JDialog {

    private static final long serialVersionUID = -3773740513817678414L;

	/**
	 * The cast selects the Frame constructor chain, since a bare null would be ambiguous among the
	 * owner types.
	 */
	public JESCDialog() {
	this((Frame) null, false);
    }

    public JESCDialog(Frame owner) {
	this(owner, false);
    }

    public JESCDialog(Frame owner, boolean modal) {
	this(owner, null, modal);
    }

    public JESCDialog(Frame owner, String title) {
	this(owner, title, false);
    }

    public JESCDialog(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
    }

    public JESCDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
	super(owner, title, modal, gc);
    }

    public JESCDialog(Dialog owner) {
	this(owner, false);
    }

    public JESCDialog(Dialog owner, boolean modal) {
	this(owner, null, modal);
    }

    public JESCDialog(Dialog owner, String title) {
	this(owner, title, false);
    }

    public JESCDialog(Dialog owner, String title, boolean modal) {
	super(owner, title, modal);
    }

    public JESCDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
	super(owner, title, modal, gc);
    }

    public JESCDialog(Window owner, ModalityType modalityType) {
	this(owner, "", modalityType);
    }

    public JESCDialog(Window owner, String title, ModalityType modalityType) {
	super(owner, title, modalityType);
    }

    public JESCDialog(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
	super(owner, title, modalityType, gc);
    }

    public void closeDialog() {
	setVisible(false);
	dispose();
    }

    /**
     * JDialog's constructors call this, so every instance gets the Escape binding;
     * WHEN_IN_FOCUSED_WINDOW fires it whichever component inside the dialog has focus.
     */
    @Override
    protected JRootPane createRootPane() {
	// close the dialog when the escape key is pressed
	final KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	JRootPane rootPane = new JRootPane();
	rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(stroke, "escapeKey");
	rootPane.getActionMap().put("escapeKey", new EscapeAction());
	return rootPane;
    }

    /**
     * An inner class, so setVisible and dispose act on the enclosing dialog.
     */
    private final class EscapeAction extends AbstractAction {
	@Override
	public void actionPerformed(final ActionEvent e) {
	    setVisible(false);
	    dispose();
	}
    }
}
