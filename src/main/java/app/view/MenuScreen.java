/*
 * Shows one image button centred in the viewport; a click swaps to a fresh GameScreen through a
 * half-second fade.
 */
package app.view;

import app.screen.AssetFactory;
import app.screen.BaseScreen;
import app.screen.SceneLayer;
import app.screen.SceneManager;
import assets.Assets;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import r7.FadeTransition;

/**
 * The home screen: a play button that opens a new game.
 */
public class MenuScreen extends BaseScreen {

    public Image playButton;

    @Override
    public void build() {
        // Reads Assets.atlas, which MainGame.create fills before it builds this screen.
        playButton = AssetFactory.createImage(Assets.atlas, "icon_start");
        // Align.center places the image's centre, not its lower-left corner, at the viewport
        // midpoint.
        playButton.setPosition(SceneManager.getViewportWidth() / 2f, SceneManager.getViewportHeight() / 2f, Align.center);
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new GameScreen is made on every click, so each play starts a new board.
                game.setScreenWithTransition(new GameScreen(), new FadeTransition(0.5f));
            }
        });
        SceneManager.addToLayer(SceneLayer.ui, playButton);
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void onDispose() {
    }
}
