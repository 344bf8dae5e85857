/*
 * A tile image with a text label centred on it, grouped so both move and scale together. The
 * helper methods adjust only the label afterwards.
 */
package app.game;

import app.screen.AssetFactory;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class TileView extends Group {

    public Image tile;
    public Label label;

    public TileView(TextureAtlas atlas, String tileName, String text, BitmapFont font) {
        tile = AssetFactory.createImage(atlas, tileName);

        // The label font comes from the caller. The style's color is passed as null.
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, null);
        this.label = new Label(text, labelStyle);
        // Sizing the group to the tile makes the centre origin the tile's middle, so scaling and
        // rotation pivot there.
        this.setSize(tile.getWidth(), tile.getHeight());
        this.setOrigin(Align.center);
        this.addActor(tile);
        this.addActor(label);
        label.setAlignment(Align.center);
        // center the label on the tile
        label.setPosition(tile.getX() + tile.getWidth() / 2 - label.getWidth() / 2.0f,
                tile.getY() + tile.getHeight() / 2 - label.getHeight() / 2.0f);
    }

    /**
     * Moves by an offset from the current place, not to absolute coordinates, so repeated calls
     * add up.
     */
    public void setLabelPosition(float dx, float dy){
        label.moveBy(dx, dy);
    }

    /**
     * Changing the font scale does not re-centre the label.
     */
    public void setLabelScale(float value) {
        label.setFontScale(value);
    }

    public void setLabelSize(float scaleX, float scaleY) {
        label.setFontScale(scaleX, scaleY);
    }
}
