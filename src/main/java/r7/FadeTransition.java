/*
 * Draws both frames across the whole screen with opposite alphas. At progress 0 only the outgoing
 * frame shows and at 1 only the incoming one; at 0.25 they are drawn at alphas 0.75 and 0.25.
 */
package r7;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Cross-fades from the outgoing screen's frame to the incoming one.
 */
public class FadeTransition extends Transition {

    public FadeTransition(float duration) {
        this.duration = duration;
    }

    @Override
    public void render(SpriteBatch batch, Texture from, Texture to, float progress) {
        batch.begin();
        // The batch colour tints each draw, so its alpha sets that frame's weight.
        batch.setColor(1f, 1f, 1f, 1f - progress);
        batch.draw(from, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.setColor(1f, 1f, 1f, progress);
        batch.draw(to, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch.end();
    }
}
