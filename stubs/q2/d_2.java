// Stand-in for com.badlogic.gdx.scenes.scene2d.EventListener.
package q2;

public interface d_2 {
    boolean handle(InputEvent event);
}
