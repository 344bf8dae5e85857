/*
 * Geometry, match detection and object pooling for a 7x7 match-three board of Cell objects indexed
 * [row][col]. Each cell's position is the corner of a TILE_SIZE square in pixels. The hit tests,
 * the angle and the hasPossibleMove scan all work from that position. Runs and possible moves are
 * read from fruit types alone. Actor pools are maps from "item_" plus a name to lists, and taking
 * an actor marks it busy. The object holds no board state, and one shared copy is reached through
 * getInstance.
 */
package app.game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.badlogic.gdx.math.Vector2;

import assets.Atlas;
import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;

import config.FruitType;

public class BoardLogic {

    /**
     * Public, so it can also be assigned directly; getInstance creates an instance only while this
     * is null.
     */
    public static BoardLogic instance;

    /**
     * Side of a tile in pixels; the hit tests treat each cell as position..position+97 on both
     * axes.
     */
    public static final int TILE_SIZE = 97;
    /**
     * Half a tile, 48.5, which moves a cell's corner position to its centre.
     */
    public static final float BORDER_ITEM_HALF_SIZE = TILE_SIZE * 0.5f;
    public static final int ROW_COUNT = 7;
    public static final int COLUMN_COUNT = 7;

    public static BoardLogic getInstance() {
        if (instance == null) {
            instance = new BoardLogic();
        }
        return instance;
    }

    /**
     * Both positions are shifted by the same half size, so dx and dy equal the plain corner
     * differences.
     */
    public float angleBetween(Cell first, Cell second) {
        float dx = second.position.x + BORDER_ITEM_HALF_SIZE - (first.position.x + BORDER_ITEM_HALF_SIZE);
        float dy = second.position.y + BORDER_ITEM_HALF_SIZE - (first.position.y + BORDER_ITEM_HALF_SIZE);

        float angle = (float) Math.toDegrees(Math.atan(dy / dx));

        // atan alone returns values in -90..90, so targets on the left are moved into another
        // half-turn. With second 97 px to the right, atan(0/97) gives 0. With second 97 px to the
        // left, atan(-0) gives -0, and subtracting 180 gives -180.
        if (dx < 0) angle -= 180f;

        return angle;
    }

    public boolean isSpecialItem(FruitType fruitType) {
        return fruitType == FruitType.clock ||
                fruitType == FruitType.jam ||
                fruitType == FruitType.glass_fruit;
    }

    /**
     * Equality is on getType only, so the check holds for any shared type, special ones included.
     */
    public final boolean allSameType(Cell first, Cell second, Cell third) {
        return first.getType() == second.getType() && first.getType() == third.getType();
    }

    /**
     * A cell with no fruit counts as not normal. Otherwise a cell is normal exactly when its type
     * is none of the three that isSpecialItem lists.
     */
    public boolean isNormalItem(Cell cell) {
        if (cell.fruit == null) return false;
        FruitType type = cell.fruit.type;

        return type != FruitType.clock
                && type != FruitType.jam
                && type != FruitType.glass_fruit;
    }

    /**
     * Identity scan; an empty list returns false.
     */
    public boolean containsType(List<FruitType> lst, FruitType type) {
        for (FruitType fruitType : lst) {
            if (type == fruitType) return true;
        }
        return false;
    }

    /**
     * Walks left, then right, from cell and collects neighbours of the same fruit type. Each side
     * stops at the first blocked or differing cell. The result holds the left cells nearest first,
     * then the right cells, and cell itself last, so it always has at least one entry. For
     * example, with types A A A B A in columns 0..4 and cell at column 2, the result is [col1,
     * col0, col2], size 3. Any non-blocked neighbour that is reached must have a fruit.
     */
    public List<Cell> getHorizontalRun(Cell[][] grid, Cell cell) {
        List<Cell> result = new ArrayList<>();

        //left
        int row = cell.row;

        for (int col = cell.col - 1; col >= 0; col--) {
            // A blocked start cell ends both loops at once, so the run is just [cell].
            if (grid[row][col].blocked || cell.blocked) break;

            if (grid[row][col].fruit.type == cell.fruit.type) {
                result.add(grid[row][col]);
            } else break;
        }
        //right
        row = cell.row;
        for (int col = cell.col + 1; col < ROW_COUNT; col++) {
            if (grid[row][col].blocked || cell.blocked) break;

            if (grid[row][col].fruit.type == cell.fruit.type) {
                result.add(grid[row][col]);
            } else break;
        }

        result.add(cell);
        return result;
    }

