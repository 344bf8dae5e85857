package app.game;

import app.screen.AssetFactory;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class TileView extends Group {

    public Image tile;
    public Label label;

    /**
     * The label's offset is computed once here from the tile's geometry. Nothing in this class
     * recomputes it when the tile changes later.
     */
    public TileView(TextureAtlas atlas, String tileName, String text, BitmapFont color) {
        tile = AssetFactory.createImage(atlas, tileName);

        // The label color comes from the caller. The second style argument is passed as null.
        Label.LabelStyle randomDialogStyle = new Label.LabelStyle(color, null);
        this.label = new Label(text, randomDialogStyle);
        this.setSize(tile.getWidth(), tile.getHeight());
        this.setOrigin(1);
        this.addActor(tile);
        this.addActor(label);
        label.setAlignment(1);
        // center the label on the tile
        label.setPosition((float) tile.getX() + (float) tile.getWidth() / 2 - label.getWidth() / 2.0f,
                (float) tile.getY() + (float) tile.getHeight() / 2 - label.getHeight() / 2.0f);
    }

    public void setLabelPosition(float dx, float dy){
        label.moveBy(dx, dy);
    }

    public void setLabelScale(float value) {
        label.setFontScale(value);
    }

    public void setLabelSize(float dx, float dy) {
        label.setFontScale(dx, dy);
    }
}
