/*
 * Plays the first-run tutorial through a GameDriver. The board starts from GameConfig.boardLayout,
 * and each scripted swipe must advance the TutorialScreen's stepIndex, change its text and item
 * count, and keep the HUD untouchable. The final swipe removes the overlay, scores, and clears the
 * is_tutorial preference. A second launch then skips the tutorial and fills the board normally.
 */
package app.tutorial;

import static org.junit.Assert.*;

import app.GameDriver;
import app.fruit.scene.Cell;
import assets.Atlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import config.GameConfig;
import game.GameBoard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Drags from 48 units inside one cell's position to 48 units inside another's, then runs three
     * seconds of frames so swaps, runs and refills finish before the next assertion.
     */
    static void swipe(GameDriver driver, GameBoard board, int r1, int c1, int r2, int c2) {
        Cell a = board.cells[r1][c1], b = board.cells[r2][c2];
        driver.swipe(a.position.x + 48, a.position.y + 48, b.position.x + 48, b.position.y + 48);
        driver.frames(3f);
    }

    static String key(GameBoard board, int r, int c) {
        return board.cells[r][c].fruit.fruitName;
    }

    /**
     * Every step must keep the screen on the board's stage with the overlay and both arrows as its
     * children, show the localized text for the given key and list the given number of tutorial
     * items. Player input and the HUD must stay disabled throughout.
     */
    static void assertStep(TutorialScreen tutorial, int step, String text, int items) {
        assertEquals(step, tutorial.stepIndex);
        assertSame(tutorial.board.stage, tutorial.getParent());
        assertSame(tutorial, tutorial.overlay.getParent());
        assertSame(tutorial, tutorial.arrowFirst.getParent());
        assertSame(tutorial, tutorial.arrowSecond.getParent());
        assertEquals(tutorial.strings.get(text), tutorial.label.getText().toString());
        assertEquals(items, tutorial.tutorialItems.size());
        assertFalse(tutorial.inputEnabled);
        assertEquals(Touchable.disabled, tutorial.board.hud.getTouchable());
    }

    @Test
    public void firstRunTeachesThreeSwipesThenLaterLaunchesPlayNormally() {
        GameDriver driver = new GameDriver();
        GameBoard board = driver.startGame().board;
        driver.frames(4f);
        TutorialScreen tutorial = board.tutorial;
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 7; c++)
                assertEquals("item_" + GameConfig.boardLayout[r][c], key(board, r, c));
        assertStep(tutorial, 1, "txt_tutorial_9", 6);
        assertTrue(tutorial.step9Active);

        // After this swipe step9Active still holds and column 3 reads banana above orange, so the
        // step needs one more swipe before it moves on.
        swipe(driver, board, 3, 3, 4, 3);
        assertTrue(tutorial.step9Active);
        assertEquals("item_banana", key(board, 3, 3));
        assertEquals("item_orange", key(board, 4, 3));

        swipe(driver, board, 4, 2, 3, 2);
        assertStep(tutorial, 2, "txt_tutorial_2", 2);
        assertTrue(tutorial.step2Active);
        assertEquals("item_orange", key(board, 4, 4));

        swipe(driver, board, 4, 4, 5, 4);
        assertStep(tutorial, 3, "txt_tutorial_glass", 2);
        assertTrue(tutorial.glassStepActive);
        assertEquals("item_glass_juice", key(board, 4, 3));
        assertEquals("item_strawberry", key(board, 4, 4));
        assertTrue(Atlas.prefs.getBoolean("is_tutorial"));
        long score = board.progress;

        // The glass step's swipe ends the tutorial: progress must rise above the score saved just
        // before it.
        swipe(driver, board, 4, 3, 4, 4);
        assertNull(tutorial.getParent());
        assertFalse(board.tutorialMode);
        assertEquals(Touchable.enabled, board.hud.getTouchable());
        assertTrue(board.progress > score);
        assertFalse(Atlas.prefs.getBoolean("is_tutorial"));

        // A fresh driver reads the preference that was just cleared, so the game starts outside
        // tutorial mode, stepIndex stays 0 and every cell gets an item.
        driver = new GameDriver();
        board = driver.startGame().board;
        assertFalse(board.tutorialMode);
        driver.frames(4f);
        assertEquals(0, board.tutorial.stepIndex);
        assertNull(board.tutorial.getParent());
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 7; c++)
                assertNotNull(board.cells[r][c].fruit);
    }
}
