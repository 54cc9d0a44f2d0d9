package com.github.drareza.commonswindow.utils;

import com.github.drareza.commonswindow.LightOceanTheme;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.apache.log4j.Logger;

/**
 * Puts Swing on the Metal look and feel with the plain-font LightOceanTheme.
 */
public class LookAndFeelUtils {

	private static Logger log = Logger.getLogger(LookAndFeelUtils.class);

	public static void initLookAndFeel(JFrame frame) {

		// The theme is set before the look and feel, which reads it when it is installed.
		MetalLookAndFeel.setCurrentTheme(new LightOceanTheme());
		try {
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		} catch (UnsupportedLookAndFeelException e) {
			// The theme stays set even when the look and feel cannot be installed.
			log.error("Metal look and feel is not supported", e);
		}
		// Components already built keep their old UI delegates until this walks the frame's tree
		// and installs new ones.
		SwingUtilities.updateComponentTreeUI(frame);
	}
}
