/*
 * Keeps one ShapeRenderer for the whole program; the public field and getShapeRenderer hand out
 * the same object.
 */
package app.screen;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class SharedRenderer {
    /**
     * One shared instance, created when the class loads, with 1000 passed to its constructor.
     */
    public static ShapeRenderer shapeRenderer = new ShapeRenderer(1000);

    public static ShapeRenderer getShapeRenderer() {
        return shapeRenderer;
    }
}
