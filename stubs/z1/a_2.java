// Stand-in for com.badlogic.gdx.graphics.g2d.Batch (root name).
package z1;

import n2.Matrix4;

public interface a_2 {
    /** begin */
    void L();

    void end();

    void flush();

    void dispose();

    /** getTransformMatrix */
    Matrix4 o();

    void setColor(float r, float g, float b, float a);

    /** draw(region, x, y) */
    void H(n_2 region, float x, float y);

    void draw(n_2 region, float x, float y, float width, float height);

    void draw(y1.Texture texture, float x, float y, float width, float height);

    /** setProjectionMatrix(camera.combined) */
    void setProjection(y1.a_2 camera);
}
