/*
 * Builds a 1x1 texture filled with one colour for solid fills. The pixmap is freed once uploaded,
 * and the caller must dispose the texture.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class TextureFactory {
    public static Texture createTexture(Color color) {
        Pixmap colorPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        colorPixmap.setColor(color);
        colorPixmap.fillRectangle(0, 0, 1, 1);
        Texture filledTexture = new Texture(colorPixmap);
        colorPixmap.dispose();
        return filledTexture;
    }
}
