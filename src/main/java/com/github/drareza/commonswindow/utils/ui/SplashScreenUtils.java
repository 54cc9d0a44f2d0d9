package com.github.drareza.commonswindow.utils.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.SplashScreen;

/**
 * The SplashScreenUtils is designed to be used with -splash option on command line or JAR
 * manifest for displaying splash image immediately.
 * <p>
 * To update message <code> SplashScreenUtils.updateSplashMessage(splash, "Message to show") </code>
 * 
 * <p>
 * To close splash window when application is loaded
 * 
 *  <pre>
 *  <code>
 * 
 *  public class MainWindow extends JFrame {
 *          ...
 *      public MainWindow() {
 * 			...
 * 			SplashScreenUtils.close();
 * 			...
 * 		}
 *  }
 *  </code>
 *  </pre>
 * 
 */
public class SplashScreenUtils {
	
	private static SplashScreen splashScreen;

	/**
	 * Returns null when the JVM was started without a splash image; close() then does nothing.
	 */
	public static SplashScreen show() {

		splashScreen = SplashScreen.getSplashScreen();
		return splashScreen;
	}

	/**
	 * Does nothing when splash is null, so the result of show() can be passed in directly.
	 */
	public static void updateSplashMessage(SplashScreen splash, String message) {

		if (splash != null) {
			
			Font font = new Font("SansSerif", Font.PLAIN, 10);
			Graphics2D g = splash.createGraphics();
			
			g.setFont(font);
			
			// Set splash screen rendering to paint smooth font
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setColor(new Color(0xee, 0xee, 0xee));
			g.setPaintMode();

			// Last location of lower message rectangle 
			g.fillRect(12, 70, 250, 30);
			
			// Start to draw message
			g.setColor(new Color(0x60, 0x60, 0x60));
			g.setPaintMode();
			
			// Last location of continued message
			g.drawString(message, 17, 86);
			// Drawing on the overlay appears only after update().
			splash.update();
			g.dispose();
		}
	}
	
	public static void close() {
		
		// close() throws once the splash has already been closed, so its visibility is checked
		// first.
		if ( splashScreen != null && splashScreen.isVisible() )
			splashScreen.close();
	}
	
}
