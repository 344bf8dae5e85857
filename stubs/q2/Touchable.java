// Stand-in for com.badlogic.gdx.scenes.scene2d.Touchable (root of the Touchable names; the constants are the enum q2.i_2).
package q2;

public interface Touchable {
    i_2 enabled = i_2.enabled, disabled = i_2.disabled, childrenOnly = i_2.childrenOnly;
}
