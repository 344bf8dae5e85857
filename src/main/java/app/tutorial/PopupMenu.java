/*
 * Builds a pause popup over a GameBoard whose resume, restart, home and paired sound-on/sound-off
 * icons all sit in popupGroup. The constructor lays everything out once. showMenu then animates
 * the group from its starting scale 2.5 and alpha 0 to normal size and re-enables clicks. Each
 * click plays a sound, disables that icon, pulses it and runs its action. Resume and restart first
 * animate the group out, while home leaves at once. All three clear board.paused, remove
 * board.highlight and detach the popup.
 */
package app.tutorial;

import assets.Assets;

import game.GameBoard;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.screen.AssetFactory;
import app.screen.SceneManager;

public class PopupMenu extends Group {

    public GameBoard board;

    public Group popupGroup;

    public Image startIcon, homeIcon, restartIcon;
    public Image soundOnIcon, soundOffIcon;

    /**
     * Field initializers run before the constructor body, so buildMenu sees these centres, taken
     * from the viewport size at construction.
     */
    public float centerX = SceneManager.getViewportWidth() / 2f;
    public float centerY = SceneManager.getViewportHeight() / 2f;

    public PopupMenu(GameBoard board) {

        this.board = board;
        buildMenu();
    }

    /**
     * Grows the icon by 0.1 over 0.05 s and shrinks it back, so action runs after 0.1 s. Because
     * scaleBy is relative, a 1.1 icon goes 1.2 and returns to 1.1.
     */
    public final void pulseAndRun(Image icon, Runnable action) {
        icon.addAction(Actions.sequence(
                Actions.scaleBy(0.1f, 0.1f, 0.05f, Interpolation.fastSlow),
                Actions.scaleBy(-0.1f, -0.1f, 0.05f, Interpolation.fastSlow),
                Actions.run(action)
        ));
    }

