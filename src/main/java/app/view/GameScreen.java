/*
 * Sets up a play round: a group added to the ui layer, a shake effect, and a GameBoard that gets
 * this screen and starts its first round. Each update feeds the frame delta and the camera to the
 * shake, and shake restarts it.
 */
package app.view;

import app.game.ShakeEffect;
import app.screen.BaseScreen;
import app.screen.SceneLayer;
import app.screen.SceneManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import game.GameBoard;

/**
 * The game: the board on its own group in the ui layer, and the camera shake.
 */
public class GameScreen extends BaseScreen {

    public Group stage;
    public ShakeEffect shakeEffect;
    public GameBoard board;

    @Override
    public void build() {
        stage = new Group();
        SceneManager.addToLayer(SceneLayer.ui, stage);
        shakeEffect = new ShakeEffect(10f, 0.3f);
        board = new GameBoard(this);
        board.startNewRound();
    }

    public void shake() {
        shakeEffect.reset();
    }

    @Override
    public void onUpdate() {
        shakeEffect.applyShake(SceneManager.getFrameDelta(), SceneManager.getCamera());
    }

    @Override
    public void onDispose() {
    }
}
