/*
 * Builds and runs the in-game HUD as a scene2d Group laid over a GameBoard: the background, star
 * and boom item buttons with their counts, time and score bars, a round banner, a completion
 * banner, and popups for game over, a quote and reward ads. The constructor creates the particle
 * effects and stacks six child layers in draw order. It then calls the build methods in a fixed
 * order, because later ones position against widgets that earlier ones create. Item clicks toggle
 * the shared flags starSkillActive and boomSkillActive and the board's itemMode, or open the ads
 * popup when the count is zero. A successful ad refills the count and saves it through BoardLogic.
 * act() ticks the board's countdown once per second while the game is neither paused nor ended,
 * and most animations end in Actions.run callbacks that return each actor to its hidden starting
 * state so it can be shown again.
 */
package app.tutorial;

import assets.Atlas;
import audio.SoundPlayer;
import game.GameBoard;
import config.GameConfig;
import config.Localization;
import effect.EffectCallback;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

import app.screen.AssetFactory;
import app.screen.SceneManager;

import app.game.BoardLogic;
import app.game.FruitSprite;
import app.game.TextureFactory;
import app.game.TileView;

/**
 * Every widget is a public field. The static fields tableImage, scoreLineX, scoreLineY and
 * clockPosition are overwritten by each new instance, so they hold the positions of the instance
 * built most recently.
 */
public class LevelScreen extends Group {

    /**
     * Both values are read from the viewport once, when the object is built. Doubling them gives
     * the full viewport size, which is used for the group, the background and the dim overlay.
     */
    public final float halfWidth = SceneManager.getViewportWidth() / 2.0f, halfHeight = SceneManager.getViewportHeight() / 2.0f;
    public GameBoard game;
    /**
     * All of these draw into effectLayer. completeEffect is created in buildCompletePanel rather
     * than in the constructor.
     */
    public EffectCallback completeEffect, comboEffect, loveEffect, laserEffect, scoreEffect, lineEffect, bonusEffect, lostEffect, boomEffect, starEffect;
    public Label tutorialSkillText, resultRoundText, resultScoreText, resultGoalText;
    public TileView adsOkButton;
    /**
     * Collects frame delta in seconds inside act and is set back to 0 each time it reaches one
     * second.
     */
    public float tickTimer = 0;
    public Image starFlare, boomFlare, pauseIcon, skillFlare;
    /**
     * Copies the reference once at field initialization, so this instance keeps the bundle it
     * started with even if Holder.bundle is assigned again later.
     */
    public I18NBundle textBundle = Localization.Holder.bundle;
    /**
     * The click handlers never leave both flags true: turning one skill on clears the other.
     */
    public boolean starSkillActive = false;
    public boolean boomSkillActive = false;
    /**
     * Draw order comes from the addActor calls in the constructor, not from the order of this
     * declaration.
     */
    public Group mainPanel = new Group(), effectLayer = new Group(), overlayLayer = new Group(), modalLayer = new Group(), hudLayer = new Group();
    public static Image tableImage;
    public Group skillLayer = new Group();
    /**
     * These are aliases, not new groups: itemLayer and boardLayer point at the same object as
     * skillLayer, so adding to any of the three adds to one group.
     */
    public Group itemLayer = skillLayer, boardLayer = skillLayer;
    public Group mainLayer = mainPanel;
    public Image dimOverlay;
    public Group scorePanel, timePanel, roundPanel, completePanel, starPanel, boomPanel, skillPanel;
    public Image timeBackground, scoreBackground;
    public Label goalText, scoreText, timeText, roundLabel, completeText, roundText, starCountText, boomCountText;
    /**
     * Set by buildScorePanel to scorePanel's position in this group's coordinates.
     */
    public static float scoreLineX, scoreLineY;
    /**
     * Set by buildTimePanel.
     */
    public static Vector2 clockPosition;
    public static void playLineSound() {
        SoundPlayer.play("line", 1);
    }
    public FruitSprite timeBar, scoreBar;
    public Group gameOverPopup;
    public Group adsPopup;
    public Group quotePanel;
    public Image adsStarIcon, adsBoomIcon, adsCloseButton;
    public Label adsRewardText;
    /**
     * Sets the banner's alpha to 0 so it vanishes as the laser effect plays at screen center.
     * hideRoundPanelAndReset sets the alpha back to 1 before the next showing.
     */
    private void playLaserOff() {
        roundPanel.getColor().a = 0;
        laserEffect.playAt(halfWidth, halfHeight, 1.5f);
        SoundPlayer.play("laser_off", 1);
    }
    private void hideDimOverlay() {
        dimOverlay.remove();
    }
    /**
     * Alpha goes back to 1 because showQuote faded it to 0. The scale stays at 0 here and is
     * raised again by showIntroQuote.
     */
    private void hideQuote() {
        quotePanel.getColor().a = 1.0f;
        quotePanel.remove();
    }
 
    /**
     * Only a successful reward closes the quote and resets the board's flags; a failed one leaves
     * the quote panel on screen.
     */
    private void onAdsRewardDone(boolean success) {
        if (success) {
            showQuote();
            game.resetFlags();
        }
    }

