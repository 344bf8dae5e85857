/*
 * Scene2d group whose children stop acting while paused is true but are still drawn.
 */
package app.screen;

import com.badlogic.gdx.scenes.scene2d.Group;

public class PausableGroup extends Group {

    public boolean paused;

    @Override
    public void act(float delta) {
        if (!paused) {
            super.act(delta);
        }
    }
}
