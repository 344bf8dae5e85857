/*
 * Drives the pause menu of a running game. The HUD's pause icon puts board.overlay on the stage
 * and sets paused, and the tests then tap its start, restart, home and sound icons. launch reuses
 * SkillsTest's setup with one star and one boom, and swaps reports whether a swipe between two
 * middle cells reached the board. The checks cover a frozen clock and board while paused, a
 * restart to round one with a 60 second clock and a full board, a return to the menu, and muting.
 */
package game;

import static org.junit.Assert.*;

import app.GameDriver;
import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;
import app.tutorial.PopupMenu;
import app.view.GameScreen;
import app.view.MenuScreen;
import assets.Assets;
import audio.SoundPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseMenuTest {

    /**
     * The SkillsTest instance supplies the launch, tapCell, items and sound-recording helpers; its
     * driver and board are copied into these fields after each launch.
     */
    final SkillsTest game = new SkillsTest();
    GameDriver driver;
    GameBoard board;
    PopupMenu menu;

    void launch() {
        game.launch(1, 1);
        driver = game.driver;
        board = game.board;
        menu = board.overlay;
    }

    void pause() {
        driver.tap(board.hud.pauseIcon);
        // 0.6 seconds of frames let the menu finish opening before it is checked.
        driver.frames(0.6f);
        assertTrue(board.paused);
        assertSame(board.stage, menu.getParent());
    }

    boolean swaps() {
        Cell a = board.cells[3][3], b = board.cells[3][4];
        FruitActor fruit = a.fruit;
        driver.swipe(a.position.x + 48, a.position.y + 48, b.position.x + 48, b.position.y + 48);
        // A different fruit in (3, 3) shows that the swap was taken; it is read with no extra
        // frames after the swipe.
        return a.fruit != fruit;
    }

    @Test
    public void theMenuHoldsTheClockAndTheBoardUntilResume() {
        launch();
        pause();
        // Three seconds of frames later the count must be the same, which shows the clock is held
        // while paused.
        int seconds = board.remainingSeconds;
        driver.frames(3f);
        assertEquals(seconds, board.remainingSeconds);
        assertFalse(swaps());
        driver.tap(menu.startIcon);
        driver.frames(0.7f);
        assertFalse(board.paused);
        assertNull(menu.getParent());
        driver.frames(2f);
        assertTrue(board.remainingSeconds < seconds);
        assertTrue(swaps());
    }

    @Test
    public void restartStartsANewGameFromRoundOne() {
        launch();
        FruitActor above = board.cells[3][0].fruit;
        // A boom at the bottom-left corner scores progress before the restart; the loop waits up
        // to 100 short frames for the item from (3, 0) to fall into (6, 0).
        driver.tap(board.hud.boomPanel);
        game.tapCell(6, 0);
        for (int i = 0; i < 100 && board.cells[6][0].fruit != above; i++)
            driver.frames(0.016f);
        assertTrue(board.progress > 0);
        pause();
        driver.tap(menu.restartIcon);
        driver.frames(0.7f);
        assertNull(menu.getParent());
        assertFalse(board.paused);
        assertEquals("0", board.hud.scoreText.getText().toString());
        assertEquals("Round 1", board.hud.roundText.getText().toString());
        assertEquals(60, board.remainingSeconds);
        driver.frames(5f);
        assertTrue(board.remainingSeconds < 60);
        // Waits up to ten seconds of frames for the refill after restart to put an item in all 49
        // cells.
        for (int i = 0; i < 100 && game.items().size() < 49; i++)
            driver.frames(0.1f);
        assertEquals(49, game.items().size());
    }

    @Test
    public void homeReturnsToTheMenuWhosePlayStartsAGameAgain() {
        launch();
        pause();
        driver.tap(menu.homeIcon);
        driver.frames(1f);
        assertTrue(Assets.game.currentScreen instanceof MenuScreen);
        // Play from the menu must create a new GameScreen, starting again at round one, rather
        // than return the old one.
        GameScreen screen = driver.startGame();
        assertNotSame(board.screen, screen);
        assertEquals("Round 1", screen.board.hud.roundText.getText().toString());
        driver.frames(5f);
        assertTrue(screen.board.remainingSeconds < 60);
    }

    @Test
    public void soundOffMutesAndStopsTheMusicAndSoundOnPlaysThemAgain() throws Exception {
        launch();
        pause();
        driver.tap(menu.soundOnIcon);
        driver.frames(0.2f);
        assertTrue(SoundPlayer.soundMuted && menu.soundOffIcon.isVisible() && !menu.soundOnIcon.isVisible());
        assertFalse(SoundPlayer.music.isPlaying());
        // Recording starts after muting, so it captures only what follows: unmuting itself plays
        // nothing, and the next tap on start plays the click.
        SkillsTest.recordSounds();
        driver.tap(menu.soundOffIcon);
        driver.frames(0.2f);
        assertEquals("[]", SkillsTest.played.toString());
        assertTrue(SoundPlayer.music.isPlaying() && menu.soundOnIcon.isVisible() && !menu.soundOffIcon.isVisible());
        driver.tap(menu.startIcon);
        assertTrue(SkillsTest.played.toString().contains("click"));
    }
}
