// Stand-in for com.badlogic.gdx.scenes.scene2d.InputEvent (middle name of the chain).
package q2;

public class f_2 extends InputEvent {
}
