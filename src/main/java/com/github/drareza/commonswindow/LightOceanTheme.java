/*
 * The same change on Ocean: Ocean colors and sizes, with control and menu text fonts switched from
 * bold to plain, each built fresh from the parent's font.
 */
package com.github.drareza.commonswindow;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.OceanTheme;

public class LightOceanTheme extends OceanTheme
{
    private static final String THEME_NAME = "Light Ocean";
    @Override
    public String getName()  { return THEME_NAME; }

    @Override
    public FontUIResource getControlTextFont() // Label
    { return  new FontUIResource(super.getControlTextFont().deriveFont(Font.PLAIN));}

    @Override
    public FontUIResource getMenuTextFont() { return new FontUIResource(super.getMenuTextFont().deriveFont(Font.PLAIN)); }
}
