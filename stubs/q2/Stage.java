// Stand-in for com.badlogic.gdx.scenes.scene2d.Stage: acts and draws the actor tree and hands screen touches to its listeners.
package q2;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public class Stage implements q1.InputProcessor {
    private final x2.g_2 viewport;
    private final z1.a_2 batch;
    private final Group root = new Group();
    /** Touch focus: the listeners that took a touch-down get the drags and the touch-up of that pointer. */
    private final List<Focus> touchFocuses = new ArrayList<>();

    private record Focus(d_2 listener, Actor listenerActor, Actor target, int pointer, int button) {
    }

    public Stage(x2.g_2 viewport, z1.a_2 batch) {
        this.viewport = viewport;
        this.batch = batch;
        root.setStage(this);
    }

    /** act */
    public void O(float delta) {
        root.act(delta);
    }

    /** draw */
    public void a0() {
        viewport.getCamera().update();
        if (!root.isVisible()) return;
        batch.setProjection(viewport.getCamera());
        batch.L();
        root.a0(batch, 1f);
        batch.end();
    }

    /** getRoot */
    public Group j0() {
        return root;
    }

    /** getCamera */
    public y1.OrthographicCamera f0() {
        return viewport.getCamera();
    }

    /** getViewport */
    public x2.g_2 k0() {
        return viewport;
    }

    /** addActor */
    public void Q(Actor actor) {
        root.addActor(actor);
    }

    /** addCaptureListener */
    public boolean R(d_2 listener) {
        return root.addCaptureListener(listener);
    }

    /** addListener */
    public boolean S(d_2 listener) {
        return root.addListener(listener);
    }

    public b_2 hit(float stageX, float stageY, boolean touchable) {
        n2.k_2 p = root.parentToLocalCoordinates(new n2.k_2(stageX, stageY));
        return (b_2) root.hit(p.l, p.m, touchable);
    }

    public void addTouchFocus(d_2 listener, Actor listenerActor, Actor target, int pointer, int button) {
        touchFocuses.add(new Focus(listener, listenerActor, target, pointer, button));
    }

    /** Ends the touches the actor's listeners hold, with a touch-up far away from everything. */
    public void cancelTouchFocus(Actor listenerActor) {
        for (Focus focus : touchFocuses.toArray(new Focus[0])) {
            if (focus.listenerActor != listenerActor || !touchFocuses.remove(focus)) continue;
            InputEvent event = event(InputEvent.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE, focus.pointer, focus.button);
            event.target = focus.target;
            event.listenerActor = listenerActor;
            focus.listener.handle(event);
        }
    }

    private InputEvent event(InputEvent.Type type, float stageX, float stageY, int pointer, int button) {
        InputEvent event = new com.badlogic.gdx.scenes.scene2d.InputEvent();
        event.type = type;
        event.stage = this;
        event.stageX = stageX;
        event.stageY = stageY;
        event.pointer = pointer;
        event.button = button;
        return event;
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        InputEvent event = event(InputEvent.Type.touchDown, viewport.toStageX(screenX), viewport.toStageY(screenY), pointer, button);
        Actor target = hit(event.stageX, event.stageY, true);
        if (target != null) target.fire(event);
        else if (root.getTouchable() == Touchable.enabled) root.fire(event);
        return event.handled;
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocus(InputEvent.Type.touchDragged, screenX, screenY, pointer, -1);
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocus(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
    }

    private boolean toFocus(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        InputEvent event = event(type, viewport.toStageX(screenX), viewport.toStageY(screenY), pointer, button);
        boolean up = type == InputEvent.Type.touchUp;
        for (Focus focus : touchFocuses.toArray(new Focus[0])) {
            if (focus.pointer != pointer || up && focus.button != button) continue;
            if (up ? !touchFocuses.remove(focus) : !touchFocuses.contains(focus)) continue;
            event.target = focus.target;
            event.listenerActor = focus.listenerActor;
            if (focus.listener.handle(event)) event.handled = true;
        }
        return event.handled;
    }
}
