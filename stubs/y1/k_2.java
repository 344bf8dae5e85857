// Stand-in for com.badlogic.gdx.graphics.Pixmap (leaf name); c_2 is its Format under the other name.
package y1;

public class k_2 extends Pixmap {
    public enum c_2 {RGBA8888, RGB565}

    public k_2(int width, int height, c_2 format) {
        super(width, height, Format.valueOf(format.name()));
    }
}
