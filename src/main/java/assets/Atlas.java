package assets;

import q1.Preferences;
import z1.m_2;

/**
 * The game's global assets and services. The start fills every field before any screen is built.
 */
public class Atlas {
    public static Preferences prefs;
    public static m_2 sprites, ui, items, popups, effects, UI_ATLAS, ITEM_ATLAS, ANIM_ATLAS;
    public static Ads ads;
    public static Stats stats;
    public static Logger logger;
}
