// Stand-in for com.badlogic.gdx.scenes.scene2d.Actor (leaf name of the chain; every actor is one).
package q2;

public class b_2 extends Actor {
}
