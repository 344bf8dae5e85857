// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ClickListener (middle name of the chain).
package t2;

public class d_2 extends ClickListener {
}
