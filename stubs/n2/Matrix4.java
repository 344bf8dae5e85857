// Stand-in for com.badlogic.gdx.math.Matrix4: an identity matrix, nothing computes with it.
package n2;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
}
