package app.screen;

import y1.Texture;
import z1.b_2;

public abstract class AssetPaths {
    public static Texture.TextureFilter minFilter = Texture.TextureFilter.Linear;
    public static Texture.TextureFilter magFilter = Texture.TextureFilter.Linear;
    public static b_2 defaultAtlas = null;

    /**
     * The name is appended as given. For example, "a.fnt" gives "font/a.fnt".
     */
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
