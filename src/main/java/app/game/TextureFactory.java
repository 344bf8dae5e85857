package app.game;

import y1.b_2;
import y1.k_2;
import y1.m_2;

public class TextureFactory {
    /**
     * Returns a new 1x1 texture built from a pixmap with the given color. The caller owns the
     * returned texture.
     */
    public static m_2 createTexture(b_2 color) {
        k_2 colorPixmap = new k_2(1, 1, k_2.c_2.RGBA8888);
        colorPixmap.B(color);
        colorPixmap.r(0, 0, 1, 1);
        m_2 filledTexture = new m_2(colorPixmap);
        colorPixmap.a();
        return filledTexture;
    }
}
