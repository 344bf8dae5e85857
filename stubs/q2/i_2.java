// Stand-in for com.badlogic.gdx.scenes.scene2d.Touchable (leaf of the chain: the enum itself).
package q2;

public enum i_2 implements com.badlogic.gdx.scenes.scene2d.Touchable {
    enabled, disabled, childrenOnly
}
