// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener: g tap on a touch-up near its touch-down, e pan while dragging; b fling, d longPress, f pinch, j zoom do not fire.
package t2;

import q2.InputEvent;

public class ActorGestureListener implements q2.d_2 {
    private static final float tapSquareSize = 20;
    private float downX, downY, lastX, lastY;
    private int downPointer = -1;
    private boolean panning;

    public boolean handle(InputEvent event) {
        n2.k_2 p = event.toCoordinates(event.listenerActor);
        switch (event.type) {
            case touchDown:
                if (downPointer != -1) return false;
                downPointer = event.pointer;
                downX = lastX = event.stageX;
                downY = lastY = event.stageY;
                panning = false;
                return true;
            case touchDragged:
                if (event.pointer != downPointer) return false;
                if (!panning && (Math.abs(event.stageX - downX) > tapSquareSize || Math.abs(event.stageY - downY) > tapSquareSize)) panning = true;
                if (panning) e(event, p.l, p.m, event.stageX - lastX, event.stageY - lastY);
                lastX = event.stageX;
                lastY = event.stageY;
                return true;
            case touchUp:
                if (event.pointer != downPointer) return false;
                downPointer = -1;
                if (!panning && Math.abs(event.stageX - downX) <= tapSquareSize && Math.abs(event.stageY - downY) <= tapSquareSize)
                    g(event, p.l, p.m, 1, event.button);
                return true;
            default:
                return false;
        }
    }

    /** fling */
    public void b(InputEvent event, float velocityX, float velocityY, int button) {
    }

    /** longPress */
    public boolean d(q2.Actor actor, float x, float y) {
        return false;
    }

    /** pan */
    public void e(InputEvent event, float x, float y, float deltaX, float deltaY) {
    }

    /** pinch */
    public void f(InputEvent event, n2.Vector2 initialPointer1, n2.Vector2 initialPointer2, n2.Vector2 pointer1, n2.Vector2 pointer2) {
    }

    /** tap */
    public void g(InputEvent event, float x, float y, int count, int button) {
    }

    /** zoom */
    public void j(InputEvent event, float initialDistance, float distance) {
    }
}
