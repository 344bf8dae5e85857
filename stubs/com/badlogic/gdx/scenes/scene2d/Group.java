// Stand-in for com.badlogic.gdx.scenes.scene2d.Group (root of the Group names q2.Group, q2.e_2).
package com.badlogic.gdx.scenes.scene2d;

import java.util.ArrayList;
import java.util.List;

public class Group extends q2.b_2 {
    private final List<Actor> children = new ArrayList<>();

    /** act: the actions, then each child's act */
    @Override
    public void Q(float delta) {
        super.Q(delta);
        for (Actor child : children.toArray(new Actor[0])) child.act(delta);
    }

    /** draw: the visible children */
    @Override
    public void a0(z1.a_2 batch, float parentAlpha) {
        parentAlpha *= N().d;
        for (Actor child : children.toArray(new Actor[0])) if (child.isVisible()) child.a0(batch, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() == q2.i_2.disabled || !isVisible()) return null;
        n2.k_2 p = new n2.k_2();
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            p.l = x;
            p.m = y;
            child.parentToLocalCoordinates(p);
            Actor hit = child.hit(p.l, p.m, touchable);
            if (hit != null) return hit;
        }
        return super.hit(x, y, touchable);
    }

    public void addActor(Actor actor) {
        if (actor.getParent() != null) {
            if (actor.getParent() == this) return;
            actor.getParent().removeActor(actor);
        }
        children.add(actor);
        actor.setParent(this);
        actor.setStage(getStage());
    }

    /** addActor */
    public void c1(Actor actor) {
        addActor(actor);
    }

    public boolean removeActor(Actor actor) {
        int index = children.indexOf(actor);
        if (index == -1) return false;
        if (getStage() != null) getStage().cancelTouchFocus(actor);
        children.remove(index);
        actor.setParent(null);
        actor.setStage(null);
        return true;
    }

    /** getChildren: the live list, in drawing order */
    public List<Actor> l1() {
        return children;
    }

    public void clearChildren() {
        for (Actor child : children.toArray(new Actor[0])) removeActor(child);
    }

    /** clear: children, actions and listeners */
    @Override
    public void V() {
        super.V();
        clearChildren();
    }

    @Override
    public void setStage(q2.Stage stage) {
        super.setStage(stage);
        for (Actor child : children) child.setStage(stage);
    }
}
