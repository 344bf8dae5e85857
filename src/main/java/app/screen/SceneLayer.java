/*
 * Fixed set of scene layers, each bound to one shared PausableGroup on the stage. Declaration
 * order is draw order: initLayers adds the groups in values() order, and later stage children draw
 * over earlier ones, so bottom is drawn first and top last. Every layer uses childrenOnly, so a
 * layer group never takes hits itself and only its children do.
 */
package app.screen;

import java.util.Comparator;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public enum SceneLayer {
    bottom("bottom", Touchable.childrenOnly),
    map("map", Touchable.childrenOnly),
    sprite("sprite", Touchable.childrenOnly),
    effect("effect", Touchable.childrenOnly),
    ui("ui", Touchable.childrenOnly),
    top("top", Touchable.childrenOnly);

    public String name;
    public Comparator<Actor> sortComparator;
    public Touchable childrenMode;
    public PausableGroup group;

    private SceneLayer(String name, Touchable childrenMode) {
        this.name = name;
        this.childrenMode = childrenMode;
    }

    /**
     * Builds an ascending getY() order, but the stored result is always null, so sortLayers skips
     * every layer.
     */
    public final void updateComparator() {
        Comparator<Actor> comparator = new Comparator<Actor>() {
            public int compare(Actor actor1, Actor actor2) {
                if (actor1.getY() < actor2.getY())
                    return -1;
                if (actor1.getY() > actor2.getY())
                    return 1;
                return 0;
            }
        };
        // every layer turns sorting off
        comparator = null;
        this.sortComparator = comparator;
    }

    public Comparator<Actor> getComparator() {
        return sortComparator;
    }

    public PausableGroup getGroup() {
        return group;
    }

    /**
     * Must run before getGroup is used. Calling it again replaces the group reference for the
     * whole app, since enum constants are singletons.
     */
    public void attachGroup(PausableGroup group) {
        this.group = group;
        this.group.setName(this.name);
        this.group.setTouchable(childrenMode);
        updateComparator();
    }
}
