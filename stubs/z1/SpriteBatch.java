// Stand-in for com.badlogic.gdx.graphics.g2d.SpriteBatch: no GPU, so draws go nowhere; begin/end state is kept.
package z1;

import l2.ShaderProgram;
import n2.Matrix4;

public class SpriteBatch implements Batch {
    public final int size;
    public final ShaderProgram shader;
    public final Matrix4 transform = new Matrix4();
    public final y1.Color color = new y1.Color(1f, 1f, 1f, 1f);
    public y1.a_2 camera;
    public boolean drawing;

    public SpriteBatch(int size) {
        this(size, null);
    }

    public SpriteBatch(int size, ShaderProgram shader) {
        this.size = size;
        this.shader = shader;
    }

    @Override
    public void L() {
        if (drawing)
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    @Override
    public void end() {
        if (!drawing)
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    @Override
    public void flush() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public Matrix4 o() {
        return transform;
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        color.a = r;
        color.b = g;
        color.c = b;
        color.d = a;
    }

    @Override
    public void H(n_2 region, float x, float y) {
        draw(region, x, y, region.c(), region.b());
    }

    @Override
    public void draw(n_2 region, float x, float y, float width, float height) {
        checkDrawing();
    }

    @Override
    public void draw(y1.Texture texture, float x, float y, float width, float height) {
        checkDrawing();
    }

    @Override
    public void setProjection(y1.a_2 camera) {
        this.camera = camera;
    }

    private void checkDrawing() {
        if (!drawing)
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }
}
