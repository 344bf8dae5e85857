// Stand-in for a com.badlogic.gdx.utils.viewport Viewport (likely FitViewport), the stage's.
package x2;

public class a_2 extends g_2 {
    public a_2(float worldWidth, float worldHeight) {
        super(worldWidth, worldHeight);
    }
}
