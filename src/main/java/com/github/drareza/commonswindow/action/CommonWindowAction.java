/*
 * Abstract Swing action base that gives subclasses a shared message bundle and an application
 * settings field; nothing in this class assigns that field.
 */
package com.github.drareza.commonswindow.action;

import com.github.drareza.commonswindow.ApplicationSettings;

import java.util.ResourceBundle;

import javax.swing.AbstractAction;

/**
 * The all Actions abstract class
 */
public abstract class CommonWindowAction extends AbstractAction {

	protected static ResourceBundle res = ResourceBundle.getBundle("Message");

	private static final long serialVersionUID = 2149492622498782720L;

	protected ApplicationSettings applicationSettings;
}
