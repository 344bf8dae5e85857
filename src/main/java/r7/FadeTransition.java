package r7;

import q1.Gdx;
import y1.m_2;
import z1.SpriteBatch;

/**
 * Cross-fades from the outgoing screen's frame to the incoming one.
 */
public class FadeTransition extends Transition {

    public FadeTransition(float duration) {
        this.duration = duration;
    }

    @Override
    public void render(SpriteBatch batch, m_2 from, m_2 to, float progress) {
        batch.L();
        batch.setColor(1f, 1f, 1f, 1f - progress);
        batch.draw(from, 0, 0, Gdx.b.getWidth(), Gdx.b.getHeight());
        batch.setColor(1f, 1f, 1f, progress);
        batch.draw(to, 0, 0, Gdx.b.getWidth(), Gdx.b.getHeight());
        batch.end();
    }
}
