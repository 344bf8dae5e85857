// Stand-in for com.badlogic.gdx.scenes.scene2d.Actor (middle name of the chain; members in the root).
package q2;

public class Actor extends com.badlogic.gdx.scenes.scene2d.Actor {
}
