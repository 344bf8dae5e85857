package app.action;

import q2.a_2;
import q2.b_2;

/**
 * Actions made from functions.
 */
public class Listeners {

    public interface F {
        /** Returns true when done. */
        boolean apply(float delta, b_2 actor);
    }

    /** An action that runs f each frame until f returns true. */
    public static a_2 onDrag(F f) {
        return new a_2() {
            @Override
            public boolean act(float delta) {
                return f.apply(delta, getActor());
            }
        };
    }
}
