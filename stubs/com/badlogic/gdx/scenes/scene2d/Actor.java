// Stand-in for com.badlogic.gdx.scenes.scene2d.Actor (root of the Actor names q2.Actor, q2.b_2): y-down world, align bits as libGDX's Align.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class Actor {
    private q2.Stage stage;
    private Group parent;
    private final List<q2.a_2> actions = new ArrayList<>();
    private final List<q2.d_2> listeners = new ArrayList<>(), captureListeners = new ArrayList<>();
    private q2.Touchable touchable = q2.i_2.enabled;
    private boolean visible = true;
    private float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    private final Color color = new Color(1, 1, 1, 1);

    /** The engine calls act; the work is in Q, so overrides of either run. */
    public void act(float delta) {
        Q(delta);
    }

    /** act: runs the actions, removing finished ones. */
    public void Q(float delta) {
        for (int i = 0; i < actions.size(); i++) {
            q2.a_2 action = actions.get(i);
            if (action.act(delta) && i < actions.size()) {
                int index = actions.get(i) == action ? i : actions.indexOf(action);
                if (index != -1) {
                    actions.remove(index);
                    action.setActor(null);
                    i--;
                }
            }
        }
    }

    /** draw */
    public void a0(z1.a_2 batch, float parentAlpha) {
    }

    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != q2.i_2.enabled || !visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Hands the event to the capture listeners from the root down, then to the listeners from here up. */
    public void fire(q2.InputEvent event) {
        if (event.stage == null) event.stage = stage;
        event.target = this;
        List<Actor> ascendants = new ArrayList<>();
        for (Actor p = parent; p != null; p = p.parent) ascendants.add(p);
        for (int i = ascendants.size() - 1; i >= 0; i--) ascendants.get(i).notify(event, true);
        notify(event, true);
        notify(event, false);
        for (Actor p : ascendants) p.notify(event, false);
    }

    private void notify(q2.InputEvent event, boolean capture) {
        List<q2.d_2> list = capture ? captureListeners : listeners;
        if (list.isEmpty()) return;
        event.listenerActor = this;
        event.capture = capture;
        for (q2.d_2 listener : new ArrayList<>(list)) {
            if (listener.handle(event)) {
                event.handled = true;
                if (event.type == q2.InputEvent.Type.touchDown && event.stage != null)
                    event.stage.addTouchFocus(listener, this, event.target, event.pointer, event.button);
            }
        }
    }

    public n2.k_2 parentToLocalCoordinates(n2.k_2 p) {
        float px = p.l - x - originX, py = p.m - y - originY;
        if (rotation != 0) {
            double r = Math.toRadians(rotation);
            float cos = (float) Math.cos(r), sin = (float) Math.sin(r), t = px * cos + py * sin;
            py = py * cos - px * sin;
            px = t;
        }
        p.l = px / scaleX + originX;
        p.m = py / scaleY + originY;
        return p;
    }

    public n2.k_2 stageToLocalCoordinates(n2.k_2 p) {
        if (parent != null) parent.stageToLocalCoordinates(p);
        return parentToLocalCoordinates(p);
    }

    public boolean isDescendantOf(Actor actor) {
        for (Actor a = this; a != null; a = a.parent) if (a == actor) return true;
        return false;
    }

    public q2.Stage getStage() {
        return stage;
    }

    public void setStage(q2.Stage stage) {
        this.stage = stage;
    }

    public Group getParent() {
        return parent;
    }

    void setParent(Group parent) {
        this.parent = parent;
    }

    public boolean remove() {
        return parent != null && parent.removeActor(this);
    }

    /** remove */
    public boolean D0() {
        return remove();
    }

    public void addAction(q2.a_2 action) {
        action.setActor((q2.b_2) this);
        actions.add(action);
    }

    /** addAction */
    public void R(q2.a_2 action) {
        addAction(action);
    }

    public void clearActions() {
        for (q2.a_2 action : actions) action.setActor(null);
        actions.clear();
    }

    /** clearActions */
    public void W() {
        clearActions();
    }

    public boolean addListener(q2.d_2 listener) {
        return !listeners.contains(listener) && listeners.add(listener);
    }

    /** addListener */
    public boolean T(q2.d_2 listener) {
        return addListener(listener);
    }

    public boolean addCaptureListener(q2.d_2 listener) {
        return !captureListeners.contains(listener) && captureListeners.add(listener);
    }

    /** clear: actions and listeners (a Group also drops its children) */
    public void V() {
        clearActions();
        X();
    }

    /** clearListeners */
    public void X() {
        listeners.clear();
        captureListeners.clear();
    }

    /** setName: nothing looks actors up by name */
    public void K0(String name) {
    }

    public q2.Touchable getTouchable() {
        return touchable;
    }

    public void setTouchable(q2.Touchable touchable) {
        this.touchable = touchable;
    }

    /** setTouchable */
    public void U0(q2.Touchable touchable) {
        setTouchable(touchable);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** setVisible */
    public void V0(boolean visible) {
        setVisible(visible);
    }

    /** setZIndex */
    public boolean Z0(int index) {
        if (parent == null) return false;
        List<Actor> children = parent.l1();
        if (children.size() <= 1) return false;
        index = Math.min(index, children.size() - 1);
        if (children.get(index) == this || !children.remove(this)) return false;
        children.add(index, this);
        return true;
    }

    public float getX() {
        return x;
    }

    /** getX */
    public float p0() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** getY */
    public float r0() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    /** getWidth */
    public float o0() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** getHeight */
    public float f0() {
        return height;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setPosition */
    public void N0(float x, float y) {
        setPosition(x, y);
    }

    /** The point given is where the aligned edge or centre goes; top is the smaller y. */
    public void setPosition(float x, float y, int align) {
        if ((align & 16) != 0) x -= width;
        else if ((align & 8) == 0) x -= width / 2;
        if ((align & 4) != 0) y -= height;
        else if ((align & 2) == 0) y -= height / 2;
        setPosition(x, y);
    }

    /** setPosition(x, y, align) */
    public void O0(float x, float y, int align) {
        setPosition(x, y, align);
    }

    public void moveBy(float dx, float dy) {
        setPosition(x + dx, y + dy);
    }

    /** moveBy */
    public void z0(float dx, float dy) {
        moveBy(dx, dy);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setSize */
    public void S0(float width, float height) {
        setSize(width, height);
    }

    /** setWidth */
    public void W0(float width) {
        this.width = width;
    }

    /** setHeight */
    public void J0(float height) {
        this.height = height;
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setOrigin(int align) {
        setOrigin((align & 8) != 0 ? 0 : (align & 16) != 0 ? width : width / 2,
                (align & 2) != 0 ? 0 : (align & 4) != 0 ? height : height / 2);
    }

    /** setOrigin(align) */
    public void L0(int align) {
        setOrigin(align);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float degrees) {
        rotation = degrees;
    }

    /** setRotation */
    public void P0(float degrees) {
        rotation = degrees;
    }

    public float getScaleX() {
        return scaleX;
    }

    /** getScaleX */
    public float k0() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    /** getScaleY */
    public float l0() {
        return scaleY;
    }

    public void setScale(float scale) {
        R0(scale, scale);
    }

    /** setScale */
    public void Q0(float scale) {
        R0(scale, scale);
    }

    /** A subclass may give this its own meaning (FruitSprite does), so the engine never calls it. */
    public void setScale(float scaleX, float scaleY) {
        R0(scaleX, scaleY);
    }

    /** setScale(scaleX, scaleY), as the engine's own setters and actions use it */
    public void R0(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public Color getColor() {
        return color;
    }

    /** getColor */
    public Color N() {
        return color;
    }
}
