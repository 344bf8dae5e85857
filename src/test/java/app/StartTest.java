/*
 * Checks the launch path end to end. The menu comes first and play opens a full board with its
 * first-round labels. The countdown ticks once a second and the app's pause holds it. Scheduled
 * actions and the draw callback run every frame.
 */
package app;

import static org.junit.Assert.*;

import app.screen.SceneManager;
import app.tutorial.LevelScreen;
import app.view.GameScreen;
import app.view.MenuScreen;
import assets.Assets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.badlogic.gdx.graphics.g2d.Batch;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Counts the cells holding an item on the 7 by 7 board; 49 means every cell is full.
     */
    static int filledCells(GameScreen screen) {
        int n = 0;
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 7; c++)
                if (screen.board.cells[r][c].fruit != null) n++;
        return n;
    }

    @Test
    public void launchShowsTheMenuAndPlayOpensTheBoard() {
        GameDriver driver = new GameDriver();
        assertTrue(Assets.game.currentScreen instanceof MenuScreen);
        GameScreen screen = driver.startGame();
        LevelScreen hud = screen.board.hud;
        assertEquals("0", hud.scoreText.getText().toString());
        assertEquals("3000", hud.goalText.getText().toString());
        assertEquals("Round 1", hud.roundText.getText().toString());
        assertEquals("1:0", hud.timeText.getText().toString());
        driver.frames(3f);
        assertEquals(49, filledCells(screen));
        int seconds = screen.board.remainingSeconds;
        // Waits for a tick boundary. From there, 0.9 s more leaves one second gone, and 0.2 s
        // more, 1.1 s in all, takes a second one.
        while (screen.board.remainingSeconds == seconds)
            driver.frames(0.016f);
        driver.frames(0.9f);
        assertEquals(seconds - 1, screen.board.remainingSeconds);
        driver.frames(0.2f);
        assertEquals(seconds - 2, screen.board.remainingSeconds);
    }

    @Test
    public void theAppsPauseAndResumeHoldTheGame() {
        GameDriver driver = new GameDriver();
        GameScreen screen = driver.startGame();
        driver.frames(4f);
        int seconds = screen.board.remainingSeconds;
        // The activity's pause must reach SceneManager.paused, and three seconds later the
        // countdown must not have moved.
        driver.controller.pause();
        assertTrue(SceneManager.paused);
        driver.frames(3f);
        assertEquals(seconds, screen.board.remainingSeconds);
        driver.controller.resume();
        driver.frames(2f);
        assertTrue(screen.board.remainingSeconds < seconds);
    }

    @Test
    public void scheduledActionsTickUntilDoneAndTheCallbackDrawsEachFrame() {
        GameDriver driver = new GameDriver();
        int[] ticks = {0, 0}, draws = {0};
        SceneManager.scheduleAction("three", delta -> ++ticks[0] == 3);
        SceneManager.scheduleAction("four", delta -> ++ticks[1] == 4); // still there when "three" ends
        SceneManager.scheduleAction("gone", delta -> { fail(); return true; });
        // Scheduling null under a name already in use must drop the earlier action; the gone
        // action calls fail if it ever runs.
        SceneManager.scheduleAction("gone", null);
        SceneManager.drawCallback = new SceneManager.DrawCallback() {
            public void drawOverlay(Batch batch, float screenHeight, float baseHeight) {
                draws[0]++;
            }

            public void drawUnderlay(Batch batch, float screenWidth, float baseWidth) {
            }
        };
        driver.frames(0.2f);
        assertEquals(3, ticks[0]);
        assertEquals(4, ticks[1]);
        // At least ten overlay draws in 0.2 s means the callback runs every frame, at about 50
        // frames a second or more.
        assertTrue(draws[0] >= 10);
    }
}
