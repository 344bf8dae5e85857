/*
 * Static holders read across the game. Some fields share one object: ui and UI_ATLAS, items and
 * ANIM_ATLAS, effects and ITEM_ATLAS.
 */
package assets;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The game's global assets and services. The start fills every field before any screen is built.
 */
public class Atlas {
    public static Preferences prefs;
    public static TextureAtlas sprites, ui, items, popups, effects, UI_ATLAS, ITEM_ATLAS, ANIM_ATLAS;
    public static Ads ads;
    public static Stats stats;
    public static Logger logger;
}
