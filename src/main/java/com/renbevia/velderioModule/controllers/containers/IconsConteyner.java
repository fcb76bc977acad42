package com.renbevia.velderioModule.controllers.containers;

/**
 * The icons shown on text views. The icon font is not part of this build, so each icon is a
 * short word that stands in for its glyph.
 */
public class IconsConteyner {
    public String icon_iconset_betslips = "Slip";
    public String icon_iconset_cash = "Cash";
    public String icon_bonus = "Bonus";
    public String icon_iconset_back = "Back";
    public String icon_iconset_chain = "Link";
    public String icon_iconset_settings = "Settings";
}
