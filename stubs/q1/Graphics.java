// Stand-in for com.badlogic.gdx.Graphics: the surface size and the frame delta, kept by the backend.
package q1;

public class Graphics {
    public int width, height;
    public float deltaTime;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** getDeltaTime, in seconds. */
    public float d() {
        return deltaTime;
    }
}