    /**
     * Runs at the end of the open animation in openAdsPopup. The OK button is disabled by its
     * bindAdsButton listener and the close button by its own listener, so clicks are blocked until
     * the popup has fully opened.
     */
    private void enableAdsButtons() {
        adsOkButton.setTouchable(Touchable.enabled);
        adsCloseButton.setTouchable(Touchable.enabled);
    }
    /**
     * Only comboEffect is started here; the other effects are only played at a position later.
     */
    public LevelScreen(GameBoard g) {
        game = g;

        comboEffect = new EffectCallback(effectLayer, GameConfig.COMBO_EFFECT, Atlas.effects);
        comboEffect.start();
        loveEffect = new EffectCallback(effectLayer, GameConfig.LOVE_EFFECT, Atlas.effects);
        laserEffect = new EffectCallback(effectLayer, GameConfig.LASER_EFFECT, Atlas.effects);
        scoreEffect = new EffectCallback(effectLayer, GameConfig.SCORE_EFFECT, Atlas.effects);
        bonusEffect = new EffectCallback(effectLayer, GameConfig.BONUS_EFFECT, Atlas.effects);
        lineEffect = new EffectCallback(effectLayer, GameConfig.LINE_EFFECT, Atlas.effects);
        lostEffect = new EffectCallback(effectLayer, GameConfig.LOST_EFFECT, Atlas.effects);
        boomEffect = new EffectCallback(effectLayer, GameConfig.BOOM_EFFECT, Atlas.effects);
        starEffect = new EffectCallback(effectLayer, GameConfig.STAR_EFFECT, Atlas.effects);

        // Actors added later draw on top, so mainPanel is the bottom layer and hudLayer the top.
        addActor(mainPanel);
        addActor(skillLayer);
        addActor(modalLayer);
        addActor(effectLayer);
        addActor(overlayLayer);
        addActor(hudLayer);

        setSize(halfWidth * 2, halfHeight * 2);

        // One shared dim image. Calls to addActor move it between mainPanel, overlayLayer and
        // modalLayer, and scene2d removes an actor from its old parent when it is added to a new
        // one, so it never shows in two places.
        dimOverlay = new Image(TextureFactory.createTexture(new Color(0, 0, 0, 0.35f)));
        dimOverlay.setSize(halfWidth * 2, halfHeight * 2);

        // The order of these calls matters. buildSkillPanel sets tableImage, which buildTimePanel
        // reads; buildTimePanel sets timePanel, which buildScorePanel reads; and buildScorePanel
        // sets scorePanel, which buildPauseButton reads.
        buildSkillPanel();
        buildTimePanel();
        buildScorePanel();
        buildPauseButton();
        buildCompletePanel();
        buildQuotePopup();
        buildAdsPopup();
        buildGameOverPopup();
        buildRoundPanel();

    }
    /**
     * Last step of showWinEffect: it clears the completion banner, then plays the round banner,
     * which runs the command.
     */
    private void hideAndRun(Runnable command) {
        hideCompletePanel();
        showRoundPanelThen(command);
    }
    private void hideStarFlare() {
        starFlare.setVisible(false);
    }
    /**
     * Undoes what playStarSkill left on the flare (a net rotation of 20°, alpha 0, hidden) and
     * detaches it, so the next activation starts from a clean image.
     */
    private void showStarFlare() {
        starFlare.setVisible(true);
        starFlare.setRotation(0.0f);
        starFlare.setScale(1.0f);
        starFlare.getColor().a = 1.0f;
        starFlare.remove();
    }
    /**
     * Builds the background, the skill flare panel, the table, the skill bar with its star and
     * boom buttons and counts, the round label, and the item click listeners. The two flare images
     * get no parent here; they are attached only when a skill is used.
     */
    public final void buildSkillPanel() {
        Image bg = AssetFactory.createImage(Atlas.ui, "bg");
        bg.setSize(halfWidth * 2, halfHeight * 2);
        bg.setOrigin(Align.center);
        mainPanel.addActor(bg);

        skillPanel = new Group();
        skillFlare = AssetFactory.createImage(Atlas.items, "flare_skill");
        skillPanel.setSize(skillFlare.getWidth(), skillFlare.getHeight());
        skillFlare.setOrigin(Align.center);
        // Stays hidden until an item is activated.
        skillPanel.setPosition(0, -10);
        skillPanel.setVisible(false);
        skillPanel.addActor(skillFlare);
        skillLayer.addActor(skillPanel);

        tutorialSkillText = new Label(textBundle.get("tutorial_skill"), new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        tutorialSkillText.setFontScale(0.7f);
        // skillFlare sits at 0,0 inside its panel, so this y works out to the flare's height minus
        // 70.
        tutorialSkillText.setPosition(20, skillFlare.getY() + skillFlare.getHeight() - 70);
        skillPanel.addActor(tutorialSkillText);

        tableImage = AssetFactory.createImage(Atlas.ui, "bg_table");
        // The table's center is the screen's horizontal center, 110 units above the vertical
        // center.
        tableImage.setPosition(halfWidth, halfHeight + 110, Align.center);
        skillLayer.addActor(tableImage);

        Image skillBg = AssetFactory.createImage(Atlas.ui, "bg_skill");
        // Shares the table's x, and is offset so that its y plus its height is 10 less than the
        // table's y.
        skillBg.setPosition(tableImage.getX(), tableImage.getY() - skillBg.getHeight() - 10);
        mainPanel.addActor(skillBg);

        starPanel = new Group();
        Image starIcon = AssetFactory.createImage(Atlas.items, "item_star");
        starPanel.setSize(starIcon.getWidth(), starIcon.getHeight());
        starPanel.setOrigin(Align.center);
        // The star button's right edge sits 20 left of skillBg's center, and the boom button
        // starts 15 right of it. For example, with skillBg at x 100 and width 400 and an icon
        // width of 80, the star lands at x 200 and the boom at x 315.
        starPanel.setPosition(skillBg.getX() + skillBg.getWidth() / 2 - starPanel.getWidth() - 20, skillBg.getY() + skillBg.getHeight() / 2 - starPanel.getHeight() / 2 - 5);
        starPanel.addActor(starIcon);
        skillLayer.addActor(starPanel);

        // The count is turned into text once here; resetItems refreshes it after the count
        // changes.
        starCountText = new Label(game.starItems + "", new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        starCountText.setFontScale(0.6f);
        starCountText.setPosition(starIcon.getX() + starIcon.getWidth() / 2 - 15, starIcon.getY() + starIcon.getHeight() / 2);
        starPanel.addActor(starCountText);

        // A second star image that acts as the moving flare. The position set here is replaced
        // whenever the flare is shown.
        starFlare = AssetFactory.createImage(Atlas.items, "item_star");
        starFlare.setOrigin(Align.center);
        starFlare.setPosition(starPanel.getX(), starPanel.getY());

        boomPanel = new Group();
        Image boomIcon = AssetFactory.createImage(Atlas.items, "item_boom");
        boomPanel.setSize(boomIcon.getWidth(), boomIcon.getHeight());
        boomPanel.setOrigin(Align.center);
        boomPanel.setPosition(skillBg.getX() + skillBg.getWidth() / 2 + 15, skillBg.getY() + skillBg.getHeight() / 2 - boomPanel.getHeight() / 2 - 5);
        boomPanel.addActor(boomIcon);
        skillLayer.addActor(boomPanel);

        boomCountText = new Label(game.boomItems + "", new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        boomCountText.setFontScale(0.6f);
        boomCountText.setPosition(boomIcon.getX() + boomIcon.getWidth() / 2 + 10, boomIcon.getY() + boomIcon.getHeight() / 2);
        boomPanel.addActor(boomCountText);

        boomFlare = AssetFactory.createImage(Atlas.items, "item_boom");
        boomFlare.setOrigin(Align.center);
        boomFlare.setPosition(boomPanel.getX(), boomPanel.getY());

        roundLabel = new Label(textBundle.get("txt_round"), new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        roundLabel.setFontScale(1.2f);
        roundLabel.setPosition(skillBg.getX() + skillBg.getWidth() / 2 - roundLabel.getWidth() / 2 - 40, skillBg.getY() - roundLabel.getHeight() - 30);
        mainPanel.addActor(roundLabel);

        // Three cases: no bombs left opens the reward offer, an inactive boom turns the skill on,
        // and a second click on an active boom turns it off.
        boomPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (game.boomItems == 0) {
                    // No bombs left: offer them through a reward ad
                    game.itemMode = true;
                    // Clears any active skill and its visuals before the popup is shown.
                    resetRound();
                    updateAdsReward(false);
                    openAdsPopup();
                } else if (!boomSkillActive) {
                    boomSkillActive = true;
                    starSkillActive = false;
                    game.itemMode = true;
                    skillPanel.setVisible(true);
                    // Clears actions first so an older pulse chain does not keep running next to
                    // the new one and speed up the rotation.
                    skillFlare.clearActions();
                    pulseSkillFlare();
                    effectLayer.addActor(boomFlare);
                    // Centers the flare on skillPanel. The value is computed in skillLayer
                    // coordinates and used in effectLayer; the two share an origin because neither
                    // layer is moved in this class.
                    boomFlare.setPosition(skillPanel.getX() + skillPanel.getWidth() / 2 - boomFlare.getWidth() / 2,
                            skillPanel.getY() + skillPanel.getHeight() / 2 - boomFlare.getHeight() / 2);
                    // Only one flare is shown at a time, so the star's is detached.
                    starFlare.remove();
                    mainPanel.addActor(dimOverlay);
                    starPanel.setScale(1.0f);
                    boomPanel.setScale(1.1f);
                    game.highlightCells();
                } else {
                    boomSkillActive = false;
                    game.itemMode = false;
                    dimOverlay.remove();
                    skillPanel.setVisible(false);
                    boomFlare.remove();
                    boomPanel.setScale(1.0f);
                    game.refreshCells();
                }
            }
        });
        starPanel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Same three cases as the boom listener, with the roles of star and boom swapped.
                if (game.starItems == 0) {
                    // No stars left: offer them through a reward ad
                    game.itemMode = true;
                    resetRound();
                    updateAdsReward(true);
                    openAdsPopup();
                } else if (!starSkillActive) {
                    starSkillActive = true;
                    boomSkillActive = false;
                    game.itemMode = true;
                    skillPanel.setVisible(true);
                    skillFlare.clearActions();
                    pulseSkillFlare();
                    effectLayer.addActor(starFlare);
                    starFlare.setPosition(skillPanel.getX() + skillPanel.getWidth() / 2 - starFlare.getWidth() / 2,
                            skillPanel.getY() + skillPanel.getHeight() / 2 - starFlare.getHeight() / 2);
                    boomFlare.remove();
                    mainPanel.addActor(dimOverlay);
                    starPanel.setScale(1.1f);
                    boomPanel.setScale(1.0f);
                    game.highlightCells();
                } else {
                    starSkillActive = false;
                    game.itemMode = false;
                    dimOverlay.remove();
                    starFlare.remove();
                    skillPanel.setVisible(false);
                    starPanel.setScale(1.0f);
                    game.refreshCells();
                }
            }
        });
    }
    /**
     * The pause icon's click reaches this method through bindClickAction, and it passes the call
     * on to the board's startGame.
     */
    private void pauseGame() {
        game.startGame();
    }
    public final void buildPauseButton() {
        pauseIcon = AssetFactory.createImage(Atlas.ui, "icon_pause");
        pauseIcon.setScale(0.8f);
        pauseIcon.setOrigin(Align.center);
        // Sits 10 in from the right edge. Its y depends on scorePanel, so this must run after
        // buildScorePanel.
        pauseIcon.setPosition(halfWidth * 2 - pauseIcon.getWidth() - 10, scorePanel.getY() - pauseIcon.getHeight() - 50);
        mainPanel.addActor(pauseIcon);
        bindClickAction(pauseIcon, () -> pauseGame());
    }
    /**
     * The banner is built fully transparent and with no parent; showWinEffect adds it to
     * modalLayer.
     */
    public final void buildCompletePanel() {
        completePanel = new Group();
        completeText = new Label(textBundle.get("complete"), new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        completeText.setAlignment(Align.center);
        // The show animation scales the group to 0.35, so the text ends up at an effective scale
        // of about 1.75.
        completeText.setFontScale(5.0f);
        completePanel.setSize(completeText.getWidth(), completeText.getHeight());
        completePanel.addActor(completeText);
        completePanel.setOrigin(Align.center);
        completePanel.getColor().a = 0.0f;
        // The scale is still 1 here, so this centers the banner on the screen.
        completePanel.setPosition(halfWidth - completePanel.getWidth() * completePanel.getScaleX() / 2, halfHeight - completePanel.getHeight() * completePanel.getScaleY() / 2);

        completeEffect = new EffectCallback(effectLayer, GameConfig.COMPLETE_EFFECT, Atlas.effects);
    }
    public final void buildGameOverPopup() {
        gameOverPopup = new Group();
        Image popup = AssetFactory.createImage(Atlas.popups, "popup_game_over");
        gameOverPopup.setSize(popup.getWidth(), popup.getHeight());
        gameOverPopup.setOrigin(Align.center);
        gameOverPopup.setPosition(halfWidth - gameOverPopup.getWidth() / 2, halfHeight - gameOverPopup.getHeight() / 2);
        gameOverPopup.addActor(popup);

        Image ribbon = AssetFactory.createImage(Atlas.popups, "ribbon_game_over");
        ribbon.setPosition(popup.getX() + popup.getWidth() / 2 - ribbon.getWidth() / 2, popup.getY() + 40);
        gameOverPopup.addActor(ribbon);

        Label roundOverTitle = new Label(textBundle.get("txt_round"), new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        roundOverTitle.setFontScale(0.6f);
        roundOverTitle.setPosition(popup.getX() + 80, popup.getY() + 220);
        gameOverPopup.addActor(roundOverTitle);

        // Starting value only; showGameOver writes the current round, score and goal each time the
        // popup opens.
        resultRoundText = new Label(game.roundCount + "", new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        resultRoundText.setFontScale(0.6f);
        resultRoundText.setAlignment(Align.right);
        // Right-aligned values are placed at the title's x plus the popup width minus 160 minus
        // the label's own width.
        resultRoundText.setPosition(roundOverTitle.getX() + popup.getWidth() - 160 - resultRoundText.getWidth(), roundOverTitle.getY());
        gameOverPopup.addActor(resultRoundText);

        Label scoreOverTitle = new Label(textBundle.get("txt_score") + ":", new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        scoreOverTitle.setFontScale(0.6f);
        scoreOverTitle.setPosition(roundOverTitle.getX(), roundOverTitle.getY() + 100);
        gameOverPopup.addActor(scoreOverTitle);

        // The x is computed from the width of this first text and is never recomputed, so later
        // values keep this position.
        resultScoreText = new Label("15000000", new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        resultScoreText.setFontScale(0.6f);
        resultScoreText.setAlignment(Align.right);
        resultScoreText.setPosition(scoreOverTitle.getX() + popup.getWidth() - 160 - resultScoreText.getWidth(), scoreOverTitle.getY());
        gameOverPopup.addActor(resultScoreText);

        Label goalOverTitle = new Label(textBundle.get("txt_goal") + ":", new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        goalOverTitle.setFontScale(0.6f);
        goalOverTitle.setPosition(scoreOverTitle.getX(), scoreOverTitle.getY() + 100);
        gameOverPopup.addActor(goalOverTitle);

        resultGoalText = new Label("15000000", new Label.LabelStyle(GameConfig.FONT_LARGE, null));
        resultGoalText.setFontScale(0.6f);
        resultGoalText.setAlignment(Align.right);
        resultGoalText.setPosition(goalOverTitle.getX() + popup.getWidth() - 160 - resultGoalText.getWidth(), goalOverTitle.getY());
        gameOverPopup.addActor(resultGoalText);

        Image restartBtn = AssetFactory.createImage(Atlas.ui, "icon_restart");
        restartBtn.setScale(0.9f);
        restartBtn.setOrigin(Align.center);
        // The restart and home buttons sit 110 units either side of the popup's center.
        restartBtn.setPosition(popup.getX() + popup.getWidth() / 2 - restartBtn.getWidth() / 2 - 110, popup.getY() + popup.getHeight() - restartBtn.getHeight() - 20);
        gameOverPopup.addActor(restartBtn);

        Image homeBtn = AssetFactory.createImage(Atlas.ui, "icon_home");
        homeBtn.setScale(0.9f);
        homeBtn.setOrigin(Align.center);
        homeBtn.setPosition(popup.getX() + popup.getWidth() / 2 - homeBtn.getWidth() / 2 + 110, restartBtn.getY());
        gameOverPopup.addActor(homeBtn);

        // bindClickAction disables each button on click. The home path gets homeBtn so onAdsClose
        // can turn its touch back on.
        bindClickAction(restartBtn, () -> continueGame());
        bindClickAction(homeBtn, () -> onAdsClose(homeBtn));
        // The popup starts 600 units off its final position and transparent. showGameOver moves it
        // back by -600 and fades it in, and hideGameOverPopup reapplies the offset so every
        // showing starts from the same place.
        gameOverPopup.moveBy(0, 600);
        gameOverPopup.getColor().a = 0.0f;
    }
    /**
     * Press feedback: the image grows by 0.1 over 0.05s and shrinks back, then onComplete runs,
     * then touch is re-enabled. Using scaleBy returns the image to its own scale, for example 0.8
     * to 0.9 and back to 0.8. Because the re-enable runs last, it wins over any touchable change
     * made inside onComplete.
     */
    public final void pressSpriteThenRun(Image target, Runnable onComplete) {
        target.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.05f, Interpolation.fastSlow), Actions.scaleBy(-0.1f, -0.1f, 0.05f, Interpolation.fastSlow),
                Actions.run(onComplete), Actions.run(() -> enableSprite(target))));
    }
    public final void pressPanelThenRun(Group target, Runnable onComplete) {
        target.addAction(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.05f, Interpolation.fastSlow), Actions.scaleBy(-0.1f, -0.1f, 0.05f, Interpolation.fastSlow),
                Actions.run(onComplete), Actions.run(() -> enableGroup(target))));
    }
    /**
     * The target is disabled until pressSpriteThenRun finishes, so repeated clicks during the
     * animation do not queue the action twice.
     */
    public final void bindClickAction(final Image target, Runnable onComplete) {
        target.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                SoundPlayer.play("click", 1);
                target.setTouchable(Touchable.disabled);
                pressSpriteThenRun(target, onComplete);
            }
        });
    }
    public final void buildScorePanel() {
        scorePanel = new Group();
        scoreBackground = AssetFactory.createImage(Atlas.ui, "bg_line");
        scorePanel.setSize(scoreBackground.getWidth(), scoreBackground.getHeight());
        // Placed below timePanel, with its y equal to timePanel's y minus its own height minus 50;
        // needs buildTimePanel to have run first.
        scorePanel.setPosition(timePanel.getX(), timePanel.getY() - scorePanel.getHeight() - 50);
        scorePanel.addActor(scoreBackground);

        LevelScreen.scoreLineX = scorePanel.getX();
        LevelScreen.scoreLineY = scorePanel.getY();

        scoreBar = new FruitSprite(scoreBackground.getX() + 6, scoreBackground.getY() + 4, Atlas.ui, "line_score");
        scoreBar.shrink(1, 0);
        scorePanel.addActor(scoreBar);

        Label scoreTitle = new Label(textBundle.get("txt_score"), new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        scoreTitle.setPosition(scoreBackground.getX(), scoreBackground.getY() - scoreTitle.getHeight() - 10);
        scorePanel.addActor(scoreTitle);

        scoreText = new Label("0", new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        scoreText.setAlignment(Align.left);
        scoreText.setPosition(scoreBackground.getX() + 5, scoreBackground.getY() + scoreBackground.getHeight() / 2 - scoreText.getHeight() / 2 - 8);
        scorePanel.addActor(scoreText);

        Label goalTitle = new Label(textBundle.get("txt_goal"), new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        goalTitle.setPosition(scoreBackground.getX() + scoreBackground.getWidth() - goalTitle.getWidth(), scoreBackground.getY() - goalTitle.getHeight() - 10);
        scorePanel.addActor(goalTitle);

        // As with the result labels, the x is computed once from this first text's width.
        goalText = new Label("3000", new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        goalText.setAlignment(Align.right);
        goalText.setPosition(scoreBackground.getX() + scoreBackground.getWidth() - goalText.getWidth() - 8, scoreBackground.getY() + scoreBackground.getHeight() / 2 - goalText.getHeight() / 2 - 8);
        scorePanel.addActor(goalText);
        mainPanel.addActor(scorePanel);
    }
    /**
     * A paused game returns before super.act, so child actions freeze too. An ended game returns
     * after it, so animations keep running but the countdown stops.
     */
    @Override
    public void act(float delta) {
        if (game.paused) return;
        super.act(delta);
        if (game.ended) return;

        // Counts the round time down once per second
        tickTimer += delta;
        // The timer is set back to 0 rather than reduced by 1, so any extra time is dropped. For
        // example, 0.98 plus 0.05 gives 1.03, one tick fires, and 0.03 is lost.
        if (tickTimer >= 1.0f) {
            game.tickCountdown();
            tickTimer = 0;
        }
    }
    public final void buildTimePanel() {
        timePanel = new Group();
        timeBackground = AssetFactory.createImage(Atlas.ui, "bg_line");
        timePanel.setSize(timeBackground.getWidth(), timeBackground.getHeight());
        // Sits 25 in from the right edge; its y depends on tableImage from buildSkillPanel.
        timePanel.setPosition(halfWidth * 2 - timePanel.getWidth() - 25, tableImage.getY() - timeBackground.getHeight() - 30);
        timePanel.addActor(timeBackground);
        timeBar = new FruitSprite(timeBackground.getX() + 6, timeBackground.getY() + 4, Atlas.ui, "line_time");

        timePanel.addActor(timeBar);

        timeText = new Label("", new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        timeText.setAlignment(Align.center);
        timeText.setPosition(timeBackground.getX() + timeBackground.getWidth() / 2 - timeText.getWidth() / 2, timeBackground.getY() + timeBackground.getHeight() / 2 - timeText.getHeight() / 2 - 8);
        timePanel.addActor(timeText);

        showTime(GameConfig.START_TIME);

        Image clock = AssetFactory.createImage(Atlas.items, "item_clock");
        clock.setScale(0.5f);
        // getWidth and getHeight return the unscaled size, so they are multiplied by the 0.5 scale
        // to get the drawn size.
        clock.setPosition(timeBackground.getX() + timeBackground.getWidth() / 2 - clock.getWidth() * clock.getScaleX() - 30, timeBackground.getY() - clock.getHeight() * clock.getScaleY());

        // Shifts the clock 30 units further left when the bundle's id_country value is "vn".
        if (textBundle.get("id_country").equals("vn")) {
            clock.moveBy(-30, 0);
        }

        timePanel.addActor(clock);

        // The x is the panel's x plus the clock's local x. The y is the panel's y minus the
        // clock's scaled height, not the clock's own y.
        clockPosition = new Vector2();
        clockPosition.x = timePanel.getX() + clock.getX();
        clockPosition.y = timePanel.getY() - clock.getHeight() * clock.getScaleY();

        Label timeTitle = new Label(textBundle.get("txt_time"), new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        timeTitle.setPosition(clock.getX() + clock.getWidth() * clock.getScaleX() + 5, clock.getY() + clock.getHeight() * clock.getScaleY() / 2 - timeTitle.getHeight() / 2 - 5);
        timePanel.addActor(timeTitle);

        mainPanel.addActor(timePanel);
    }
    /**
     * Fills the three result labels from the board, then adds the highlight actor and the popup to
     * overlayLayer.
     */
    public void showGameOver() {
        SoundPlayer.play("lose", 1);
        resultRoundText.setText(game.roundCount + "");
        resultScoreText.setText(game.progress + "");
        resultGoalText.setText(game.targetScore + "");
        overlayLayer.addActor(game.highlight);
        overlayLayer.addActor(gameOverPopup);

        // The fade takes 0.45s and the slide 0.35s, running at the same time.
        gameOverPopup.addAction(Actions.parallel(
                Actions.alpha(1.0f, 0.45f, Interpolation.linear),
                Actions.moveBy(0, -600, 0.35f, Interpolation.fastSlow)
        ));
    }
    /**
     * Puts the popup back in its starting state (transparent, offset by 600) so the next
     * showGameOver animates the same way.
     */
    public final void hideGameOverPopup() {
        game.highlight.remove();
        gameOverPopup.getColor().a = 0.0f;
        gameOverPopup.moveBy(0, 600);
        gameOverPopup.remove();
    }
    /**
     * Clears the scale and alpha left by playBoomSkill and detaches the flare.
     */
    private void finishBoomEffect() {
        boomFlare.setScale(1.0f);
        boomFlare.getColor().a = 1.0f;
        boomFlare.remove();
    }
    /**
     * Sets the count to GameConfig.STAR_REWARD rather than adding to it, and saves it under the
     * key amount_item_star. resetItems disables both items and refreshes the counts, showAdsPopup
     * closes the popup, and the last call turns the items back on.
     */
    private void applyStarReward(boolean success) {
        if (!success) return;
        game.starItems = GameConfig.STAR_REWARD;
        BoardLogic.getInstance().saveInt(game.starItems, "amount_item_star");
        resetItems();
        showAdsPopup();
        setItemsEnabled(Touchable.enabled);
    }
    /**
     * Same steps as applyStarReward, for bombs and the key amount_item_boom.
     */
    private void applyBoomReward(boolean success) {
        if (!success) return;
        game.boomItems = GameConfig.BOOM_REWARD;
        BoardLogic.getInstance().saveInt(game.boomItems, "amount_item_boom");
        resetItems();
        showAdsPopup();
        setItemsEnabled(Touchable.enabled);
    }
    /**
     * Which reward to grant depends on which icon updateAdsReward made visible. If no ad is
     * loaded, nothing happens, and pressPanelThenRun still turns the button back on.
     */
    private void onAdsButton() {
        if (adsStarIcon.isVisible()) {
            if (Atlas.ads.isLoaded()) {
                Atlas.ads.showReward(success -> applyStarReward(success));
            }
        } else {
            if (Atlas.ads.isLoaded()) {
                Atlas.ads.showReward(success -> applyBoomReward(success));
            }
        }
    }
    /**
     * Reached from the quote popup's OK button. As in onAdsButton, nothing happens when no ad is
     * loaded.
     */
    private void watchAds() {
        if (Atlas.ads.isLoaded()) {
            Atlas.ads.showReward(success -> onAdsRewardDone(success));
        }
    }
    private void hideAdsPopup() {
        adsPopup.remove();
    }
    private void continueGame() {
        Atlas.ads.close();
        hideGameOverPopup();
        game.restartGame();
    }
    /**
     * Leaves for the menu screen. It clears paused and turns the target button back on, because
     * bindClickAction disabled it and this screen will not run it again.
     */
    private void onAdsClose(Image target) {
        Atlas.ads.close();
        game.screen.changeScreen(assets.Assets.game.menuScreen);
        game.highlight.remove();
        game.paused = false;
        target.setTouchable(Touchable.enabled);

        hideGameOverPopup();
        gameOverPopup.remove();
    }
    /**
     * true selects the star reward and false the boom reward. Both share the ads_reward_skill
     * message and differ only in the amount and the icon shown.
     */
    public final void updateAdsReward(boolean target) {
        if (target) {
            adsRewardText.setText(textBundle.format("ads_reward_skill", GameConfig.STAR_REWARD));
            adsStarIcon.setVisible(true);
            adsBoomIcon.setVisible(false);
        } else {
            adsRewardText.setText(textBundle.format("ads_reward_skill", GameConfig.BOOM_REWARD));
            adsStarIcon.setVisible(false);
            adsBoomIcon.setVisible(true);
        }
    }
    /**
     * Turns off both skill selections and their visuals. It leaves game.itemMode as it is, which
     * is why the no-item branches set that flag themselves.
     */
    public final void resetRound() {
        starSkillActive = false;
        boomSkillActive = false;
        dimOverlay.remove();
        skillPanel.setVisible(false);
        boomFlare.remove();
        starFlare.remove();
        starPanel.setScale(1.0f);
        boomPanel.setScale(1.0f);
        game.refreshCells();
    }

    /**
     * Removes the highlight, then scales the quote to 0 over 0.5s while fading it over 0.25s, and
     * detaches it through hideQuote.
     */
    public final void showQuote() {
        game.highlight.remove();
        quotePanel.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(0.0f, 0.0f, 0.5f, Interpolation.linear),
                        Actions.alpha(0.0f, 0.25f, Interpolation.linear)
                ),
                Actions.run(() -> hideQuote())
        ));
    }
    /**
     * The star and boom icons share a single spot in the popup; updateAdsReward shows one of them
     * and hides the other.
     */
    public final void buildAdsPopup() {
        adsPopup = new Group();
        Image popup = AssetFactory.createImage(Atlas.popups, "pop_ads_time");
        adsPopup.setSize(popup.getWidth(), popup.getHeight());
        adsPopup.setOrigin(Align.center);
        adsPopup.setPosition(halfWidth, halfHeight, Align.center);
        adsPopup.addActor(popup);

        adsRewardText = new Label(textBundle.format("ads_reward_skill", GameConfig.STAR_REWARD), new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        adsRewardText.setAlignment(Align.center);
        adsRewardText.setPosition(popup.getX() + popup.getWidth() / 2, popup.getY() + popup.getHeight() / 2 - 120, Align.center);
        adsPopup.addActor(adsRewardText);

        adsStarIcon = AssetFactory.createImage(Atlas.items, "item_star");
        adsStarIcon.setPosition(popup.getX() + popup.getWidth() / 2, popup.getY() + popup.getHeight() / 2 + 50, Align.center);
        adsPopup.addActor(adsStarIcon);

        adsBoomIcon = AssetFactory.createImage(Atlas.items, "item_boom");
        adsBoomIcon.setPosition(popup.getX() + popup.getWidth() / 2, popup.getY() + popup.getHeight() / 2 + 50, Align.center);
        adsBoomIcon.setVisible(false);
        adsPopup.addActor(adsBoomIcon);

        adsOkButton = new TileView(Atlas.popups, "btn_ok_ads_time", textBundle.get("txt_ads_time"), GameConfig.FONT_LARGE);
        adsOkButton.setLabelScale(0.8f);
        adsOkButton.setLabelPosition(10, -15);
        adsOkButton.setPosition(popup.getX() + popup.getWidth() / 2 - adsOkButton.getWidth() / 2,
                popup.getY() + popup.getHeight() - adsOkButton.getHeight() - 70);
        adsPopup.addActor(adsOkButton);

        adsCloseButton = AssetFactory.createImage(Atlas.popups, "btn_x_popup");
        adsCloseButton.setScale(0.8f);
        adsCloseButton.setPosition(popup.getX() + popup.getWidth() - 110, -adsCloseButton.getHeight() / 2 + 70);
        adsPopup.addActor(adsCloseButton);

        // Starts invisible at scale 0. openAdsPopup sets these values again before each opening.
        adsPopup.getColor().a = 0.0f;
        adsPopup.setScale(0.0f);

        bindAdsButton(adsOkButton, () -> onAdsButton());
        // Disables itself and animates the popup away. enableAdsButtons turns it back on the next
        // time the popup opens.
        adsCloseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                adsCloseButton.setTouchable(Touchable.disabled);
                showAdsPopup();
            }
        });
    }
    /**
     * Clears actions and resets alpha, scale and parent first, so opening the popup during a close
     * animation starts a clean open.
     */
    public final void openAdsPopup() {
        adsPopup.clearActions();
        adsPopup.getColor().a = 0.0f;
        adsPopup.setScale(0.0f);
        adsPopup.remove();
        overlayLayer.addActor(dimOverlay);
        overlayLayer.addActor(adsPopup);
        adsPopup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1.0f, 1.0f, 0.25f, Interpolation.fastSlow),
                        Actions.alpha(1.0f, 0.35f, Interpolation.linear)
                ),
                Actions.run(() -> enableAdsButtons())
        ));
    }
    /**
     * Unlike bindClickAction, this plays no click sound; it disables the button until the press
     * animation has run.
     */
    public final void bindAdsButton(final TileView target, Runnable onComplete) {
        target.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                target.setTouchable(Touchable.disabled);
                pressPanelThenRun(target, onComplete);
            }
        });
    }
    /**
     * Uses the same popup art as the ads popup. OK plays a reward ad through watchAds, and close
     * dismisses the quote and shows the game-over popup.
     */
    public final void buildQuotePopup() {
        quotePanel = new Group();
        Image popup = AssetFactory.createImage(Atlas.popups, "pop_ads_time");
        quotePanel.setSize(popup.getWidth(), popup.getHeight());
        quotePanel.setOrigin(Align.center);
        quotePanel.setPosition(halfWidth - quotePanel.getWidth() / 2, halfHeight - quotePanel.getHeight() / 2);
        quotePanel.addActor(popup);

        Label label = new Label(textBundle.get("quote_ads_time"), new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        label.setAlignment(Align.center);
        label.setFontScale(1.1f, 1.2f);
        label.setPosition(popup.getX() + popup.getWidth() / 2 - label.getWidth() / 2 + 10, popup.getY() + popup.getHeight() / 2 - 100);
        quotePanel.addActor(label);

        TileView okButton = new TileView(Atlas.popups, "btn_ok_ads_time", textBundle.get("txt_ads_time"), GameConfig.FONT_LARGE);
        okButton.setPosition(popup.getX() + popup.getWidth() / 2 - okButton.getWidth() / 2,
                popup.getY() + popup.getHeight() / 2 + okButton.getHeight() * 2);
        okButton.setLabelPosition(10, -12);
        okButton.setScale(1.25f);
        okButton.setLabelSize(0.7f, 0.7f);
        quotePanel.addActor(okButton);

        Image closeButton = AssetFactory.createImage(Atlas.popups, "btn_x_popup");
        closeButton.setScale(0.9f);
        closeButton.setOrigin(Align.center);
        closeButton.setScale(0.8f);
        closeButton.setPosition(popup.getX() + popup.getWidth() - closeButton.getWidth() / 2 - 60, popup.getX() - closeButton.getHeight() / 2 + 70);
        quotePanel.addActor(closeButton);

        // Starts at scale 0; showIntroQuote scales it up to 1.
        quotePanel.setScale(0.0f);
        bindAdsButton(okButton, () -> watchAds());
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                showQuote();
                showGameOver();
            }
        });
    }
    /**
     * Stops the banner animations before resetting them, so no pending callback re-adds an actor
     * afterwards.
     */
    public void resetHud() {
        scoreText.setText("0");
        roundPanel.clearActions();
        hideRoundPanelAndReset();
        completePanel.clearActions();
        hideCompletePanel();
        loveEffect.stop();
        comboEffect.stop();
        mainPanel.clearActions();
    }
    public void setScore(long value) {
        scoreText.setText(value + "");
    }

    public void setGoal(long value) {
        goalText.setText(value + "");
    }

    /**
     * Takes seconds. minute is value mod 3600 divided by 60 and second is value mod 60, with no
     * zero padding: 125 shows "2:5", and 3725 also shows "2:5" because whole hours are dropped.
     */
    public void showTime(int value) {
        int minute = value % 3600 / 60;
        int second = value % 60;
        String txt = minute + ":" + second;
        timeText.setText(txt);
        timeBar.shrink(0, 0);
    }

    public void moveTimeBar(float percent) {
        timeBar.shrink(-percent, 0);
    }

    public final void buildRoundPanel() {
        roundPanel = new Group();
        Image left = AssetFactory.createImage(Atlas.ui, "bg_round");
        roundPanel.setSize(left.getWidth(), left.getHeight());
        // Starts fully off screen to the left, at x equal to minus its width minus 10, and
        // centered vertically.
        roundPanel.setPosition(-roundPanel.getWidth() - 10, halfHeight - roundPanel.getHeight() / 2);
        roundPanel.addActor(left);

        roundText = new Label(textBundle.get("round") + " 3", new Label.LabelStyle(GameConfig.FONT_SMALL, null));
        roundText.setAlignment(Align.center);
        roundText.setFontScale(1.7f);
        roundText.setPosition(left.getX() + left.getWidth() / 2 - roundText.getWidth() / 2, left.getY() + left.getHeight() / 2 - roundText.getHeight() / 2 - 10);
        roundPanel.addActor(roundText);
    }

    /**
     * Timeline: wait 0.75s, play the line sound, slide to the center in 0.5s, hold for 1.25s, fade
     * the banner and play the laser, wait 0.75s, remove the dim overlay, then run command and
     * reset the banner. The command starts about 3.25s after the call.
     */
    public void showRoundPanelThen(Runnable command) {
        modalLayer.addActor(dimOverlay);
        modalLayer.addActor(roundPanel);
        roundPanel.addAction(Actions.sequence(
                Actions.delay(0.75f),
                Actions.run(() -> playLineSound()),
                Actions.moveTo(halfWidth - roundPanel.getWidth() / 2, halfHeight - roundPanel.getHeight() / 2, 0.5f, Interpolation.fastSlow),
                Actions.delay(1.25f),
                Actions.run(() -> playLaserOff()),
                Actions.delay(0.75f),
                Actions.run(() -> hideDimOverlay()),
                Actions.run(command),
                Actions.run(() -> hideRoundPanelAndReset())
        ));
    }

    /**
     * Restores the alpha and off-screen position that showRoundPanelThen changed, then detaches
     * the banner.
     */
    public final void hideRoundPanelAndReset() {
        roundPanel.getColor().a = 1.0f;
        roundPanel.setPosition(-roundPanel.getWidth() - 10, halfHeight - roundPanel.getHeight() / 2);
        roundPanel.remove();
    }

    /**
     * Updates both the skill-bar label and the banner text, using different bundle keys.
     */
    public void setRound(int value) {
        String txtRound = textBundle.get("txt_round");
        roundLabel.setText(txtRound + " " + value);
        roundText.setText(textBundle.get("round") + " " + value);
    }

    /**
     * Leaves both items untouchable; callers that want them usable must call
     * setItemsEnabled(Touchable.enabled) afterwards.
     */
    public void resetItems() {
        boomSkillActive = false;
        starSkillActive = false;
        boomPanel.setScale(1.0f);
        starPanel.setScale(1.0f);
        setItemsEnabled(Touchable.disabled);
        boomCountText.setText(game.boomItems);
        starCountText.setText(game.starItems);
    }

    /**
     * Over 0.5s the flare turns -40° and grows to 1.75. Then it turns +60°, shrinks back in 0.25s
     * and fades over 0.5s. After that it is hidden, onComplete runs, and showStarFlare resets and
     * detaches it.
     */
    public void playStarSkill(Vector2 startPosition, Runnable onComplete) {
        skillPanel.setVisible(false);
        dimOverlay.remove();
        effectLayer.addActor(starFlare);

        starFlare.setPosition(startPosition.x - 50, startPosition.y - 30);
        starFlare.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.rotateBy(-40, 0.5f, Interpolation.fastSlow),
                        Actions.scaleTo(1.75f, 1.75f, 0.5f, Interpolation.fastSlow)
                ),
                Actions.parallel(
                        Actions.rotateBy(60, 0.35f, Interpolation.swingOut),
                        Actions.scaleTo(1.0f, 1.0f, 0.25f, Interpolation.fastSlow),
                        Actions.alpha(0.0f, 0.5f, Interpolation.linear)
                ),
                Actions.run(() -> hideStarFlare()),
                Actions.run(onComplete),
                Actions.run(() -> showStarFlare())
        ));
    }

    public void playBoomSkill(Vector2 startPosition, Runnable onComplete) {
        skillPanel.setVisible(false);
        dimOverlay.remove();
        effectLayer.addActor(boomFlare);
        // The flare is centered on startPosition offset by 48.5 units on each axis.
        boomFlare.setPosition(startPosition.x + 48.5f - boomFlare.getWidth() / 2, startPosition.y + 48.5f - boomFlare.getHeight() / 2);

        // The wobble is nine 0.075s steps (0.675s) that add up to -10° before rotateTo(0). It runs
        // alongside a 0.65s grow to 2.5 and a 0.85s fade, so this phase lasts 0.85s before
        // onComplete runs.
        boomFlare.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.sequence(
                                Actions.rotateBy(10, 0.075f, Interpolation.fastSlow),
                                Actions.rotateBy(-20, 0.075f, Interpolation.fastSlow),
                                Actions.rotateBy(20, 0.075f, Interpolation.fastSlow),
                                Actions.rotateBy(-20, 0.075f, Interpolation.fastSlow),
                                Actions.rotateBy(20, 0.075f, Interpolation.fastSlow),
                                Actions.rotateBy(-20, 0.075f, Interpolation.fastSlow),
                                Actions.rotateBy(20, 0.075f, Interpolation.fastSlow),
                                Actions.rotateBy(-20, 0.075f, Interpolation.fastSlow),
                                Actions.rotateTo(0, 0.075f, Interpolation.fastSlow)
                        ),
                        Actions.scaleTo(2.5f, 2.5f, 0.65f, Interpolation.linear),
                        Actions.alpha(0.0f, 0.85f, Interpolation.linear)
                ),
                Actions.run(onComplete),
                Actions.run(() -> finishBoomEffect())
        ));
    }

    /**
     * Relies on buildQuotePopup having set the panel's scale to 0, or on showQuote having shrunk
     * it, so it grows from nothing.
     */
    public void showIntroQuote() {
        overlayLayer.addActor(game.highlight);
        overlayLayer.addActor(quotePanel);
        quotePanel.addAction(Actions.scaleTo(1.0f, 1.0f, 0.25f, Interpolation.swingOut));
    }

    public static void enableSprite(Image target) {
        target.setTouchable(Touchable.enabled);
    }
    public static void enableGroup(Group target) {
        target.setTouchable(Touchable.enabled);
    }
    public void setItemsEnabled(Touchable value) {
        boomPanel.setTouchable(value);
        starPanel.setTouchable(value);
    }
    /**
     * Closes the ads popup rather than opening it: it clears itemMode, removes the dim overlay,
     * then shrinks and fades the popup before detaching it.
     */
    public void showAdsPopup() {
        game.itemMode = false;
        dimOverlay.remove();
        adsPopup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(0.0f, 0.0f, 0.5f, Interpolation.fastSlow),
                        Actions.alpha(0.0f, 0.25f, Interpolation.linear)
                ),
                Actions.run(() -> hideAdsPopup())
        ));
    }
    public final void hideCompletePanel() {
        completePanel.getColor().a = 0.0f;
        completePanel.setScale(1.0f);
        completePanel.remove();
    }
    /**
     * The center is computed from the unscaled size. With the origin at the center, scaling leaves
     * that point fixed. Timeline: fade in over 0.5s while scaling for 0.65s, hold 1.5s, fade out
     * 0.5s, wait 0.5s, then hideAndRun.
     */
    public void showWinEffect(Runnable onComplete) {
        modalLayer.addActor(completePanel);

        float centerX = completePanel.getX() + completePanel.getWidth() / 2;
        float centerY = completePanel.getY() + completePanel.getHeight() / 2;

        SoundPlayer.play("win", 1);
        completeEffect.playAt(centerX, centerY, 2.0f);
        completePanel.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.alpha(1.0f, 0.5f, Interpolation.linear),
                        Actions.scaleTo(0.35f, 0.35f, 0.65f, Interpolation.swingOut)
                ),
                Actions.delay(1.5f),
                Actions.alpha(0.0f, 0.5f, Interpolation.linear),
                Actions.delay(0.5f),
                Actions.run(() -> hideAndRun(onComplete))
        ));
    }
    public void playLovelyEffect() {
        SoundPlayer.play("lovely", 0.5f);
        loveEffect.playAt(halfWidth, halfHeight, 2.5f);
    }
    /**
     * Adds 10° every 0.25s (40° per second) and schedules itself again. The chain stops at the
     * first check after skillPanel is hidden.
     */
    public final void pulseSkillFlare() {
        if (!skillPanel.isVisible()) return;
        // Keeps rotating the flare while the skill panel is shown
        skillFlare.addAction(Actions.sequence(
                Actions.rotateBy(10.0f, 0.25f, Interpolation.linear),
                Actions.run(() -> pulseSkillFlare())
        ));
    }
    /**
     * Stages 0 to 2 pick a voice clip. Any other value plays no sound, but the effects below still
     * play.
     */
    public void playComboEffect(int comboStage) {
        switch (comboStage) {
            case 0:
                SoundPlayer.play("fantastic", 0.5f);
                break;
            case 1:
                SoundPlayer.play("awesome", 0.5f);
                break;
            case 2:
                SoundPlayer.play("amazing", 0.5f);
                break;
        }
        comboEffect.play(comboStage);
        comboEffect.playAt(halfWidth, halfHeight, 2.5f);
        scoreEffect.playAt(halfWidth, halfHeight - 300, 1.0f);
    }
}
