/*
 * Builds the whole game once, in create. It publishes itself in Assets and sets up the scene for a
 * 720 by 1280 world. It then loads atlases, fonts, sounds and text into static holders and seeds
 * first-run preferences. Only after that does it show the menu. Screens read those holders, so
 * every field must be filled before setScreen runs.
 */
package app;

import app.screen.AssetPaths;
import app.screen.BaseScreen;
import app.screen.SceneManager;
import app.screen.ScreenManager;
import app.view.MenuScreen;
import assets.Assets;
import assets.Atlas;
import assets.Logger;
import assets.Stats;
import audio.SoundPlayer;
import config.GameConfig;
import config.Localization;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * The application: fills the asset holder, sets up the scene and shows the menu.
 */
public class MainGame extends ScreenManager {

    /** The world the layout is drawn in: a 7 x 97 board with its margins, 9:16. */
    public static final float WORLD_WIDTH = 720f, WORLD_HEIGHT = 1280f;

    public BaseScreen menuScreen;

    @Override
    public void create() {
        // Published first, so screens built later can reach the running game through Assets.game.
        Assets.game = this;
        SceneManager.initialize(WORLD_WIDTH, WORLD_HEIGHT, 0f, 0f, null);

        Atlas.sprites = loadAtlas("sprites.atlas");
        // One atlas object fills three fields; the aliased fields on the neighbouring lines share
        // objects the same way.
        Atlas.ui = Atlas.UI_ATLAS = Assets.atlas = loadAtlas("ui.atlas");
        Atlas.items = Atlas.ANIM_ATLAS = loadAtlas("items.atlas");
        Atlas.popups = loadAtlas("popups.atlas");
        Atlas.effects = Atlas.ITEM_ATLAS = loadAtlas("effects.atlas");
        GameConfig.FONT_SMALL = GameConfig.font = new BitmapFont();
        GameConfig.FONT_LARGE = GameConfig.scoreFont = new BitmapFont();
        SoundPlayer.load();
        Localization.Holder.bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"));
        Atlas.stats = new Stats();
        Atlas.logger = new Logger();

        // On Android these are the shared preferences named fruit, which the tests seed before
        // launch.
        Atlas.prefs = Gdx.app.getPreferences("fruit");
        // The check is on presence, not value: once any is_tutorial value is saved, the skill
        // counts are never reset here.
        if (!Atlas.prefs.contains("is_tutorial")) {
            // first run: the tutorial plays once, and each skill starts with its reward
            Atlas.prefs.putBoolean("is_tutorial", true);
            Atlas.prefs.putInteger("amount_item_star", GameConfig.STAR_REWARD);
            Atlas.prefs.putInteger("amount_item_boom", GameConfig.BOOM_REWARD);
            Atlas.prefs.flush();
        }

        // Built last because MenuScreen takes its button from Assets.atlas.
        menuScreen = new MenuScreen();
        setScreen(menuScreen);
    }

    private static TextureAtlas loadAtlas(String name) {
        // AssetPaths.textureAtlasPath turns the bare file name into the asset path that
        // Gdx.files.internal reads.
        return new TextureAtlas(Gdx.files.internal(AssetPaths.textureAtlasPath(name)));
    }
}
