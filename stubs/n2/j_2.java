// Stand-in for com.badlogic.gdx.math.Rectangle.
package n2;

public class j_2 {
    public float x, y, width, height;

    public j_2() {
    }

    public j_2(float x, float y, float width, float height) {
        b(x, y, width, height);
    }

    /** set(x, y, width, height) */
    public j_2 b(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }
}
