/*
 * Application listener that owns the current screen and swaps screens, optionally with an animated
 * transition. With a transition, the old screen is drawn once into sourceBuffer before it is
 * disposed. Each later frame draws the new screen into targetBuffer and hands both textures, with
 * a 0-to-1 progress, to the Transition. Without a transition, the old screen is disposed and the
 * new one is shown at once.
 */
package app.screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import r7.Transition;

public abstract class ScreenManager implements ApplicationListener {

    public static boolean transitionsEnabled = true;
    public SpriteBatch batch;
    public BaseScreen currentScreen;
    public float elapsed;
    public FrameBuffer sourceBuffer;
    public FrameBuffer targetBuffer;
    /**
     * True when no transition is running; render then draws the current screen straight to the
     * window.
     */
    public boolean transitionDone;
    public Transition transition;

    @Override
    public void dispose() {
        if (currentScreen != null) {
            currentScreen.dispose();
        }
        // The batch and both frame buffers are created together on the first transition, so a
        // non-null batch means the buffers exist too.
        if (batch != null) {
            sourceBuffer.dispose();
            currentScreen = null;
            targetBuffer.dispose();
            batch.dispose();
            batch = null;
        }
    }

    @Override
    public void pause() {
        if (currentScreen != null) {
            currentScreen.pause();
        }
    }

    @Override
    public void resume() {
        if (currentScreen != null) {
            currentScreen.resume();
        }
    }

    @Override
    public void resize(int width, int height) {
        SceneManager.updateViewport(width, height);
        if (currentScreen != null) {
            currentScreen.onResize(width, height);
        }
    }

    @Override
    public void render() {
        if (transitionDone || !transitionsEnabled || transition == null) {
            currentScreen.renderFrame(0.0f);
            return;
        }
        // The step is capped at fixedStep (0.0333…), so a long frame cannot skip much of a
        // transition. With a 0.5 s duration and 0.1 s frames, elapsed grows by fixedStep each
        // frame, giving about 15 frames instead of 5.
        float frameDelta = Math.min(SceneManager.getFrameDelta(), SceneManager.getFixedStep());
        float totalDuration = transition.duration;
        this.elapsed = Math.min(this.elapsed + frameDelta, totalDuration);
        // On the frame where elapsed reaches the duration nothing is drawn; the next frame takes
        // the direct path above.
        if (this.elapsed >= totalDuration) {
            transition = null;
            transitionDone = true;
            SceneManager.updateViewport(480, 848);
            return;
        }
        targetBuffer.begin();
        currentScreen.renderFrame(frameDelta);
        targetBuffer.end();
        // For example, elapsed 0.2 of a 0.5 duration gives progress 0.4.
        float progress = this.elapsed / transition.duration;
        SceneManager.updateViewport(480, 848);
        transition.render(batch, sourceBuffer.getColorBufferTexture(), targetBuffer.getColorBufferTexture(), progress);
    }

    public void setScreen(BaseScreen screen) {
        setScreenWithTransition(screen, null);
    }

    public void setScreenWithTransition(BaseScreen newScreen, Transition transition) {
        System.gc();
        newScreen.setGame(this);
        if (transitionsEnabled &&
                transition != null) {
            int width = Gdx.graphics.getWidth();
            int height = Gdx.graphics.getHeight();
            this.transitionDone = false;
            if (this.batch == null) {
                this.batch = new SpriteBatch(2);
                // RGB565 buffers without depth, sized to the window at first use and reused for
                // later transitions.
                Pixmap.Format frameBufferFormat = Pixmap.Format.RGB565;
                this.sourceBuffer = new FrameBuffer(frameBufferFormat, width, height, false);
                this.targetBuffer = new FrameBuffer(frameBufferFormat, width, height, false);
            }
            if (this.currentScreen != null) {
                // Snapshot of the outgoing screen, taken before dispose empties the shared layers.
                this.sourceBuffer.begin();
                this.currentScreen.renderFrame(0.0f);
                this.sourceBuffer.end();
                this.currentScreen.dispose();
                SceneManager.updateViewport(480, 848);
            }
            this.currentScreen = newScreen;
            this.currentScreen.show();
            this.currentScreen.onResize(width, height);
            this.transition = transition;
            this.elapsed = 0.0f;
        } else {
            if (this.currentScreen != null) {
                this.currentScreen.dispose();
            }
            this.currentScreen = newScreen;
            this.currentScreen.show();
            this.currentScreen.onResize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            this.transitionDone = true;
        }
    }
}
