// Stand-in for com.badlogic.gdx.graphics.OrthographicCamera (first name); always y-down here; o is the zoom.
package y1;

public class j_2 extends a_2 {
    public float o = 1f;

    /** setToOrtho(yDown, viewportWidth, viewportHeight) */
    public void e(boolean yDown, float w, float h) {
        j = w;
        k = h;
        positionX = w / 2f;
        positionY = h / 2f;
        update();
    }

    /** translate */
    public void f(float dx, float dy) {
        positionX += dx;
        positionY += dy;
    }
}