    /**
     * The icon stays untouchable after its action. The sound toggles re-enable themselves, and the
     * other icons wait for enableButtons, which openHome calls directly and showMenu calls when
     * its entry animation ends.
     */
    public final void bindIconClick(Image icon, Runnable action) {
        icon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                audio.SoundPlayer.play("click", 1f);
                icon.setTouchable(Touchable.disabled); // prevent double-clicks during animation
                pulseAndRun(icon, action);
            }
        });
    }

    private void resumeGame() {

        board.highlight.remove();
        board.paused = false;

        remove();
    }

    /**
     * The fade lasts 0.25 s and the scale 0.5 s; sequence waits for the whole parallel, so
     * resumeGame runs only after the full 0.5 s.
     */
    public void animateHide() {
        popupGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(2.5f, 2.5f, 0.5f, Interpolation.fastSlow),
                        Actions.alpha(0f, 0.25f)
                ),
                Actions.run(() -> resumeGame())
        ));
    }

    private void resetAndClose() {

        board.highlight.remove();
        board.paused = false;
        board.restartGame();

        remove();
    }

    /**
     * Uses the same exit animation as animateHide, but ends with resetAndClose, so
     * board.restartGame runs after the popup has faded.
     */
    public final void animateRestart() {
        popupGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(2.5f, 2.5f, 0.5f, Interpolation.fastSlow),
                        Actions.alpha(0f, 0.25f)
                ),
                Actions.run(() -> resetAndClose())
        ));
    }

    public final void buildMenu() {

        popupGroup = new Group();

        Actor startVisual = AssetFactory.createImage(Assets.atlas, "popup_start");
        startVisual.setScale(1.2f);

        // getWidth ignores scale, so the group is sized to the background as drawn at 1.2; for
        // example, a 500-wide image gives a 600-wide group.
        popupGroup.setSize(
                startVisual.getWidth() * 1.2f,
                startVisual.getHeight() * 1.2f
        );
        // Align.center is computed from the current size, so this must follow setSize for the 2.5
        // zoom to pivot on the middle.
        popupGroup.setOrigin(Align.center);
        // Example: centerX 640 and getWidth() 600 give 640 - 300 = 340.
        popupGroup.setPosition(
                centerX - popupGroup.getWidth() / 2f,
                centerY - popupGroup.getHeight() / 2f
        );

        popupGroup.addActor(startVisual);

        startIcon = AssetFactory.createImage(Assets.atlas, "icon_start");
        startIcon.setOrigin(Align.center);

        // Centres the icon and then drops it 150 below the middle; with a 600-wide group and a
        // 100-wide icon at scale 1, x is 300 - 50 = 250 past startVisual.
        startIcon.setPosition(
                startVisual.getX() + (popupGroup.getWidth() / 2f) - startIcon.getWidth() * startIcon.getScaleX() / 2f,
                startVisual.getY() + (popupGroup.getHeight() / 2f) - startIcon.getHeight() * startIcon.getScaleY() / 2f - 150f
        );

        popupGroup.addActor(startIcon);

        bindIconClick(startIcon, () -> resumeAfterPause());

        homeIcon = AssetFactory.createImage(Assets.atlas, "icon_home");
        homeIcon.setScale(1.1f);
        homeIcon.setOrigin(Align.center);

        // Places the icon at the top centre, inset 80; with a height of 600 and a 100-high icon at
        // scale 1.1, y is 600 - 110 - 80 = 410.
        homeIcon.setPosition(
                startVisual.getX() + (popupGroup.getWidth() / 2f) - homeIcon.getWidth() * homeIcon.getScaleX() / 2f,
                startVisual.getY() + popupGroup.getHeight() - homeIcon.getHeight() * homeIcon.getScaleY() - 80f
        );

        popupGroup.addActor(homeIcon);

        bindIconClick(homeIcon, () -> openHome());

        // Must be placed before the sound icons, which copy its getY().
        restartIcon = AssetFactory.createImage(Assets.atlas, "icon_restart");
        restartIcon.setScale(1.1f);
        restartIcon.setOrigin(Align.center);

        // Places the icon 80 in from the left and 80 above the vertical middle.
        restartIcon.setPosition(
                startVisual.getX() + 80f,
                startVisual.getY() + (popupGroup.getHeight() / 2f) - restartIcon.getHeight() * restartIcon.getScaleY() / 2f + 80f
        );

        popupGroup.addActor(restartIcon);

        bindIconClick(restartIcon, () -> animateRestart());

        soundOnIcon = AssetFactory.createImage(Assets.atlas, "icon_sound_on");
        soundOnIcon.setScale(1.1f);
        soundOnIcon.setOrigin(Align.center);

        // Places the icon at the right edge, inset 80, on the same row as restartIcon.
        soundOnIcon.setPosition(
                startVisual.getX() + popupGroup.getWidth() - soundOnIcon.getWidth() * soundOnIcon.getScaleX() - 80f,
                restartIcon.getY()
        );

        popupGroup.addActor(soundOnIcon);

        bindIconClick(soundOnIcon, () -> muteSound());

        soundOffIcon = AssetFactory.createImage(Assets.atlas, "icon_sound_off");
        soundOffIcon.setScale(1.1f);
        soundOffIcon.setOrigin(Align.center);

        // Shares the sound-on spot, so it must follow that icon's setPosition. Exactly one of the pair is
        // visible.
        soundOffIcon.setPosition(
                soundOnIcon.getX(),
                soundOnIcon.getY()
        );

        // Starts hidden; showMenu calls syncSoundIcons, which picks the visible icon from the
        // current mute flag.
        soundOffIcon.setVisible(false);

        popupGroup.addActor(soundOffIcon);

        bindIconClick(soundOffIcon, () -> unmuteSound());

        // Puts the group in showMenu's starting state, enlarged and fully transparent, so it
        // cannot be seen until shown.
        popupGroup.setScale(2.5f);
        popupGroup.getColor().a = 0f;

        addActor(popupGroup);
    }

    private void resumeAfterPause() {

        // Cleared here at once, and again in resumeGame when the exit animation ends.
        board.paused = false;
        animateHide();
    }

    private void openHome() {

        // Restores the touchability that the home click removed, since this path skips showMenu
        // and removes the popup without animating.
        enableButtons();
        board.screen.changeScreen(Assets.game.menuScreen);
        board.highlight.remove();
        board.paused = false;

        remove();
    }

    /**
     * Sets both flags, stops the music, and re-enables soundOnIcon, which its click disabled, so
     * it works when shown again.
     */
    private void muteSound() {

        audio.SoundPlayer.soundMuted = true;
        audio.SoundPlayer.musicMuted = true;
        audio.SoundPlayer.music.stop();

        soundOnIcon.setTouchable(Touchable.enabled);
        soundOnIcon.setVisible(false);
        soundOffIcon.setVisible(true);
    }

    private void unmuteSound() {

        audio.SoundPlayer.soundMuted = false;
        audio.SoundPlayer.musicMuted = false;
        audio.SoundPlayer.music.play();

        soundOffIcon.setTouchable(Touchable.enabled);
        soundOffIcon.setVisible(false);
        soundOnIcon.setVisible(true);
    }

    /**
     * Checks only soundMuted, so the icons follow sound effects even if musicMuted has been set on
     * its own.
     */
    public final void syncSoundIcons() {

        if (!audio.SoundPlayer.soundMuted) {

            soundOffIcon.setVisible(false);
            soundOnIcon.setVisible(true);
        } else {

            soundOffIcon.setVisible(true);
            soundOnIcon.setVisible(false);
        }
    }

    /**
     * Scale reaches 1 in 0.25 s but alpha takes 0.5 s; enableButtons runs only after the longer
     * fade, restoring icons an earlier click disabled.
     */
    public void showMenu() {

        syncSoundIcons(); // update icons if needed

        popupGroup.addAction(Actions.sequence(
                Actions.parallel(
                        Actions.scaleTo(1f, 1f, 0.25f, Interpolation.fastSlow),
                        Actions.alpha(1f, 0.5f, Interpolation.linear)
                ),
                Actions.run(() -> enableButtons())
        ));
    }

    public final void enableButtons() {
        startIcon.setTouchable(Touchable.enabled);
        restartIcon.setTouchable(Touchable.enabled);
        homeIcon.setTouchable(Touchable.enabled);
        soundOnIcon.setTouchable(Touchable.enabled);
        soundOffIcon.setTouchable(Touchable.enabled);
    }
}
