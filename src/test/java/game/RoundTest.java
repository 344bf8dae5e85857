/*
 * Plays whole rounds through a GameDriver started as a normal game with three stars and three
 * booms. launch replaces the refill source with a queue that lays down the pattern. arrange then
 * writes chosen items over it, and refill queues the types that the next collections bring in, so
 * every cascade has a known outcome. cells prints the board row by row and settle waits for
 * boardChanged to clear, which lets each test compare the board as an exact string after runs,
 * swap-backs, a reshuffle, round completion and time-out. Sounds are read from SoundPlayer's
 * private map through reflection.
 */
package game;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import app.GameDriver;
import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;
import app.tutorial.LevelScreen;
import app.view.MenuScreen;
import assets.Ads;
import assets.Assets;
import assets.Atlas;
import audio.SoundPlayer;
import config.FruitType;
import config.GameConfig;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    GameDriver driver;
    GameBoard board;
    LevelScreen hud;

    /** Item types by their first letter: a apple, b banana, g grape, o orange, s strawberry, k kiwi, l lemon, r raspberry. */
    static FruitType type(char ch) {
        // Returns the first type in declaration order whose name starts with ch, or null when none
        // does, so '_' and '*' give null.
        for (FruitType t : FruitType.values())
            if (t.name().charAt(0) == ch) return t;
        return null;
    }

    /** A board with no run and no move. */
    static char pattern(int r, int c) {
        // (r + 2c) mod 5 steps by 2 along a row and by 1 down a column, so no two neighbours share
        // a letter; for example, row 0 reads a g s b o a g.
        return "abgos".charAt((r + 2 * c) % 5);
    }

    /** The sounds the game has asked for since the last clear. */
    @SuppressWarnings("unchecked")
    static Map<String, ?> sounds() {
        // The map is a private static field, so it is read reflectively with null as the receiver.
        try {
            Field f = SoundPlayer.class.getDeclaredField("sounds");
            f.setAccessible(true);
            return (Map<String, ?>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    void launch() {
        driver = GameDriver.normalGame(3, 3);
        board = driver.startGame().board;
        hud = board.hud;
        // The opening fill is replaced by the pattern queued row by row and left to land; the
        // sound map is cleared last, so each test sees only its own sounds.
        refill(patternFill());
        settle();
        sounds().clear();
    }

    void settle() {
        driver.frames(0.5f);
        // Waits half a second, then up to 400 steps of 0.05 seconds (20 seconds) while
        // boardChanged stays set; the assertion fails if the board never settles.
        for (int i = 0; i < 400 && board.boardChanged; i++)
            driver.frames(0.05f);
        assertFalse(board.boardChanged);
    }

    /** The pattern board, then items given as "row column letter". */
    void arrange(String... items) {
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 7; c++)
                put(r, c, pattern(r, c));
        for (String s : items)
            put(s.charAt(0) - '0', s.charAt(1) - '0', s.charAt(2));
    }

    void put(int r, int c, char t) {
        GameDriver.put(board, r, c, type(t).name());
    }

    /** The refill spawns these types in turn, then random ones again. */
    void refill(String seq) {
        Deque<FruitType> q = new ArrayDeque<>();
        for (char ch : seq.toCharArray()) q.add(type(ch));
        // spawnTypes becomes an anonymous copy of itself. While the queue holds types, size
        // reports 1 and get ignores its index and hands out the next queued type. Once the queue
        // is empty, both fall back to the copied list.
        board.spawnTypes = new ArrayList<>(board.spawnTypes) {
            public int size() {
                return q.isEmpty() ? super.size() : 1;
            }

            public FruitType get(int i) {
                return q.isEmpty() ? super.get(i) : q.remove();
            }
        };
    }

    /** A refill of the whole board that lays the pattern down, row 6 first. */
    static String patternFill() {
        StringBuilder s = new StringBuilder();
        for (int r = 6; r >= 0; r--)
            for (int c = 0; c < 7; c++)
                s.append(pattern(r, c));
        return s.toString();
    }

    /** Rows of first letters; '*' a special item, '_' an empty cell. */
    String cells() {
        StringBuilder b = new StringBuilder();
        for (Cell[] row : board.cells) {
            for (Cell cell : row)
                b.append(cell.fruit == null ? '_' : board.matcher.isNormalItem(cell) ? cell.fruit.type.name().charAt(0) : '*');
            b.append(' ');
        }
        return b.toString().trim();
    }

    float[] at(int r, int c) {
        // The touch point 48 units in from the cell's position on both axes.
        return new float[] {board.cells[r][c].position.x + 48, board.cells[r][c].position.y + 48};
    }

    void drag(int r1, int c1, int r2, int c2) {
        float[] a = at(r1, c1), b = at(r2, c2);
        driver.swipe(a[0], a[1], b[0], b[1]);
    }

    /** A drag whose move events jump straight from the first cell to the other. */
    void jump(int r1, int c1, int r2, int c2) {
        float[] a = at(r1, c1), b = at(r2, c2);
        driver.touch(MotionEvent.ACTION_DOWN, a[0], a[1]);
        // The first move of 20 units stays inside the start cell; the next jumps to the target
        // with no move events in the cells between.
        driver.touch(MotionEvent.ACTION_MOVE, a[0] + 20, a[1]);
        driver.touch(MotionEvent.ACTION_MOVE, b[0], b[1]);
        driver.touch(MotionEvent.ACTION_UP, b[0], b[1]);
        driver.frames(0.5f);
    }

    @Test
    public void aRunIsCollectedTheItemsAboveFallAndTheRefillCascadesUntilNoRunIsLeft() {
        launch();
        // Column 1 reads a s s o s down rows 2 to 6, and (5, 2) is an apple. Swapping (6, 1) with
        // (5, 1) makes strawberries in rows 3 to 5.
        arrange("21a", "31s", "41s", "51o", "61s", "52a");
        FruitActor collected = board.cells[3][1].fruit, fallen = board.cells[0][1].fruit;
        refill("klrklr");
        drag(6, 1, 5, 1);
        driver.frames(0.4f);
        assertFalse(collected.fruitImage.isVisible());
        settle();
        // s x3 down column 1 go, the 'a' above lands between two more and that run goes too
        assertEquals("klrboag arsgsbo blaoags gkbsboa oggagsb sooboag boagsbo", cells());
        // The grape from (0, 1) falls three rows for the strawberries and one more for the apple
        // run, ending at row 4.
        assertSame(fallen, board.cells[4][1].fruit);
        assertEquals(board.cells[4][1].position.y, fallen.getY(), 0.01f);
        assertEquals("300", hud.scoreText.getText().toString());
        assertEquals(0.1f, hud.scoreBar.scaleX, 1e-4f);
        // Six items play lovely, not fantastic; the nine-cell chain below plays fantastic instead.
        assertTrue(sounds().containsKey("lovely") && !sounds().containsKey("fantastic"));
        assertSame(hud.effectLayer, hud.loveEffect.image.getParent());
        // After 1.5 more seconds the collected item's animation has ended and the item has left
        // the stage.
        driver.frames(1.5f);
        assertFalse(collected.busy);
        assertNull(collected.getParent());
    }

    @Test
    public void nineCellsInOneChainPlayTheFirstCombo() {
        launch();
        // Row 0 holds three lemons, a kiwi and three raspberries, and column 3 has kiwis at rows 0
        // and 1. The swap brings a third kiwi to (2, 3), which joins both row runs into one chain
        // of nine.
        arrange("00l", "01l", "02l", "03k", "04r", "05r", "06r", "13k", "23o", "24k");
        // Nine queued types, one for each collected cell.
        refill("ogagsboag");
        drag(2, 4, 2, 3);
        settle();
        // 450 for nine items and 300 for six in the test above both fit 50 points per item.
        assertEquals("450", hud.scoreText.getText().toString());
        assertTrue(sounds().containsKey("fantastic") && !sounds().containsKey("lovely"));
        assertSame(hud.effectLayer, hud.comboEffect.image.getParent());
        assertSame(hud.effectLayer, hud.scoreEffect.image.getParent());
    }

    @Test
    public void aSwapWithoutARunSwapsBackAndDiagonalOrFartherDragsDoNothing() {
        launch();
        // No arguments leave the plain pattern, where no swap makes a run.
        arrange();
        FruitActor a = board.cells[3][3].fruit, b = board.cells[3][4].fruit;
        drag(3, 3, 3, 4);
        // Right after the swipe the two items have traded cells; settling then swaps them back.
        assertSame(b, board.cells[3][3].fruit);
        settle();
        assertSame(a, board.cells[3][3].fruit);
        assertSame(b, board.cells[3][4].fruit);
        assertEquals(board.cells[3][3].position.x, a.getX(), 0.01f);
        assertEquals("0", hud.scoreText.getText().toString());

        String before = cells();
        sounds().clear();
        // A diagonal jump and a jump two columns away must leave the board, the change flag and
        // the exchange sound untouched.
        jump(3, 3, 4, 4);
        jump(3, 3, 3, 5);
        assertEquals(before, cells());
        assertFalse(board.boardChanged || sounds().containsKey("exchange"));
        assertEquals(board.cells[3][3].position.x, a.getX(), 0.01f);
    }

    @Test
    public void withNoMoveLeftOneCellBecomesASpecialItem() {
        launch();
        // Swapping (1, 2) upward makes three strawberries in row 0 and drops the apple into (1,
        // 2), which is that cell's pattern type. The refill a g s then restores row 0's pattern,
        // so the board is back to the dead pattern.
        arrange("00s", "01s", "02a", "12s");
        refill("ags");
        drag(1, 2, 0, 2);
        settle();
        int special = 0;
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 7; c++)
                if (!board.matcher.isNormalItem(board.cells[r][c])) special++;
                else assertEquals(type(pattern(r, c)), board.cells[r][c].fruit.type);
        assertEquals(1, special);
        assertTrue(board.matcher.hasPossibleMove(board.cells));
    }

    void finishRound(int round) {
        arrange("00s", "01s", "02a", "12s");
        // Progress is set 150 short of the goal, so the three strawberries from this swap complete
        // the round.
        board.progress = board.targetScore - 150;
        // When the round completes, the board is emptied, as the all-underscore string below
        // shows. It is then refilled from a second queued pattern.
        refill("ags" + patternFill());
        drag(1, 2, 0, 2);
        // Waits up to five seconds for roundCount to reach the expected round.
        for (int i = 0; i < 100 && board.roundCount < round; i++)
            driver.frames(0.05f);
        assertSame(hud.modalLayer, hud.completePanel.getParent());
        assertEquals("_______ _______ _______ _______ _______ _______ _______", cells());
        assertEquals("Round " + round, hud.roundText.getText().toString());
        // The clock restarts at startTime, the new round's length.
        assertEquals(board.startTime, board.remainingSeconds);
        settle();
        assertEquals(49, cells().replaceAll("[ _]", "").length());
    }

    @Test
    public void reachingTheGoalCompletesTheRoundAndTheNextIsShorterWithAHigherGoal() {
        launch();
        finishRound(2);
        assertTrue(sounds().containsKey("win"));
        // Round 2 is one TIME_STEP shorter than START_TIME. Kiwi is not spawned in round 2 but is
        // from round 3 on.
        assertEquals(GameConfig.START_TIME - GameConfig.TIME_STEP, board.startTime);
        assertEquals("7000", hud.goalText.getText().toString());
        assertFalse(board.spawnTypes.contains(FruitType.kiwi));
        int seconds = board.remainingSeconds;
        driver.frames(1.2f);
        // About a second of frames takes exactly one second off the clock.
        assertEquals(seconds - 1, board.remainingSeconds);

        // With startTime only 3 above MIN_TIME, round 3 must start at exactly MIN_TIME and never
        // below it.
        board.startTime = GameConfig.MIN_TIME + 3;
        finishRound(3);
        assertEquals(GameConfig.MIN_TIME, board.startTime);
        assertEquals("12000", hud.goalText.getText().toString());
        assertTrue(board.spawnTypes.contains(FruitType.kiwi));
    }

    void timeOut() {
        // With one second left, 2.5 seconds of frames run the clock out.
        board.remainingSeconds = 1;
        driver.frames(2.5f);
        assertTrue(board.ended);
        assertEquals("0:0", hud.timeText.getText().toString());
    }

    @Test
    public void atTimeOutTheAdOfferContinuesTheGame() {
        launch();
        timeOut();
        driver.frames(0.5f);
        assertSame(hud.overlayLayer, hud.quotePanel.getParent());
        assertNull(hud.gameOverPopup.getParent());
        // Child 2 of the quote panel accepts the offer; the game resumes with ROUND_START_TIME
        // minus one second already counted down.
        driver.tap(hud.quotePanel.getChildren().get(2));
        driver.frames(0.2f);
        assertFalse(board.ended);
        assertEquals(GameConfig.ROUND_START_TIME - 1, board.remainingSeconds);
        driver.frames(1.2f);
        assertNull(hud.quotePanel.getParent());
        assertEquals(GameConfig.ROUND_START_TIME - 2, board.remainingSeconds);
    }

    @Test
    public void withoutTheOfferTimeOutShowsGameOverAndRestartPlaysRoundOneAgain() {
        launch();
        // An Ads that never reports loaded and never calls back makes time-out skip the offer and
        // go straight to game over.
        Atlas.ads = new Ads() {
            public boolean isLoaded() {
                return false;
            }

            public void showReward(Callback cb) {
            }

            public void close() {
            }
        };
        board.progress = 500;
        driver.tap(hud.starPanel); // armed as the time runs out: the popup's taps use no star
        timeOut();
        driver.frames(0.6f);
        assertNull(hud.quotePanel.getParent());
        assertSame(hud.overlayLayer, hud.gameOverPopup.getParent());
        assertEquals("500", hud.resultScoreText.getText().toString());
        assertTrue(sounds().containsKey("lose"));
        refill(patternFill());
        // Child 8 of the game-over popup restarts the game, and the queued pattern refills the new
        // board.
        driver.tap(hud.gameOverPopup.getChildren().get(8));
        driver.frames(0.2f);
        assertNull(hud.gameOverPopup.getParent());
        assertFalse(board.ended);
        assertEquals(0, board.progress);
        assertEquals("0", hud.scoreText.getText().toString());
        assertEquals("Round 1", hud.roundText.getText().toString());
        assertEquals(GameConfig.START_TIME, board.remainingSeconds);
        driver.frames(4f);
        assertEquals(49, cells().replaceAll("[ _]", "").length());
        // Still the three stars from launch, since the armed star was never spent.
        assertEquals(3, board.starItems);
    }

    @Test
    public void closingTheOfferShowsGameOverWhoseHomeButtonOpensTheMenu() {
        launch();
        timeOut();
        driver.frames(0.5f);
        // Child 3 closes the offer; child 9 of the game-over popup then opens the menu.
        driver.tap(hud.quotePanel.getChildren().get(3));
        driver.frames(0.6f);
        assertSame(hud.overlayLayer, hud.gameOverPopup.getParent());
        driver.tap(hud.gameOverPopup.getChildren().get(9));
        driver.frames(1f);
        assertTrue(Assets.game.currentScreen instanceof MenuScreen);
    }
}
