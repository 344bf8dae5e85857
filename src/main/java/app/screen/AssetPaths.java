/*
 * Holds app-wide texture filter and default font settings, and builds asset file paths by putting
 * a folder in front of a bare name; for example soundPath("hit.ogg") gives "sound/hit.ogg".
 */
package app.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public abstract class AssetPaths {
    public static Texture.TextureFilter minFilter = Texture.TextureFilter.Linear;
    public static Texture.TextureFilter magFilter = Texture.TextureFilter.Linear;
    public static BitmapFont defaultFont = null;

    public static String fontPath(String name) {
        return "font/" + name;
    }

    public static String soundPath(String name) {
        return "sound/" + name;
    }

    public static String textureAtlasPath(String name) {
        return "textureAtlas/" + name;
    }
}