    /**
     * Same walk as getHorizontalRun on the cell's column: first towards lower row indices, then
     * higher, with cell appended last.
     */
    public List<Cell> getVerticalRun(Cell[][] grid, Cell cell) {
        List<Cell> result = new ArrayList<>();

        int col = cell.col;

        //up
        for (int row = cell.row - 1; row >= 0; row--) {
            if (grid[row][col].blocked || cell.blocked) break;

            if (grid[row][col].fruit.type == cell.fruit.type) {
                result.add(grid[row][col]);
            } else break;
        }

        //bottom
        for (int row = cell.row + 1; row < COLUMN_COUNT; row++) {
            if (grid[row][col].blocked || cell.blocked) break;

            if (grid[row][col].fruit.type == cell.fruit.type) {
                result.add(grid[row][col]);
            } else {
                break;
            }
        }

        result.add(cell);
        return result;
    }

    /*
     * returns true if there is a special item on the board or a swap that
     * would produce 3 of the same type
     * */
    public boolean hasPossibleMove(Cell[][] matrix) {
        // Every bound below, including row bounds, uses COLUMN_COUNT.

        for (int i = 0; i < ROW_COUNT; i++) {
            // Scans every cell as an anchor and returns true at the first pattern found, so its
            // cost is lowest when a move lies near row 0. Patterns overlap between anchors, so one
            // move may match several checks, which does not change the result.
            for (int j = 0; j < COLUMN_COUNT; j++) {

                // Any special item anywhere on the board counts as an available move, whatever
                // surrounds it.
                if (isSpecialItem(matrix[i][j].getType())) {
                    return true;
                }

                // same row, to the left
                int left = j - 3;
                // Gap patterns on one row. If columns j, j-1 and j-3 match, moving the j-3 piece
                // into j-2 completes j-2..j. If j, j-2 and j-3 match, moving the j piece into j-1
                // completes j-3..j-1.
                if (left >= 0) {

                    if (allSameType(matrix[i][j], matrix[i][j - 1], matrix[i][left])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j - 2], matrix[i][left])) {
                        return true;
                    }
                }

                // same row, to the right
                int right = j + 3;
                // Mirror of the left case: j+1 or j+2 together with j+3.
                if (right < COLUMN_COUNT) {

                    if (allSameType(matrix[i][j], matrix[i][j + 1], matrix[i][right])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j + 2], matrix[i][right])) {
                        return true;
                    }
                }

                // same column, upwards
                int bottom = i - 3;
                // Column versions of the row gap checks; here "bottom" means a lower row index.
                if (bottom >= 0) {

                    if (allSameType(matrix[i][j], matrix[i - 1][j], matrix[bottom][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i - 2][j], matrix[bottom][j])) {
                        return true;
                    }
                }

                // same column, downwards
                int top = i + 3;
                if (top < COLUMN_COUNT) {

                    if (allSameType(matrix[i][j], matrix[i + 1][j], matrix[top][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i + 2][j], matrix[top][j])) {
                        return true;
                    }
                }

                // 3x2 block: rows i-2..i, columns j-1..j
                if (i - 2 >= 0 && j - 1 >= 0) {
                    // In each 3x2 block, two cells of one column match a cell of the other column
                    // in the remaining row. Swapping that cell sideways completes a vertical
                    // three. For example, (i,j), (i-1,j) and (i-2,j-1) match; swapping (i-2,j-1)
                    // with (i-2,j) fills column j across rows i-2..i. Only this block also logs
                    // the anchor through printPosition before returning.
                    if (allSameType(matrix[i][j], matrix[i - 1][j], matrix[i - 2][j - 1])) {
                        printPosition(matrix[i][j]);
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i - 1][j - 1], matrix[i - 2][j - 1])) {
                        printPosition(matrix[i][j]);
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i - 1][j - 1], matrix[i - 2][j])) {
                        printPosition(matrix[i][j]);
                        return true;
                    }

                    if (allSameType(matrix[i][j - 1], matrix[i - 1][j - 1], matrix[i - 2][j])) {
                        printPosition(matrix[i][j]);
                        return true;
                    }

                    // Mixed case: the middle piece of the target column sits on the other side.
                    // Swapping (i-1,j) into (i-1,j-1) completes column j-1.
                    if (allSameType(matrix[i][j - 1], matrix[i - 1][j], matrix[i - 2][j])) {
                        printPosition(matrix[i][j]);
                        return true;
                    }

                    if (allSameType(matrix[i][j - 1], matrix[i - 1][j], matrix[i - 2][j - 1])) {
                        printPosition(matrix[i][j]);
                        return true;
                    }

                }

                // 3x2 block: rows i-2..i, columns j..j+1
                if (i - 2 >= 0 && j + 1 < COLUMN_COUNT) {
                    if (allSameType(matrix[i][j], matrix[i - 1][j], matrix[i - 2][j + 1])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i - 1][j + 1], matrix[i - 2][j + 1])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i - 1][j + 1], matrix[i - 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j + 1], matrix[i - 1][j + 1], matrix[i - 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j + 1], matrix[i - 1][j], matrix[i - 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j + 1], matrix[i - 1][j], matrix[i - 2][j + 1])) {
                        return true;
                    }

                }

                // 3x2 block: rows i..i+2, columns j-1..j
                if (i + 2 < COLUMN_COUNT && j - 1 >= 0) {
                    if (allSameType(matrix[i][j], matrix[i + 1][j], matrix[i + 2][j - 1])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i + 1][j - 1], matrix[i + 2][j - 1])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i + 1][j - 1], matrix[i + 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j - 1], matrix[i + 1][j - 1], matrix[i + 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j - 1], matrix[i + 1][j], matrix[i + 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j - 1], matrix[i + 1][j], matrix[i + 2][j - 1])) {
                        return true;
                    }

                }

                // 3x2 block: rows i..i+2, columns j..j+1
                if (i + 2 < COLUMN_COUNT && j + 1 < COLUMN_COUNT) {
                    if (allSameType(matrix[i][j], matrix[i + 1][j], matrix[i + 2][j + 1])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i + 1][j + 1], matrix[i + 2][j + 1])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i + 1][j + 1], matrix[i + 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j + 1], matrix[i + 1][j + 1], matrix[i + 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j + 1], matrix[i + 1][j], matrix[i + 2][j])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j + 1], matrix[i + 1][j], matrix[i + 2][j + 1])) {
                        return true;
                    }

                }

                // 2x3 block: rows i-1..i, columns j-2..j
                if (i - 1 >= 0 && j - 2 >= 0) {

                    if (allSameType(matrix[i][j], matrix[i - 1][j - 1], matrix[i - 1][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j - 1], matrix[i - 1][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j - 2], matrix[i - 1][j - 1])) {
                        return true;
                    }

                    if (allSameType(matrix[i - 1][j], matrix[i][j - 1], matrix[i - 1][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i - 1][j], matrix[i - 1][j - 1], matrix[i][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i - 1][j], matrix[i][j - 1], matrix[i][j - 2])) {
                        return true;
                    }

                }

                // 2x3 block: rows i-1..i, columns j..j+2
                if (i - 1 >= 0 && j + 2 < COLUMN_COUNT) {

                    if (allSameType(matrix[i][j], matrix[i - 1][j + 1], matrix[i - 1][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j + 1], matrix[i - 1][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i - 1][j + 1], matrix[i][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i - 1][j], matrix[i][j + 1], matrix[i - 1][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i - 1][j], matrix[i - 1][j + 1], matrix[i][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i - 1][j], matrix[i][j + 1], matrix[i][j + 2])) {
                        return true;
                    }

                }

                // 2x3 block: rows i..i+1, columns j-2..j
                if (i + 1 < COLUMN_COUNT && j - 2 >= 0) {

                    if (allSameType(matrix[i][j], matrix[i + 1][j - 1], matrix[i + 1][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j - 1], matrix[i + 1][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i + 1][j - 1], matrix[i][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i + 1][j], matrix[i][j - 1], matrix[i + 1][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i + 1][j], matrix[i + 1][j - 1], matrix[i][j - 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i + 1][j], matrix[i][j - 1], matrix[i][j - 2])) {
                        return true;
                    }

                }

                // 2x3 block: rows i..i+1, columns j..j+2
                if (i + 1 < COLUMN_COUNT && j + 2 < COLUMN_COUNT) {

                    if (allSameType(matrix[i][j], matrix[i + 1][j + 1], matrix[i + 1][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j + 1], matrix[i + 1][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i][j], matrix[i][j + 2], matrix[i + 1][j + 1])) {
                        return true;
                    }


                    if (allSameType(matrix[i + 1][j], matrix[i][j + 1], matrix[i + 1][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i + 1][j], matrix[i + 1][j + 1], matrix[i][j + 2])) {
                        return true;
                    }

                    if (allSameType(matrix[i + 1][j], matrix[i][j + 1], matrix[i][j + 2])) {
                        return true;
                    }

                }

            }
        }

        // Reached only when no anchor yields a special item or any of the patterns.
        return false;
    }

    /**
     * Returns the first actor in list order that is not busy and marks it busy. It returns null
     * when all are busy or the list is empty.
     */
    public FruitActor takeFreeItem(List<FruitActor> lst) {
        for (FruitActor sprite : lst) {
            if (!sprite.busy) {
                sprite.busy = true;
                return sprite;
            }
        }
        return null;
    }

    public FruitActor takeFreeItemByKey(HashMap<String, List<FruitActor>> map, String key) {
        // Pools are keyed with the "item_" prefix, so callers pass the bare name. The prefixed key
        // must be present in the map.
        key = "item_" + key;
        for (FruitActor sprite : map.get(key)) {
            if (!sprite.busy) {
                sprite.busy = true;
                return sprite;
            }
        }
        return null;
    }

    /**
     * Scans every row of the grid, whatever its size, and returns the first cell whose square
     * contains the point. Both edges are inclusive, so a point on the border of two touching tiles
     * goes to the one earlier in row-major order. It returns null when the point is off every
     * tile.
     */
    public Cell findTileAt(float touchX, float touchY, Cell[][] grid) {
        int rowCount = grid.length;

        for (int i = 0; i < rowCount; i++) {
            for (Cell cell : grid[i]) {
                if (!(touchX >= cell.position.x && touchX <= cell.position.x + TILE_SIZE)) {
                    continue;
                }
                if (!(touchY >= cell.position.y && touchY <= cell.position.y + TILE_SIZE)) {
                    continue;
                }
                return cell;
            }
        }
        return null;
    }

    /**
     * Returns the first cell in row-major order that is neither one nor two by reference. With one
     * at [0][0] and two at [0][1], the result is [0][2]. It is null only when the grid holds no
     * other cell.
     */
    public Cell pickMatchCell(Cell[][] grid, Cell one, Cell two) {
        int rowCount = grid.length;

        for (int i = 0; i < rowCount; i++) {
            for (Cell cell : grid[i]) {
                if (cell != one && cell != two) return cell;
            }
        }
        return null;
    }

    /**
     * Collects the nine cells row by row from the given top-left corner. row and col must leave
     * room for three rows and columns, or the array access throws.
     */
    public List<Cell> getBlock3x3(int row, int col, Cell[][] grid) {
        List<Cell> tiles = new ArrayList<>();

        for (int i = row; i < row + 3; i++) {
            for (int j = col; j < col + 3; j++) {
                tiles.add(grid[i][j]);
            }
        }
        return tiles;
    }

    public FruitActor takeRandomItem(HashMap<String, List<FruitActor>> pools, List<FruitType> list) {
        // Math.random() is in [0,1), so the index is uniform over 0..size-1. With a size of 4, a
        // draw of 0.9 gives index 3. An empty list makes list.get(0) throw.
        int index = (int) Math.floor(Math.random() * list.size());

        // Only the pool of the chosen type is searched; when every actor in it is busy the result
        // is null, and other types are not tried.
        for (FruitActor actor : pools.get("item_" + list.get(index).name())) {
            if (!actor.busy) {
                actor.busy = true;
                return actor;
            }
        }
        return null;
    }

    /**
     * Maps indexes 0..12 to fruit types; any other index yields blank.
     */
    public FruitType typeForIndex(int i) {
        FruitType fruitType = FruitType.blank;
        switch (i) {
            case 0:
                fruitType = FruitType.grape;
                break;
            case 1:
                fruitType = FruitType.banana;
                break;
            case 2:
                fruitType = FruitType.kiwi;
                break;
            case 3:
                fruitType = FruitType.orange;
                break;
            case 4:
                fruitType = FruitType.apple;
                break;
            case 5:
                fruitType = FruitType.strawberry;
                break;
            case 6:
                fruitType = FruitType.lemon;
                break;
            case 7:
                fruitType = FruitType.raspberry;
                break;
            case 8:
                fruitType = FruitType.blueberry;
                break;
            case 9:
                fruitType = FruitType.glass_fruit;
                break;
            case 10:
                fruitType = FruitType.jam;
                break;
            case 11:
                fruitType = FruitType.walnut;
                break;
            case 12:
                fruitType = FruitType.clock;
                break;
            default:
                break;

        }
        return fruitType;
    }

    /**
     * Same inclusive hit test as findTileAt, but over the fixed ROW_COUNT x COLUMN_COUNT range.
     */
    public Cell findTileAtPoint(Cell[][] grid, Vector2 targetPos) {
        for (int i = 0; i < ROW_COUNT; i++) {
            for (int j = 0; j < COLUMN_COUNT; j++) {
                if (!(targetPos.x >= grid[i][j].position.x &&
                        targetPos.x <= grid[i][j].position.x + TILE_SIZE)) {
                    continue;
                }
                if (!(targetPos.y >= grid[i][j].position.y &&
                        targetPos.y <= grid[i][j].position.y + TILE_SIZE)) {
                    continue;
                }
                return grid[i][j];
            }
        }
        return null;
    }

    public void printPosition(Cell tile) {
        System.out.println("ROW: " + tile.row + " COL: " + tile.col);
    }

    /**
     * Removes every entry that is reference-equal to cell. The matches are collected first so the
     * list is not changed while the loop iterates it.
     */
    public void removeCell(Cell cell, List<Cell> lst) {
        List<Cell> toRemove = new ArrayList<>();
        for (Cell candidate : lst) {
            if (candidate == cell) {
                toRemove.add(candidate);
            }
        }
        lst.removeAll(toRemove);
    }

    public String randomChewName() {
        // Math.random() * 2 lies in [0,2), and rounding gives 0, 1 or 2, so the name ends in 1..3.
        // A draw of 0.8 gives 1.6, which rounds to 2 and yields "chew_3".
        return "chew_" + (1 + Math.round(Math.random() * (3 - 1)));
    }

    public String randomDropName() {
        return "drop_" + (1 + Math.round(Math.random() * (3 - 1)));
    }

    //    save data
    public void saveInt(int data, String key) {
        // Flushing after each put writes the preference out at once instead of batching writes.
        Atlas.prefs.putInteger(key, data);
        Atlas.prefs.flush();
    }

    public void saveBoolean(boolean data, String key) {
        Atlas.prefs.putBoolean(key, data);
        Atlas.prefs.flush();
    }


    /**
     * Same index order as typeForIndex, but returns the pool key; indexes outside 0..12 yield an
     * empty string.
     */
    public String itemKeyFor(int i) {
        String key = "";
        switch (i) {
            case 0:
                key = "item_grape";
                break;
            case 1:
                key = "item_banana";
                break;
            case 2:
                key = "item_kiwi";
                break;
            case 3:
                key = "item_orange";
                break;
            case 4:
                key = "item_apple";
                break;
            case 5:
                key = "item_strawberry";
                break;
            case 6:
                key = "item_lemon";
                break;
            case 7:
                key = "item_raspberry";
                break;
            case 8:
                key = "item_blueberry";
                break;
            case 9:
                key = "item_glass_juice";
                break;
            case 10:
                key = "item_jam";
                break;
            case 11:
                key = "item_walnut";
                break;
            case 12:
                key = "item_clock";
                break;
            default:
                break;

        }
        return key;
    }

}
