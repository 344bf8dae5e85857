package app.tutorial;

import assets.Assets;

import game.GameBoard;

import q2.e_2;
import q2.f_2;

import s2.d_2;

import app.screen.AssetFactory;
import app.screen.SceneManager;

public class PopupMenu extends e_2 {

    public GameBoard screen;

    public e_2 popupGroup;

    public d_2 startIcon, homeIcon, restartIcon;
    public d_2 soundOnIcon, soundOffIcon;

    /**
     * Fixed once at construction; later viewport size changes are not picked up.
     */
    public float centerX = SceneManager.getViewportHeight() / 2f;
    public float centerY = SceneManager.getViewportWidth() / 2f;

    public PopupMenu(GameBoard screen) {

        // buildMenu runs here, so every icon field is set before any other method can run.
        this.screen = screen;
        buildMenu();
    }

    public final void pulseAndRun(d_2 icon, Runnable action) {
        icon.R(r2.a_2.s(
                r2.a_2.o(0.1f, 0.1f, 0.05f, n2.d_2.j),
                r2.a_2.o(-0.1f, -0.1f, 0.05f, n2.d_2.j),
                r2.a_2.n(action)
        ));
    }

    public final void bindIconClick(d_2 icon, Runnable action) {
        // Every icon goes through this handler. It disables the clicked icon until enableButtons
        // runs, or until mute/unmute re-enable the icon they hide.
        icon.T(new t2.d_2() {
            @Override
            public void l(f_2 event, float x, float y) {
                super.l(event, x, y);
                audio.SoundPlayer.play("click", 1f);
                icon.U0(q2.i_2.disabled); // prevent double-clicks during animation
                pulseAndRun(icon, action);
            }
        });
    }

    /**
     * The click handler disabled the start icon, and nothing re-enables it here. The next showMenu
     * enables it again after its animation.
     */
    private void resumeGame() {

        screen.highlight.D0();
        screen.paused = false;

        D0();
    }

    public void animateHide() {
        // 2.5f and 0f match the values buildMenu leaves on popupGroup, so showMenu always starts
        // from that same state.
        popupGroup.R(r2.a_2.r(
                r2.a_2.h(
                        r2.a_2.p(2.5f, 2.5f, 0.5f, n2.d_2.j),
                        r2.a_2.b(0f, 0.25f)
                ),
                r2.a_2.n(() -> resumeGame())
        ));
    }

    private void resetAndClose() {

        screen.highlight.D0();
        screen.paused = false;
        // paused is cleared before reset, the same order resumeGame uses.
        screen.restartGame();

        D0();
    }

    public final void animateRestart() {
        popupGroup.R(r2.a_2.r(
                r2.a_2.h(
                        r2.a_2.p(2.5f, 2.5f, 0.5f, n2.d_2.j),
                        r2.a_2.b(0f, 0.25f)
                ),
                r2.a_2.n(() -> resetAndClose())
        ));
    }

