/*
 * Tests the BoardLogic singleton on hand-built 7x7 grids. The tests cover runs of one item type
 * along a row or column, whether any single swap could make a run, hit testing of board
 * coordinates, and the 3x3 block around a cell. The grid helper fills unspecified rows from
 * RoundTest.pattern, so each test changes only the cells it needs. Each test constructs a
 * GameDriver before building cells, even where the driver itself is unused.
 */
package game;

import static org.junit.Assert.*;

import app.GameDriver;
import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;
import app.game.BoardLogic;
import com.badlogic.gdx.math.Vector2;
import config.FruitType;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardLogicTest {

    final BoardLogic logic = BoardLogic.getInstance();

    /** Cells 97 apart from (0, 0); rows of item letters as in RoundTest, '_' empty; unset rows keep the pattern. */
    static Cell[][] grid(String... rows) {
        Cell[][] g = new Cell[7][7];
        for (int r = 0; r < 7; r++)
            for (int c = 0; c < 7; c++) {
                g[r][c] = new Cell(r, c, new Vector2(c * 97f, r * 97f));
                // A missing or null row falls back to the pattern; a given row string needs at
                // least seven characters, or charAt throws.
                char ch = r < rows.length && rows[r] != null ? rows[r].charAt(c) : RoundTest.pattern(r, c);
                // 'J' stands for jam. '_', or any letter that starts no type name, gives null and
                // leaves the cell empty.
                FruitType t = ch == 'J' ? FruitType.jam : RoundTest.type(ch);
                if (t != null) g[r][c].setFruit(new FruitActor("item_" + t.name(), t, null));
            }
        return g;
    }

    static Set<Cell> set(Cell... cells) {
        return new HashSet<>(List.of(cells));
    }

    @Test
    public void runsGoAcrossAndDownAndStopAtOtherTypesAndBlockedCells() {
        new GameDriver();
        // Rows 2 to 6 follow the pattern, so column 0 gets a third g at row 2, and column 1 has s
        // at row 2, which stops the vertical run of a at two.
        Cell[][] g = grid("gaaabog", "gaa_aao");
        assertEquals(set(g[0][1], g[0][2], g[0][3]), new HashSet<>(logic.getHorizontalRun(g, g[0][2])));
        assertEquals(set(g[0][1], g[1][1]), new HashSet<>(logic.getVerticalRun(g, g[1][1])));
        assertEquals(set(g[0][0], g[1][0], g[2][0]), new HashSet<>(logic.getVerticalRun(g, g[0][0])));
        assertEquals(set(g[1][1], g[1][2]), new HashSet<>(logic.getHorizontalRun(g, g[1][1])));
        // An empty cell makes no run with its neighbours; the result holds only that cell.
        assertEquals(List.of(g[1][3]), logic.getHorizontalRun(g, g[1][3]));
    }

    @Test
    public void aMoveIsFoundForEachShapeAndForASpecialItemButNotOnTheDeadPattern() {
        new GameDriver();
        assertFalse(logic.hasPossibleMove(grid()));
        // one swap from a run: two in a row and one off the line, two beyond a gap, two down a column and one aside
        assertTrue(logic.hasPossibleMove(grid("aggboag")));
        assertTrue(logic.hasPossibleMove(grid("agsaoaa")));
        assertTrue(logic.hasPossibleMove(grid(null, null, null, null, null, "agsbsag")));
        // Row 4 ends with jam, a special item, and that alone is enough for a move to be found.
        assertTrue(logic.hasPossibleMove(grid(null, null, null, null, "sboagsJ")));
    }

    @Test
    public void hitTestsTakeEdgesAsInsideAndTheFirstCellOnASharedEdge() {
        new GameDriver();
        Cell[][] g = grid();
        // With cells 97 apart, x = 341 and y = 204 fall in column 3 and row 2.
        assertSame(g[2][3], logic.findTileAt(3 * 97 + 50, 2 * 97 + 10, g));
        // (97, 97) is a corner shared by four cells; the first cell in scan order, (0, 0), wins
        // because edges count as inside.
        assertSame(g[0][0], logic.findTileAt(97, 97, g));
        // 679 is the far edge of cell (6, 6); one unit beyond it, or any negative coordinate, hits
        // nothing.
        assertSame(g[6][6], logic.findTileAt(7 * 97, 7 * 97, g));
        assertNull(logic.findTileAt(7 * 97 + 1, 10, g));
        assertNull(logic.findTileAt(10, -1, g));
        // findTileAtPoint takes the grid first and a Vector2, and must give the same answers as
        // findTileAt.
        assertSame(g[2][3], logic.findTileAtPoint(g, new Vector2(3 * 97 + 50, 2 * 97 + 10)));
        assertSame(g[0][0], logic.findTileAtPoint(g, new Vector2(97, 97)));
        assertNull(logic.findTileAtPoint(g, new Vector2(10, 7 * 97 + 1)));
    }

    @Test
    public void theBlockAroundACellIsShiftedInsideTheBoardAtEdgesAndCorners() {
        // A real started board is used here because getAdjacentCells belongs to GameBoard.
        GameBoard board = new GameDriver().startGame().board;
        // {row, col, top, left}: the four corners, the four edges, an inner cell
        int[][] cases = {{0, 0, 0, 0}, {6, 0, 4, 0}, {6, 6, 4, 4}, {0, 6, 0, 4},
                {0, 3, 0, 2}, {3, 0, 2, 0}, {6, 3, 4, 2}, {3, 6, 2, 4}, {2, 3, 1, 2}};
        // getBlock3x3 takes the block's top-left row and column, so each case lists the corner the
        // block is shifted to; for example, (6, 3) moves up to rows 4 to 6 and columns 2 to 4.
        for (int[] c : cases)
            assertEquals(logic.getBlock3x3(c[2], c[3], board.cells), board.getAdjacentCells(c[0], c[1]));
        List<Cell> block = logic.getBlock3x3(4, 4, board.cells);
        // Nine distinct cells, listed from the top-left corner (4, 4) to the bottom-right one (6,
        // 6).
        assertEquals(9, new HashSet<>(block).size());
        assertSame(board.cells[4][4], block.get(0));
        assertSame(board.cells[6][6], block.get(8));
    }
}
