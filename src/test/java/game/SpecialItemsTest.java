/*
 * Robolectric tests that start a normal game through GameDriver, lay out a 7x7 board by hand,
 * swipe and step frames, then check which special each run leaves and what each pair of specials
 * does to the cells, the score, the countdown and the screen shake. Every scenario calls fill()
 * first, which sets the board and records progress, the baseline that assertScored measures
 * against; put() then drops specials and apples onto chosen cells. idle() lets the board settle
 * between scenarios, and the @After check counts busy pool items, expecting exactly 49.
 */
package game;

import static org.junit.Assert.*;

import app.GameDriver;
import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;
import app.view.GameScreen;
import config.FruitType;
import config.GameConfig;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialItemsTest {

    // fillers the refill never spawns, laid out with no run
    static final String[] FILL = {"lemon", "raspberry", "blueberry", "kiwi"};
    GameDriver driver;
    GameScreen screen;
    GameBoard board;
    /**
     * Board progress as fill() left it, so it is stale until fill() runs.
     */
    long progress;

    @Before
    public void launch() {
        driver = GameDriver.normalGame(0, 0);
        screen = driver.startGame();
        board = screen.board;
        idle();
    }

    /** The game went on idle and every item not on the board went back to its pool. */
    @After
    public void poolsHoldAllButTheBoard() {
        idle();
        driver.frames(2.5f);
        int busy = 0;
        for (List<FruitActor> pool : board.itemPools.values())
            for (FruitActor f : pool) if (f.busy) busy++;
        // The board has 7 × 7 = 49 cells, so a count above 49 means an item never went back to its
        // pool.
        assertEquals(49, busy);
    }

    void idle() {
        // Steps at most 300 frames of 0.1 s, 30 s of game time, while the board changes or has
        // empty cells; only the changed flag is asserted afterwards.
        for (int i = 0; i < 300 && (board.boardChanged || count(null) > 0); i++) driver.frames(0.1f);
        assertFalse(board.boardChanged);
    }

    /** Cells holding the type (empty cells for null). */
    int count(FruitType type) {
        int n = 0;
        for (Cell[] row : board.cells)
            for (Cell cell : row) if (cell.fruit == null ? type == null : cell.fruit.type == type) n++;
        return n;
    }

    boolean onBoard(FruitActor f) {
        for (Cell[] row : board.cells)
            for (Cell cell : row) if (cell.fruit == f) return true;
        return false;
    }

    /** Puts pool items with the key in the (row, column) cells; the old ones go back to their pools. */
    FruitActor put(String key, int... rc) {
        FruitActor f = null;
        // rc holds row, column pairs and must have even length; the item placed last is returned,
        // or null when rc is empty.
        for (int i = 0; i < rc.length; i += 2)
            f = GameDriver.put(board, rc[i], rc[i + 1], key);
        return f;
    }

    void fill() {
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 7; c++) put(FILL[(r + 2 * c) % 4], r, c);
        // Read after the board is laid, so assertScored sees only what the swipe earns.
        progress = board.progress;
    }

    FruitType type(int r, int c) {
        return board.cells[r][c].fruit.type;
    }

    /** Swipes from one cell to its neighbour right after a countdown tick. */
    void swipe(int r1, int c1, int r2, int c2) {
        // Zeroing tickTimer puts the swipe at the start of a countdown interval, which the
        // remainingSeconds checks count on.
        board.hud.tickTimer = 0;
        Cell a = board.cells[r1][c1], b = board.cells[r2][c2];
        driver.swipe(a.position.x + 48, a.position.y + 48, b.position.x + 48, b.position.y + 48);
    }

    void assertScored(long points) {
        assertEquals(progress + points, board.progress);
    }

    boolean shaking() {
        return screen.shakeEffect.elapsed < screen.shakeEffect.duration;
    }

    @Test
    public void runsOfFourAndFiveAndCrossingRunsLeaveTheirSpecials() {
        // four: glass on the swapped cell (1,2), the one touched second, not on the run's first listed (1,1)
        fill();
        // Apples at (1,0), (1,1) and (1,3) wait for the one at (2,2); swiping it up into (1,2)
        // completes row 1 from column 0 to 3.
        put("apple", 1, 0, 1, 1, 1, 3, 2, 2);
        swipe(2, 2, 1, 2);
        driver.frames(0.3f);
        assertEquals(FruitType.glass_fruit, type(1, 2));
        assertEquals(0, count(FruitType.apple));
        // Four apples match but one becomes the glass, so three are scored.
        assertScored(3 * GameConfig.ITEM_SCORE);
        idle();
        // five: jam on the swapped cell (3,2), the one touched first
        fill();
        // Row 3 holds apples at columns 0, 1, 3 and 4; the one swiped up from (4,2) fills the gap
        // to make five.
        put("apple", 3, 0, 3, 1, 3, 3, 3, 4, 4, 2);
        swipe(3, 2, 4, 2);
        driver.frames(0.3f);
        assertEquals(FruitType.jam, type(3, 2));
        // Five match and one becomes the jam, leaving four scored.
        assertScored(4 * GameConfig.ITEM_SCORE);
        idle();
        // a row and a column of three meet at (5,5)
        fill();
        // (3,5) and (4,5) wait above, (5,3) and (5,4) to the left, and the apple from (5,6) moves
        // into (5,5) to finish both runs.
        put("apple", 3, 5, 4, 5, 5, 3, 5, 4, 5, 6);
        swipe(5, 6, 5, 5);
        driver.frames(0.3f);
        assertEquals(FruitType.clock, type(5, 5));
        assertEquals(0, count(FruitType.apple));
    }

    @Test
    public void clockPairs() {
        // clock with a fruit: time, its score, and the clock and the fruit are collected
        fill();
        FruitActor clock = put("clock", 3, 3);
        board.remainingSeconds = 30;
        swipe(3, 3, 3, 4);
        driver.frames(0.3f);
        // addTime's own tick takes a second off
        assertEquals(30 + GameConfig.CLOCK_TIME_BONUS - 1, board.remainingSeconds);
        assertScored(GameConfig.CLOCK_BONUS);
        assertFalse(onBoard(clock));
        idle();
        // two clocks: twice both
        fill();
        put("clock", 3, 3, 3, 4);
        board.remainingSeconds = 30;
        swipe(3, 3, 3, 4);
        driver.frames(0.6f);
        assertEquals(30 + 2 * GameConfig.CLOCK_TIME_BONUS - 1, board.remainingSeconds);
        assertScored(2 * GameConfig.CLOCK_BONUS);
        assertEquals(2, count(null));
        idle();
        // clock with jam: the jam goes onto every item of the first other cell's type, (0,0)'s lemon
        fill();
        put("clock", 3, 3);
        FruitActor jam = put("jam", 3, 4);
        int lemons = count(FruitType.lemon);
        board.remainingSeconds = 30;
        swipe(3, 3, 3, 4);
        driver.frames(0.3f);
        assertEquals(30 + GameConfig.CLOCK_TIME_BONUS - 1, board.remainingSeconds);
        // The jam's spread needs the further 1.05 s, so the score is checked only now.
        driver.frames(1.05f);
        assertScored(GameConfig.CLOCK_BONUS + lemons * GameConfig.COLLECT_BONUS);
        assertEquals(0, count(FruitType.lemon));
        assertFalse(onBoard(jam));
        idle();
        // clock with glass in a row: the row freezes, its five fruits score, and the clock is collected
        fill();
        clock = put("clock", 3, 3);
        FruitActor glass = put("glass_juice", 3, 4);
        swipe(3, 3, 3, 4);
        driver.frames(1.6f);
        // Row 3 has 7 cells; less the clock and the glass, that leaves 5 frozen fruits.
        assertScored(GameConfig.CLOCK_BONUS + 5 * GameConfig.FREEZE_SCORE);
        assertFalse(onBoard(clock) || onBoard(glass));
    }

    @Test
    public void jamPairs() {
        // jam with a fruit: every kiwi is jammed and collected, and the screen shakes
        fill();
        put("jam", 3, 3);
        // The jam pairs with (3,4)'s filler, kiwi by the FILL pattern, so the kiwis are counted
        // before the swipe.
        int kiwis = count(FruitType.kiwi);
        swipe(3, 3, 3, 4);
        driver.frames(1.3f);
        assertTrue(shaking());
        assertScored(kiwis * GameConfig.COLLECT_BONUS);
        assertEquals(0, count(FruitType.kiwi));
        assertEquals(0, count(FruitType.jam));
        idle();
        // jam with glass: the jam spreads onto (0,0)'s lemons and the glass freezes row 3
        fill();
        put("jam", 3, 3);
        put("glass_juice", 3, 4);
        int lemons = count(FruitType.lemon);
        swipe(3, 3, 3, 4);
        driver.frames(1.3f);
        // Row 3's seven cells less the jam and the glass give the five frozen fruits.
        assertScored(lemons * GameConfig.COLLECT_BONUS + 5 * GameConfig.FREEZE_SCORE);
        assertEquals(0, count(FruitType.lemon));
        idle();
        // two jams blast every other cell
        fill();
        put("jam", 3, 3, 3, 4);
        swipe(3, 3, 3, 4);
        driver.frames(0.3f);
        assertTrue(shaking());
        assertEquals(49, count(null));
        driver.frames(1.05f);
        // 47 is the 49 cells less the two jams; each is expected to add COLLECT_BONUS + 40.
        assertScored(47 * (GameConfig.COLLECT_BONUS + 40));
    }

    @Test
    public void glassPairs() {
        // glass swiped down with a fruit freezes column 3; the jam in it goes off a second later
        fill();
        put("glass_juice", 3, 3);
        FruitActor jam = put("jam", 1, 3);
        swipe(3, 3, 4, 3);
        driver.frames(0.3f);
        assertSame(jam, board.cells[1][3].fruit);
        // Column 3 has 7 cells; all but the jam at (1,3) are empty.
        assertEquals(6, count(null));
        driver.frames(1f);
        assertNull(board.cells[1][3].fruit);
        driver.frames(0.3f);
        // Seven column cells less the glass and the jam leave five frozen fruits.
        assertScored(5 * GameConfig.FREEZE_SCORE);
        idle();
        // two glasses freeze the cross of (3,4); the other glass in its row goes off later
        fill();
        // put returns the glass placed last, at (3,4); the swipe carries it to (3,3).
        FruitActor other = put("glass_juice", 3, 3, 3, 4);
        swipe(3, 3, 3, 4);
        driver.frames(0.3f);
        // Row 3 and column 4 cover 7 + 7 − 1 = 13 cells; the other glass stays at (3,3), leaving
        // 12 empty.
        assertEquals(12, count(null));
        assertSame(other, board.cells[3][3].fruit);
        driver.frames(1.3f);
        // 13 cells less the two glasses leave 11 frozen fruits.
        assertScored(11 * GameConfig.FREEZE_SCORE);
        assertFalse(onBoard(other));
    }
}