    public final void buildMenu() {

        popupGroup = new e_2();

        q2.b_2 startVisual = AssetFactory.createImage(Assets.atlas, "popup_start");
        startVisual.Q0(1.2f);

        // Group is 1.2 times startVisual on both axes. This call must stay before the centering
        // below, which reads the group's size.
        popupGroup.S0(
                startVisual.o0() * 1.2f,
                startVisual.f0() * 1.2f
        );
        popupGroup.L0(1);
        // Example: centerX 640 and o0() 600 give 640 - 300 = 340.
        popupGroup.N0(
                centerX - popupGroup.o0() / 2f,
                centerY - popupGroup.f0() / 2f
        );

        popupGroup.c1(startVisual);

        startIcon = AssetFactory.createImage(Assets.atlas, "icon_start");
        startIcon.L0(1);

        startIcon.N0(
                startVisual.p0() + (popupGroup.o0() / 2f) - startIcon.o0() * startIcon.k0() / 2f,
                startVisual.r0() + (popupGroup.f0() / 2f) - startIcon.f0() * startIcon.l0() / 2f - 150f
        );

        popupGroup.c1(startIcon);

        bindIconClick(startIcon, () -> resumeAfterPause());

        homeIcon = AssetFactory.createImage(Assets.atlas, "icon_home");
        homeIcon.Q0(1.1f);
        homeIcon.L0(1);

        homeIcon.N0(
                startVisual.p0() + (popupGroup.o0() / 2f) - homeIcon.o0() * homeIcon.k0() / 2f,
                startVisual.r0() + popupGroup.f0() - homeIcon.f0() * homeIcon.l0() - 80f
        );

        popupGroup.c1(homeIcon);

        bindIconClick(homeIcon, () -> openHome());

        // Must be placed before the sound icons, which copy its r0().
        restartIcon = AssetFactory.createImage(Assets.atlas, "icon_restart");
        restartIcon.Q0(1.1f);
        restartIcon.L0(1);

        restartIcon.N0(
                startVisual.p0() + 80f,
                startVisual.r0() + (popupGroup.f0() / 2f) - restartIcon.f0() * restartIcon.l0() / 2f + 80f
        );

        popupGroup.c1(restartIcon);

        bindIconClick(restartIcon, () -> animateRestart());

        soundOnIcon = AssetFactory.createImage(Assets.atlas, "icon_sound_on");
        soundOnIcon.Q0(1.1f);
        soundOnIcon.L0(1);

        soundOnIcon.N0(
                startVisual.p0() + popupGroup.o0() - soundOnIcon.o0() * soundOnIcon.k0() - 80f,
                restartIcon.r0()
        );

        popupGroup.c1(soundOnIcon);

        bindIconClick(soundOnIcon, () -> muteSound());

        soundOffIcon = AssetFactory.createImage(Assets.atlas, "icon_sound_off");
        soundOffIcon.Q0(1.1f);
        soundOffIcon.L0(1);

        // Shares the sound-on spot, so it must follow that icon's N0. Exactly one of the pair is
        // visible.
        soundOffIcon.N0(
                soundOnIcon.p0(),
                soundOnIcon.r0()
        );

        soundOffIcon.V0(false);

        popupGroup.c1(soundOffIcon);

        bindIconClick(soundOffIcon, () -> unmuteSound());

        popupGroup.Q0(2.5f);
        popupGroup.N().d = 0f;

        c1(popupGroup);
    }

    private void resumeAfterPause() {

        // Cleared at once, before the hide animation; resumeGame clears it again when the
        // animation ends.
        screen.paused = false;
        animateHide();
    }

    private void openHome() {

        // No hide animation runs on this path, so icons disabled by the click are restored before
        // leaving.
        enableButtons();
        screen.screen.changeScreen(Assets.game.menuScreen);
        screen.highlight.D0();
        screen.paused = false;

        D0();
    }

    private void muteSound() {

        // Both flags always change together, which lets syncSoundIcons check only soundMuted.
        audio.SoundPlayer.soundMuted = true;
        audio.SoundPlayer.musicMuted = true;
        audio.SoundPlayer.music.stop();

        soundOnIcon.U0(q2.i_2.enabled);
        soundOnIcon.V0(false);
        soundOffIcon.V0(true);
    }

    private void unmuteSound() {

        audio.SoundPlayer.soundMuted = false;
        audio.SoundPlayer.musicMuted = false;
        audio.SoundPlayer.music.play();

        soundOffIcon.U0(q2.i_2.enabled);
        soundOffIcon.V0(false);
        soundOnIcon.V0(true);
    }

    public final void syncSoundIcons() {

        if (!audio.SoundPlayer.soundMuted) {

            soundOffIcon.V0(false);
            soundOnIcon.V0(true);
        } else {

            soundOffIcon.V0(true);
            soundOnIcon.V0(false);
        }
    }

    public void showMenu() {

        syncSoundIcons(); // update icons if needed

        // Icons are enabled only when the animation finishes, so ones left disabled by an earlier
        // click stay inert until then.
        popupGroup.R(r2.a_2.r(
                r2.a_2.h(
                        r2.a_2.p(1f, 1f, 0.25f, n2.d_2.j),
                        r2.a_2.c(1f, 0.5f, n2.d_2.a)
                ),
                r2.a_2.n(() -> enableButtons())
        ));
    }

    public final void enableButtons() {
        startIcon.U0(q2.i_2.enabled);
        restartIcon.U0(q2.i_2.enabled);
        homeIcon.U0(q2.i_2.enabled);
        soundOnIcon.U0(q2.i_2.enabled);
        soundOffIcon.U0(q2.i_2.enabled);
    }
}
