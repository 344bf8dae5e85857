// Stand-in for com.badlogic.gdx.graphics.Pixmap: pixels in memory as RGBA8888 ints.
package y1;

public class Pixmap {
    public enum Format {RGBA8888, RGB565}

    public final int width, height;
    public final int[] pixels;
    public int color;

    public Pixmap(int width, int height, Format format) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    /** setColor */
    public void B(b_2 color) {
        this.color = (int) (color.a * 255) << 24 | (int) (color.b * 255) << 16 | (int) (color.c * 255) << 8 | (int) (color.d * 255);
    }

    /** fillRectangle */
    public void r(int x, int y, int w, int h) {
        for (int py = Math.max(y, 0); py < Math.min(y + h, height); py++)
            for (int px = Math.max(x, 0); px < Math.min(x + w, width); px++)
                pixels[py * width + px] = color;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** dispose */
    public void a() {
    }
}
