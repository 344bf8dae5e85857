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
import q1.Gdx;
import u2.j_2;
import z1.b_2;
import z1.m_2;

/**
 * The application: fills the asset holder, sets up the scene and shows the menu.
 */
public class MainGame extends ScreenManager {

    /** The world the layout is drawn in: a 7 x 97 board with its margins, 9:16. */
    public static final float WORLD_WIDTH = 720f, WORLD_HEIGHT = 1280f;

    public BaseScreen menuScreen;

    @Override
    public void create() {
        Assets.game = this;
        SceneManager.initialize(WORLD_WIDTH, WORLD_HEIGHT, 0f, 0f, null);

        Atlas.sprites = loadAtlas("sprites.atlas");
        Atlas.ui = Atlas.UI_ATLAS = Assets.atlas = loadAtlas("ui.atlas");
        Atlas.items = Atlas.ANIM_ATLAS = loadAtlas("items.atlas");
        Atlas.popups = loadAtlas("popups.atlas");
        Atlas.effects = Atlas.ITEM_ATLAS = loadAtlas("effects.atlas");
        GameConfig.FONT_SMALL = GameConfig.font = new b_2();
        GameConfig.FONT_LARGE = GameConfig.scoreFont = new b_2();
        SoundPlayer.load();
        Localization.Holder.bundle = new j_2(Gdx.e.internal("i18n/strings.properties"));
        Atlas.stats = new Stats();
        Atlas.logger = new Logger();

        Atlas.prefs = Gdx.a.getPreferences("fruit");
        if (!Atlas.prefs.contains("is_tutorial")) {
            // first run: the tutorial plays once, and each skill starts with its reward
            Atlas.prefs.putBoolean("is_tutorial", true);
            Atlas.prefs.c("amount_item_star", GameConfig.STAR_REWARD);
            Atlas.prefs.c("amount_item_boom", GameConfig.BOOM_REWARD);
            Atlas.prefs.flush();
        }

        menuScreen = new MenuScreen();
        setScreen(menuScreen);
    }

    private static m_2 loadAtlas(String name) {
        return new m_2(Gdx.e.internal(AssetPaths.textureAtlasPath(name)));
    }
}
