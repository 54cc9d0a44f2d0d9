/*
 * A Metal theme with the default Metal colors and sizes, but control (label) and menu text drawn
 * plain instead of bold.
 */
package com.github.drareza.commonswindow;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class LightMetalTheme extends DefaultMetalTheme
{
    private static final String THEME_NAME = "Light Metal";
    @Override
    public String getName()
    {
        return THEME_NAME;
    }

    @Override
    public FontUIResource getControlTextFont()   // Label
    {
        // deriveFont keeps family and size; the FontUIResource wrapper marks the font as a
        // look-and-feel default.
        return new FontUIResource(super.getControlTextFont().deriveFont(Font.PLAIN));
    }

    @Override
    public FontUIResource getMenuTextFont()
    {
        return new FontUIResource(super.getMenuTextFont().deriveFont(Font.PLAIN));
    }
}
