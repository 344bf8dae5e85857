// Stand-in for com.badlogic.gdx.graphics.glutils.ShapeRenderer (likely): only constructed.
package l2;

public class p_2 {
    public p_2(int maxVertices) {
    }
}
