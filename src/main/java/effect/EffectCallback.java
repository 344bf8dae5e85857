/*
 * Builds one image per effect and reuses it. play sets the combo stage, and playAt resets the
 * image, places, scales and adds it to the parent, then fades it over 0.8 seconds until it removes
 * itself. stop or reset cut a run short.
 */
package effect;

import app.screen.AssetFactory;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;

/**
 * A short effect on a group: the atlas region named like the effect, shown centred on a point,
 * scaled, fading out, then removed.
 */
public class EffectCallback {
    public Group parent;
    public Image image;
    /**
     * Keeps its last value between plays until play changes it; zero leaves the scale untouched.
     */
    public int comboStage;

    public EffectCallback(Group parent, String effectName, TextureAtlas atlas) {
        this.parent = parent;
        image = AssetFactory.createImage(atlas, effectName);
        image.setOrigin(Align.center);
    }

    public void start() {
        reset();
    }

    /** The combo stage: each stage shows the next playAt a quarter larger. */
    public void play(int comboStage) {
        this.comboStage = comboStage;
    }

    public void playAt(float x, float y, float scale) {
        // Reset first, so a replay does not inherit the previous fade or scale.
        reset();
        image.setPosition(x, y, Align.center);
        // Example: scale 1 at combo stage 2 gives 1 times 1.5, so 1.5.
        image.setScale(scale * (1 + 0.25f * comboStage));
        parent.addActor(image);
        image.addAction(Actions.sequence(Actions.alpha(0f, 0.8f, Interpolation.linear), Actions.run(() -> image.remove())));
    }

    public void stop() {
        image.clearActions();
        image.remove();
    }

    /** Stops it and makes it opaque and unscaled again. */
    public void reset() {
        stop();
        image.getColor().a = 1f;
        image.setScale(1f);
    }
}
