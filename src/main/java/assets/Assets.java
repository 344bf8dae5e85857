/*
 * Two static handles, both set in MainGame.create: the ui atlas and the game itself.
 */
package assets;

import app.MainGame;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * The shared atlas and the running application, set at the start.
 */
public class Assets {
    public static TextureAtlas atlas;
    public static MainGame game;
}
