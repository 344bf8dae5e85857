/*
 * Runs a launched game for play.seconds seconds (20 by default) without input. Once a second it
 * prints the score, goal, time and round labels, as a trace; it asserts nothing.
 */
package app;

import app.view.GameScreen;
import assets.Assets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game from AndroidLauncher, presses play, and prints the board screen once a second. */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() {
        GameDriver driver = new GameDriver();
        System.out.println("screen: " + Assets.game.currentScreen.getClass().getSimpleName());
        GameScreen screen = driver.startGame();
        // Integer.getInteger reads a JVM system property, so a run can set -Dplay.seconds.
        int seconds = Integer.getInteger("play.seconds", 20);
        for (int s = 0; s < seconds; s++) {
            driver.frames(1f);
            System.out.println(s + 1 + " s: score " + screen.board.hud.scoreText.getText().toString() + ", goal " + screen.board.hud.goalText.getText()
                    + ", time " + screen.board.hud.timeText.getText().toString() + ", " + screen.board.hud.roundText.getText().toString());
        }
    }
}
