package com.github.drareza.commonswindow;

/**
 * The settings that an action is given; no setting is defined yet.
 */
public class ApplicationSettings {

}
