package com.renbevia.velderioModule.controllers.containers;

/**
 * The icons shown on text views. The icon font is not part of this build, so each icon is one
 * symbol of the device fonts that stands in for its glyph and takes about an icon's room.
 */
public class IconsConteyner {
    /**
     * The fields are public and mutable, and DataController holds the single static instance of
     * them.
     */
    public String icon_iconset_betslips = "☰";
    public String icon_iconset_cash = "$";
    public String icon_bonus = "★";
    public String icon_iconset_back = "←";
    public String icon_iconset_chain = "⛓";
    public String icon_iconset_settings = "⚙";
}
