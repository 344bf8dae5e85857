// Stand-in for com.badlogic.gdx.graphics.g2d.TextureRegion (with the name of an atlas region).
package z1;

import y1.Texture;

public class n_2 {
    public int regionX, regionY, regionWidth, regionHeight;
    public String name;

    public n_2(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public n_2(Texture texture, int x, int y, int width, int height) {
        setRegion(x, y, width, height);
    }

    public void setRegion(int x, int y, int width, int height) {
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    /** getRegionWidth */
    public int c() {
        return regionWidth;
    }

    /** getRegionHeight */
    public int b() {
        return regionHeight;
    }
}
