// Stand-in for com.badlogic.gdx.math.Vector2 (root of the Vector2 names): l, m are x, y.
package n2;

public class k_2 {
    public float l, m;

    public k_2() {
    }

    public k_2(float x, float y) {
        l = x;
        m = y;
    }
}
