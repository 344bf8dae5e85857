// Stand-in for com.badlogic.gdx.scenes.scene2d.Group (middle name of the chain; members in the root).
package q2;

public class Group extends com.badlogic.gdx.scenes.scene2d.Group {
}
