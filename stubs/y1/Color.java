// Stand-in for com.badlogic.gdx.graphics.Color (second name); i is BLACK.
package y1;

public class Color extends b_2 {
    public static final Color i = new Color(0f, 0f, 0f, 1f);

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
