// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ClickListener (root of the names t2.d_2, com...ClickListener): clicked on a touch-up over the actor that took the touch-down.
package t2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import q2.InputEvent;

public class ClickListener extends q2.InputListener {
    private static final float tapSquareSize = 14;
    private float touchDownX = -1, touchDownY = -1;
    private int pressedPointer = -1;
    private boolean pressed;

    public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        if (pressed) return false;
        pressed = true;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        return true;
    }

    public void j(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer) return;
        pressed = isOver(event.listenerActor, x, y);
        if (!pressed) touchDownX = touchDownY = -1;
    }

    public void k(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        if (isOver(event.listenerActor, x, y)) l((q2.f_2) event, x, y);
        pressed = false;
        pressedPointer = -1;
    }

    private boolean isOver(Actor actor, float x, float y) {
        Actor hit = actor.hit(x, y, true);
        if (hit != null && hit.isDescendantOf(actor)) return true;
        return touchDownX != -1 && Math.abs(x - touchDownX) < tapSquareSize && Math.abs(y - touchDownY) < tapSquareSize;
    }

    /** clicked */
    public void l(q2.f_2 event, float x, float y) {
        clicked((InputEvent) event, x, y);
    }

    public void clicked(InputEvent event, float x, float y) {
        clicked((com.badlogic.gdx.scenes.scene2d.InputEvent) event, x, y);
    }

    public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
    }
}
