/*
 * Wraps a function F as a scene2d Action. On every act, onDrag's action calls F with the frame
 * delta and its actor, and scene2d drops the action from the actor once F returns true.
 */
package app.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actions made from functions.
 */
public class Listeners {

    public interface F {
        /** Returns true when done. */
        boolean apply(float delta, Actor actor);
    }

    /** An action that runs f each frame until f returns true. */
    public static Action onDrag(F f) {
        return new Action() {
            @Override
            public boolean act(float delta) {
                return f.apply(delta, getActor());
            }
        };
    }
}
