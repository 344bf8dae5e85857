// Stand-in for com.badlogic.gdx.scenes.scene2d.Group (leaf name of the chain).
package q2;

public class e_2 extends Group {
}
