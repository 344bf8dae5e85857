// Stand-in for com.badlogic.gdx.scenes.scene2d.Action.
package q2;

public abstract class a_2 {
    private b_2 actor;

    /** Returns true when the action is done. */
    public abstract boolean act(float delta);

    public b_2 getActor() {
        return actor;
    }

    public void setActor(b_2 actor) {
        this.actor = actor;
    }

    public void restart() {
    }
}
