// Stand-in for com.badlogic.gdx.graphics.Camera: j, k are the viewport width and height.
package y1;

public abstract class a_2 {
    public float j, k;
    public float positionX, positionY;

    public void update() {
    }
}
