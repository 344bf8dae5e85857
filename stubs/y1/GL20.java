// Stand-in for com.badlogic.gdx.graphics.GL20: no GPU; it only remembers the clear colour.
package y1;

public class GL20 {
    public final float[] clearColor = new float[4];

    public void glClearColor(float r, float g, float b, float a) {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    public void glClear(int mask) {
    }
}
