// Stand-in for com.badlogic.gdx.graphics.GL20: no GPU; clearing does nothing.
package y1;

public class GL20 {
    public void glClearColor(float r, float g, float b, float a) {
    }

    public void glClear(int mask) {
    }
}
