// Stand-in for a second com.badlogic.gdx.utils.viewport Viewport; the files make one and drop it.
package x2;

public class b_2 extends g_2 {
    public b_2(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
