// Stand-in for com.badlogic.gdx.math.Vector2 (middle name of the chain).
package n2;

public class Vector2 extends k_2 {
    public Vector2() {
    }

    public Vector2(float x, float y) {
        super(x, y);
    }
}
