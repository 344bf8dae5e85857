package app.game;

import app.screen.SceneManager;
import n2.j_2;
import q2.e_2;
import t2.k_2;
import z1.a_2;
import z1.m_2;
import z1.n_2;

/**
 * The clip rectangle starts at (x, y) and spans width*scaleX by height*scaleY. Lowering the scale
 * hides more of the region instead of resizing it.
 */
public class FruitSprite extends e_2 {

    public n_2 region;
    public j_2 motion, targetMotion;
    public float x, y, width, height;
    public float scaleX = 1f, scaleY = 1f;

    public FruitSprite(float x, float y, m_2 atlas, String name) {
        region = atlas.g(name);
        width = region.c();
        height = region.b();
        this.x = x;
        this.y = y;
        motion = new j_2();
        // The target starts at full, unscaled size, matching scaleX = scaleY = 1.
        targetMotion = new j_2(x, y, width, height);
    }

    @Override
    public void a0(a_2 batch, float parentAlpha) {
        super.a0(batch, parentAlpha);
        // draw the region clipped to the scaled area; what was drawn before is flushed unclipped
        batch.flush();
        k_2.b(SceneManager.getCamera(), batch.o(), targetMotion, motion);
        if (k_2.e(motion)) {
            batch.H(region, x, y);
            // The flush stays inside the clipped branch, so the region is drawn before k_2.d()
            // runs.
            batch.flush();
            k_2.d();
        }
    }

    /**
     * Scale is not clamped, so repeated calls can drive the clip size to zero or below. Example:
     * width 100, shrink(0.25f, 0) gives a clip width of 75.
     */
    public void shrink(float dx, float dy){
        scaleX -= dx;
        scaleY -= dy;
        targetMotion.b(x, y, width * scaleX, height * scaleY);
    }

    public void setScale(float scaleX, float scaleY){
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        targetMotion.b(x, y, width * scaleX, height * scaleY);
    }

    /**
     * This does the same as setScale.
     */
    public void resetScale(float scaleX, float scaleY){
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        targetMotion.b(x, y, width * scaleX, height * scaleY);
    }

}
