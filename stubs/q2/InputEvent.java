// Stand-in for com.badlogic.gdx.scenes.scene2d.InputEvent (root of the InputEvent names; the engine creates the leaf com...InputEvent).
package q2;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class InputEvent {
    public enum Type {touchDown, touchUp, touchDragged}

    public Type type;
    public Stage stage;
    public Actor target, listenerActor;
    public float stageX, stageY;
    public int pointer, button;
    public boolean capture, handled;

    /** The stage point in the actor's local coordinates. */
    public n2.k_2 toCoordinates(Actor actor) {
        return actor.stageToLocalCoordinates(new n2.k_2(stageX, stageY));
    }
}
