package r7;

import y1.m_2;
import z1.SpriteBatch;

/**
 * Draws the switch from one screen's frame to the next.
 */
public abstract class Transition {
    public float duration;

    /** progress runs from 0 to 1 over duration. */
    public abstract void render(SpriteBatch batch, m_2 from, m_2 to, float progress);
}
