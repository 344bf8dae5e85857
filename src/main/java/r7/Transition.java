/*
 * Base for screen transitions: a subclass sets duration and draws both frames for a given
 * progress.
 */
package r7;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws the switch from one screen's frame to the next.
 */
public abstract class Transition {
    public float duration;

    /** progress runs from 0 to 1 over duration. */
    public abstract void render(SpriteBatch batch, Texture from, Texture to, float progress);
}
