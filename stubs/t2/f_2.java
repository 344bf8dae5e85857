// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.DragListener (root of the names): n dragStart once the touch leaves a 14 px tap square, m drag after it.
package t2;

import q2.InputEvent;

public class f_2 extends q2.InputListener {
    private static final float tapSquareSize = 14;
    private float touchDownX = -1, touchDownY = -1;
    private int pressedPointer = -1;
    private boolean dragging;

    public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1) return false;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        return true;
    }

    public void j(InputEvent event, float x, float y, int pointer) {
        if (pointer != pressedPointer) return;
        if (!dragging && (Math.abs(touchDownX - x) > tapSquareSize || Math.abs(touchDownY - y) > tapSquareSize)) {
            dragging = true;
            n((q2.f_2) event, x, y, pointer);
        }
        if (dragging) m((q2.f_2) event, x, y, pointer);
    }

    public void k(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        dragging = false;
        pressedPointer = -1;
    }

    /** drag */
    public void m(q2.f_2 event, float x, float y, int pointer) {
        m((com.badlogic.gdx.scenes.scene2d.InputEvent) event, x, y, pointer);
    }

    public void m(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
    }

    /** dragStart */
    public void n(q2.f_2 event, float x, float y, int pointer) {
        n((com.badlogic.gdx.scenes.scene2d.InputEvent) event, x, y, pointer);
    }

    public void n(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y, int pointer) {
    }
}
