/*
 * A single helper that wraps an atlas region in a scene2d Image; MenuScreen and EffectCallback get
 * their images from it.
 */
package app.screen;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Builds images from atlas regions.
 */
public class AssetFactory {
    /** An image of the region, sized like it. */
    public static Image createImage(TextureAtlas atlas, String region) {
        return new Image(atlas.findRegion(region));
    }
}
