/*
 * Runs one match-three board session: a grid of Cell objects, pools of reusable FruitActor items
 * and effects, and the round, score and countdown state that the HUD shows. Dragging between two
 * orthogonally adjacent cells swaps their items, and applySwapEffects then resolves either a plain
 * match through clearMatches or a combination of clock, jam and glass juice items. Most of these
 * paths end in settleBoard, which drops items into gaps, banks pendingScore and starts a
 * row-by-row refill through nextFallStep and scheduleFallStep. The refill loops back into
 * clearMatches until a settle finds no empty cell; it then either starts the next round or
 * re-enables input. The flags boardChanged, itemMode, ended, paused and running are shared by the
 * input listeners and the animation callbacks, and they decide which of them may act.
 */
package game;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.action.Listeners;
import audio.SoundPlayer;
import config.FruitType;
import config.GameConfig;
import assets.Atlas;
import effect.EffectCallback;
import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;
import app.game.BoardLogic;
import app.game.TextureFactory;
import app.screen.AssetFactory;
import app.screen.SceneManager;
import app.tutorial.LevelScreen;
import app.tutorial.PopupMenu;
import app.tutorial.TutorialScreen;
import app.view.GameScreen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

public class GameBoard {

    public GameScreen screen;

    /**
     * Shared helper used for all grid queries: runs, hit tests, pool lookups, move detection and
     * saving item counts.
     */
    public BoardLogic matcher = BoardLogic.getInstance();

    /**
     * Indexed [row][column]. initCells places a cell's y by its row and its x by its column, so a
     * higher row index sits higher on screen.
     */
    public Cell[][] cells = new Cell[BoardLogic.ROW_COUNT][BoardLogic.COLUMN_COUNT];
    /**
     * Rebuilt by every settleBoard call. The refill handlers fill only cells in this list, and
     * onSwapFinished and onBoardSettled read its size to tell whether the last settle changed
     * anything.
     */
    public List<Cell> emptyCells = new ArrayList<>();
    public int fallRow = BoardLogic.ROW_COUNT; // cursor for nextFallStep
    /**
     * While true, the drag listener starts no new swap. A swap sets it, and resetSelection or
     * resetFlags clears it, so its initial true blocks swaps until one of those has run.
     */
    public boolean boardChanged = true;
    public boolean ended = false;
    /**
     * While true, drags are ignored and a tap on a cell spends a boom or star item instead.
     */
    public boolean itemMode = false;
    public boolean paused = false;
    public int remainingSeconds = 0;
    public int roundCount = 0;
    /**
     * Total score banked over every round; startNewRound compares it with targetScore to tell
     * whether the round's goal is met.
     */
    public long progress = 0L;
    /**
     * Score this round needs from its start; used as the denominator for the score bar.
     */
    public long roundTarget = 0L;
    public long roundProgress = 0L;
    /**
     * tickCountdown counts down only while this is false. endTurn clears it to start the clock,
     * and advanceRound sets it again once a round's target is reached, so the clock stops during
     * the round change.
     */
    public boolean running = true;
    /**
     * Sum of empty cells found by every settleBoard in one move's cascade; updateTimerStage picks
     * a combo effect from it before it is zeroed.
     */
    public long cascadeCount;
    /**
     * Cell under the drag start. resolveLongRun prefers this cell, then secondSelected, for a new
     * special item, and cascades keep that preference until resetSelection clears both.
     */
    public Cell firstSelected;
    public Cell secondSelected;
    /**
     * Fraction of a full time bar that one second represents: 1 / startTime as set at round start.
     */
    public float secondsPerTick;
    public Group stage;

    public GameBoard(GameScreen screen) {
        this.stage = screen.stage;
        this.screen = screen;

        // Remaining item counts and the tutorial flag come from Atlas.prefs; useBoomItem and
        // finishStarItem write the counts back through matcher.saveInt.
        starItems = Atlas.prefs.getInteger("amount_item_star");
        boomItems = Atlas.prefs.getInteger("amount_item_boom");
        tutorialMode = Atlas.prefs.getBoolean("is_tutorial");
        // The HUD, overlay and tutorial each get this board. The init calls below read hud layers
        // (boardLayer, itemLayer, skillLayer), so hud has to exist before them.
        hud = new LevelScreen(this);
        overlay = new PopupMenu(this);
        tutorial = new TutorialScreen(this);

        highlight = new Image(TextureFactory.createTexture(
                new Color(0.5019608F, 0.8352941F, 0.70980394F, 0.45F)));


        // Sized to the whole viewport so that, when startGame adds it under the overlay, it covers
        // the board.
        highlight.setSize(SceneManager.getViewportWidth(), SceneManager.getViewportHeight());

        itemPools = new HashMap<>();
        spawnTypes = new ArrayList<>();
        jamAnimations = new ArrayList<>();
        freezeEffects = new ArrayList<>();
        sparkEffects = new ArrayList<>();

        // Same starting values that resetGame sets again on restart.
        targetScore = 0L;
        roundLength = 3000L;
        pendingScore = 0L;

        startTime = GameConfig.START_TIME;

        // hud is added to the stage before initCells, which reads LevelScreen.tableImage's
        // position; initItemPools and initEffects then attach their actors to hud layers.
        stage.addActor(hud);
        initCells();
        initItemPools();
        initSpawnTypes();
        initJamAnimations();
        initEffects();
        initInputHandlers();

        // The pause icon is given a fixed position, and its click listener places a random special
        // item through spawnRandomItem.
        Actor pauseIcon = AssetFactory.createImage(Atlas.UI_ATLAS, "icon_pause");
        pauseIcon.setPosition(500.0F, 20.0F);

        // Started at once on the stage with the pause effect definition.
        EffectCallback effect = new EffectCallback(stage, GameConfig.PAUSE_EFFECT, Atlas.ITEM_ATLAS);
        effect.start();

        pauseIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                spawnRandomItem();
            }
        });
    }

    public LevelScreen hud;
    public PopupMenu overlay;
    public TutorialScreen tutorial;
    public boolean tutorialMode;
    public Image highlight;

    /**
     * One list per item key (13 keys), each holding 49 pre-built actors that are handed out by
     * matcher and put back through resetFruit.
     */
    public HashMap<String, List<FruitActor>> itemPools;
    public List<FruitType> spawnTypes;
    /**
     * 49 reusable jam images; spreadJam gives its i-th target image i, so one spread can reach at
     * most 49 cells.
     */
    public List<Image> jamAnimations;
    /**
     * 14 freeze effects, indexed by a cell's position along the frozen row or column (or both
     * lines in freezeCross).
     */
    public List<EffectCallback> freezeEffects;
    /**
     * Paired with jamAnimations by index: the spark for target i plays where jam image i lands.
     */
    public List<EffectCallback> sparkEffects;

    /**
     * Cumulative score goal for the current round, raised by roundLength at each startNewRound.
     */
    public long targetScore;
    public long roundLength;
    /**
     * Score earned but not yet shown; addRoundScore moves it into progress and roundProgress, and
     * settleBoard calls that each time it finds gaps.
     */
    public long pendingScore;

    /**
     * Seconds a round begins with and the ceiling addTime clamps to; startNewRound lowers it each
     * round down to GameConfig.MIN_TIME.
     */
    public int startTime;
    public int starItems;
    public int boomItems;

    public EffectCallback stampEffect;

    /**
     * Pause the board and show the menu overlay.
     */
    public void startGame() {
        // paused stops swaps in the drag listener, but dragStart still records firstSelected.
        // highlight is added before the overlay so the overlay draws above it.
        paused = true;
        stage.addActor(highlight);
        stage.addActor(overlay);
        overlay.showMenu();
    }

    /**
     * Restart game.
     */
    public void restartGame() {
        // Order matters: resetBoardState clears actions and returns actors while the old values
        // are still in place, resetGame zeroes the numbers and roundCount, and startNewRound then
        // runs as round 1, with no time step, a roundLength of 3000 and the round panel.
        resetBoardState();
        resetGame();
        ended = false;
        startNewRound();
    }


    public void initCells() {
        // Small offsets from the table image give the board origin. Cell (r, c) sits at origin +
        // (c * TILE_SIZE, r * TILE_SIZE); for example, (2, 3) is three tiles right and two tiles
        // up.
        float originX = LevelScreen.tableImage.getX() + 10.0F;
        float originY = LevelScreen.tableImage.getY() + 8.0F;
        for (int r = 0; r < BoardLogic.ROW_COUNT; r++)
            for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++)
                cells[r][c] = new Cell(r, c, new Vector2(originX + c * BoardLogic.TILE_SIZE, originY + r * BoardLogic.TILE_SIZE));
    }


    public void initInputHandlers() {
        hud.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // dragStart does not check paused, but this check does, so no swap happens while
                // the menu is shown.
                if (!ended && !paused && !itemMode) {
                    // Recomputed on every drag event, so the swap target is whichever cell the
                    // pointer is over when the adjacency test first passes.
                    secondSelected = matcher.findTileAtPoint(cells, new Vector2(x, y));
                    if (!boardChanged && firstSelected != null && secondSelected != null && secondSelected != firstSelected) {
                        // && binds tighter than ||, so this reads as: same row with columns one
                        // apart, or same column with rows one apart. Diagonal and distant cells
                        // never swap.
                        if (firstSelected.row == secondSelected.row && (firstSelected.column == secondSelected.column + 1 || firstSelected.column == secondSelected.column - 1) || firstSelected.column == secondSelected.column && (firstSelected.row == secondSelected.row + 1 || firstSelected.row == secondSelected.row - 1)) {
                            swapCells(firstSelected, secondSelected);
                            // Setting boardChanged stops further swaps during this drag and while
                            // the animation and cascade run; the item buttons stay disabled until
                            // resetSelection.
                            boardChanged = true;
                            hud.setItemsEnabled(Touchable.disabled);
                        }
                    }
                }
            }

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {

                super.dragStart(event, x, y, pointer);
                // Runs even while paused; the drag handler still blocks the swap itself.
                if (!ended && !itemMode) {
                    firstSelected = matcher.findTileAtPoint(cells, new Vector2(x, y));
                }
            }
        });
        hud.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Items apply only while itemMode is set and the game has not ended, so a tap on an
                // end-of-game popup uses none. Boom is checked before star.
                if (itemMode && !ended) {
                    // findTileAt returns null for a tap outside the grid, and then nothing is used
                    // and the item's active flag stays set.
                    Cell cell = matcher.findTileAt(x, y, cells);
                    if (cell != null && hud.boomSkillActive) {
                        hud.boomSkillActive = false;
                        useBoomItem(cell);
                    } else if (cell != null && hud.starSkillActive) {
                        hud.starSkillActive = false;
                        useStarItem(cell);
                    }
                }
            }
        });
    }


    /**
     * Find runs of three or more, create special items and collect the matched cells.
     */
    public void clearMatches() {
        List<Cell> matched = new ArrayList<>();
        for (int r = 0; r < BoardLogic.ROW_COUNT; r++) {
            for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++) {
                // A cell already collected as part of an earlier run is not used as a new starting
                // point.
                if (!matched.contains(cells[r][c])) {
                    Cell cell = cells[r][c];
                    if (!cell.frozen) {
                        if (matcher.isNormalItem(cell)) {
                            List<Cell> vertical = matcher.getVerticalRun(cells, cells[r][c]);
                            List<Cell> horizontal = matcher.getHorizontalRun(cells, cells[r][c]);
                            // A vertical run takes priority; the horizontal run from the same cell
                            // is only considered when the vertical one is shorter than 3.
                            if (vertical.size() >= 3) {
                                matched.addAll(vertical);
                                resolveClockMatches(vertical, matched);
                            } else if (horizontal.size() >= 3) {
                                matched.addAll(horizontal);
                                resolveClockMatchesDiag(horizontal, matched);
                            }
                        }
                    }
                }
            }
        }
        // Collection and scoring happen only after the whole scan, so the runs above are measured
        // on the board as it was, with special items already placed in their cells.
        addScoreForCells(matched);
    }

    /**
     * Set up timer and score goal for the next round.
     */
    public void startNewRound() {
        // Runs when the round's intro finishes: endTurn starts the countdown and refills the
        // board.
        Runnable timerHandler = () -> {
            endTurn();
        };

        // Round 1 keeps the full startTime; each later round is shorter by TIME_STEP, never below
        // MIN_TIME.
        if (roundCount > 0) startTime -= GameConfig.TIME_STEP;

        if (startTime <= GameConfig.MIN_TIME) startTime = GameConfig.MIN_TIME;
        remainingSeconds = startTime;
        // remainingSeconds equals startTime here, so the bar share per second is 1 / startTime;
        // for example, 60 seconds gives about 0.0167 per tick.
        secondsPerTick = (float) reciprocal(remainingSeconds);
        hud.showTime(remainingSeconds);

        // First round needs 3000; later rounds add ROUND_LENGTH_STEP until roundLength reaches
        // MAX_ROUND_LENGTH, and from then on it is held at the cap.
        if (roundCount == 0) {
            roundLength = 3000L;
        } else if (roundLength >= GameConfig.MAX_ROUND_LENGTH) {
            roundLength = GameConfig.MAX_ROUND_LENGTH;
        } else {
            roundLength += GameConfig.ROUND_LENGTH_STEP;
        }
        // If progress already passed the new goal, the goal is rebuilt from progress so the round
        // still needs a full roundLength. Example: old target 3000, roundLength 4000, progress
        // 7500 gives 7000 ≤ 7500, so the target becomes 11500 and roundTarget 4000.
        targetScore += roundLength;
        if (progress >= targetScore) targetScore = roundLength + progress;
        roundTarget = targetScore - progress;
        roundProgress = 0;

        hud.setGoal(targetScore);
        // Banks any leftover pendingScore against the new round and redraws the score bar at its
        // new ratio.
        addRoundScore();
        roundCount++;
        hud.setRound(roundCount);
        hud.timeBar.resetScale(1.0F, 1.0F);

        // Kiwi joins the spawn types from round 3. spawnTypes is not cleared on restart, so
        // containsType keeps it from being added twice.
        if (roundCount == 3 && !matcher.containsType(spawnTypes, FruitType.kiwi)) {
            spawnTypes.add(FruitType.kiwi);
        }
        // The first round opens with the round panel; later rounds play the win effect and clear
        // the board first, and both run timerHandler when they finish.
        if (roundCount == 1) {
            hud.showRoundPanelThen(timerHandler);
        } else {
            refreshAllItems(timerHandler);
        }
    }

    public void endGame() {
        ended = true;
        // Atlas.stats decides between the winning quote and the game-over screen.
        if (Atlas.stats.isWon()) hud.showIntroQuote();
        else hud.showGameOver();
    }

    public void resetBoardState() {
        // Cancels delayed sequences queued on the stage, such as the one-second freeze
        // activations, before the cells they target are cleared.
        stage.clearActions();
        hud.resetHud();
        resetCellsForMove();
        // resetFruit is called on every pooled actor, including ones not on the board.
        for (List<FruitActor> list : itemPools.values())
            for (FruitActor fruit : list) fruit.resetFruit();
        for (EffectCallback effect : freezeEffects) effect.reset();
        for (EffectCallback effect : sparkEffects) effect.reset();
        // Jam images still in flight are stopped and detached so spreadJam can reuse them.
        for (Image image : jamAnimations) {
            image.clearActions();
            image.remove();
        }
    }

    /**
     * Move pending score into the total and round progress.
     */
    public void addRoundScore() {
        progress += pendingScore;
        roundProgress += pendingScore;
        // Float division gives the fraction of the round goal reached. Example: roundProgress 1500
        // of roundTarget 3000 scales the score bar to 0.5; above 1 once the goal is passed.
        float progressPercent = roundProgress / (float) roundTarget;
        pendingScore = 0;
        hud.scoreBar.setScale(progressPercent, 1.0F);
        hud.setScore(progress);
    }

    /**
     * Only normal items animate; special items are left as they are.
     */
    public void highlightCells() {
        for (int r = 0; r < BoardLogic.ROW_COUNT; r++)
            for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++)
                if (matcher.isNormalItem(cells[r][c])) cells[r][c].startAnimation();
    }

    public void refreshCells() {
        for (int r = 0; r < BoardLogic.ROW_COUNT; r++)
            for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++)
                if (matcher.isNormalItem(cells[r][c])) cells[r][c].stopAnimation();
    }

    public void resetFlags() {
        itemMode = false;
        ended = false;
        paused = false;
        boardChanged = false;
        firstSelected = null;
        secondSelected = null;
        // addTime also plays the clock sound, clamps at startTime and advances the countdown by
        // one tick if it is running.
        addTime(GameConfig.ROUND_START_TIME);
    }

    public void setInputMode(Touchable touchable) {
        hud.setTouchable(touchable);
    }

    public void swapCells(Cell cell1, Cell cell2) {
        if (cell1.fruit != null && cell2.fruit != null) {
            // Cell references are exchanged first, so the match logic sees the new layout; the
            // actors only animate toward it.
            FruitActor firstFruit = cell1.fruit;
            cell1.fruit = cell2.fruit;
            cell2.fruit = firstFruit;
            boardChanged = true;
            cell1.fruit.addAction(Actions.moveTo(cell1.position.x, cell1.position.y, 0.25F, Interpolation.fastSlow));
            SoundPlayer.play("exchange", 1.0F);
            // Both moves take 0.25 s, and the swap is resolved when the second one ends.
            cell2.fruit.addAction(Actions.sequence(Actions.moveTo(cell2.position.x, cell2.position.y, 0.25F, Interpolation.fastSlow), Actions.run(() -> {
                onSwapFinished(cell1, cell2);
            })));
        }
    }

    /**
     * Swap two normal items back to where they were.
     */
    public void swapBack(Cell cell1, Cell cell2) {
        // Only plain items swap back. If either cell now holds a special item or was emptied by
        // the swap's effects, nothing moves and resetSelection waits for onBoardSettled.
        if (cell1.fruit != null && cell2.fruit != null && matcher.isNormalItem(cell1) && matcher.isNormalItem(cell2)) {
            FruitActor firstFruit = cell1.fruit;
            cell1.fruit = cell2.fruit;
            cell2.fruit = firstFruit;
            SoundPlayer.play("exchange", 1.0F);
            cell1.fruit.addAction(Actions.sequence(Actions.moveTo(cell1.position.x, cell1.position.y, 0.25F, Interpolation.fastSlow), Actions.run(() -> cell1.fruit.pulseFruit())));
            cell2.fruit.addAction(Actions.sequence(Actions.moveTo(cell2.position.x, cell2.position.y, 0.25F, Interpolation.fastSlow), Actions.run(() -> {
                cell2.fruit.pulseFruit();
                // Input is re-enabled only after the return move ends.
                resetSelection();
            })));
        }
    }

    private void onSwapFinished(Cell cell1, Cell cell2) {
        applySwapEffects(cell1, cell2);
        // For a plain swap, applySwapEffects runs clearMatches and settleBoard at once, so an
        // empty list here means the swap made no match. Special combinations settle later in
        // callbacks, but swapBack skips them anyway.
        if (emptyCells.size() <= 0) {
            swapBack(cell1, cell2);
        }
    }

    /**
     * Let items fall into empty cells and start refilling from the top.
     */
    public void settleBoard() {
        emptyCells.clear();
        // Each column is scanned from row 6 down, so a cell emptied by a pull is itself filled
        // later in the same pass. Example: rows 5 and 6 empty with items in 0–4: row 6 takes row
        // 4's item, 5 takes 3's, and so on, leaving rows 0 and 1 empty.
        for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++)
            for (int r = 6; r >= 0; r--)
                if (cells[r][c].fruit == null) dropCellsDown(cells[r][c].row, cells[r][c].column);
        // Gaps are listed after all drops, so only the cells left empty at low row indexes are
        // refilled.
        for (int r = 6; r >= 0; r--)
            for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++)
                if (cells[r][c].fruit == null) emptyCells.add(cells[r][c]);
        if (emptyCells.size() > 0) {
            // The number of gaps counts toward the combo tier, and the score earned so far is
            // banked before the refill starts.
            cascadeCount += emptyCells.size();
            addRoundScore();
            // Reset to ROW_COUNT because nextFallStep pre-decrements; the first filled row is
            // ROW_COUNT - 1.
            fallRow = BoardLogic.ROW_COUNT;
            nextFallStep();
        }
    }

    /**
     * Move the nearest item above into this cell.
     */
    public void dropCellsDown(int row, int column) {
        // Looks only at lower row indexes in the same column and takes the first item found; with
        // none, the cell stays empty for the refill.
        for (int r = row - 1; r >= 0; r--) {
            Cell above = cells[r][column];
            FruitActor fruit = above.fruit;
            if (fruit == null) {
                continue;
            }
            cells[row][column].setFruit(fruit);
            above.clearFruit();
            fruit.fallTo(cells[row][column].position, 0.35F);
            fruit.addAction(Actions.sequence(Actions.delay(0.195F), Actions.run(() -> playFallSound())));
            // Only one item moves per call; the cell it left is handled when settleBoard's scan
            // reaches that row.
            break;
        }
    }

    private void endTurn() {
        // Starts the countdown and fills the board; the combo count is zeroed afterwards so the
        // opening fill triggers no combo effect.
        running = false;
        settleBoard();
        cascadeCount = 0;
    }

    public void tickCountdown() {
        // The clock runs only while running is false, i.e. between endTurn and the moment a
        // round's target is reached.
        if (!running) {
            if (remainingSeconds > 0) {
                remainingSeconds--;
                // Minutes and zero-padded seconds: 64 becomes "1:04", 74 becomes "1:14".
                int minutes = (remainingSeconds % 3600) / 60;
                int seconds = remainingSeconds % 60;
                String sec = "" + seconds;
                String stringTime = minutes + ":" + (seconds < 10 ? "0" + seconds : sec);
                hud.timeText.setText(stringTime);
                // Shrinks the bar by one second's share of startTime.
                hud.timeBar.shrink(secondsPerTick, 0.0F);
            } else {
                // At zero the game ends on this tick and on every later one while running stays
                // false.
                endGame();
                hud.timeText.setText("0:0");
            }
        }
    }

    public void resetSelection() {
        itemMode = false;
        boardChanged = false;
        firstSelected = null;
        secondSelected = null;
        // Last step of a move: clears the swap state and re-enables the item buttons.
        hud.setItemsEnabled(Touchable.enabled);
    }

    /**
     * Fill one row of empty cells, or finish the cascade once all rows are done.
     */
    public void scheduleFallStep(int row) {
        // Rows ROW_COUNT - 1 down to 0 are filled one per step. A row with no gaps still passes
        // through a handler and its 0.05 s delay.
        if (row >= 0) {
            if (tutorialMode) {
                // The tutorial fills from the fixed boardLayout so its lessons see a known board;
                // normal play fills at random.
                hud.mainLayer.addAction(Listeners.onDrag((duration, actor) -> handleTutorialDragEnd(duration, actor)));
            } else {
                hud.mainLayer.addAction(Listeners.onDrag((duration, actor) -> handleNormalDragEnd(duration, actor)));
            }
        } else {
            // After the last row, a 0.35 s wait lets the falls land before matches are checked
            // again.
            hud.mainLayer.addAction(Actions.sequence(Actions.delay(0.35F), Actions.run(() -> advanceRound()), Actions.run(() -> onBoardSettled())));
        }
    }

    private void advanceRound() {
        // Reaching the target mid-cascade starts the next round at once and stops the clock;
        // otherwise the new board is checked for chain matches, and any gaps restart the refill.
        if (progress >= targetScore && !ended) {
            running = true;
            startNewRound();
        } else if (!ended) {
            // clearMatches collects new runs, and settleBoard refills them, which sets emptyCells
            // for onBoardSettled below.
            clearMatches();
            settleBoard();
        }
    }

    private void onBoardSettled() {
        // Acts only when the latest settleBoard found no gaps, so the cascade is over.
        if (emptyCells.size() <= 0) {
            if (tutorialMode) {
                tutorial.advanceTutorial();
            }
            // Combo effect, selection reset and dead-board check run once per finished move, after
            // which the combo count starts over.
            updateTimerStage();
            resetSelection();
            ensureMoves();
            cascadeCount = 0L;
        }
    }

    public void addTime(int amount) {
        SoundPlayer.play("clock", 1.0F);
        // Clamped to startTime. Example with startTime 60: 50 + 5 gives 55 and moves the bar by
        // 5/60; 58 + 5 gives 60 and a full bar.
        int nextSeconds = remainingSeconds + amount;
        if (nextSeconds > startTime) {
            remainingSeconds = startTime;
            hud.timeBar.resetScale(1.0F, 1.0F);
            tickCountdown();
        } else {
            remainingSeconds = nextSeconds;
            hud.moveTimeBar(amount * secondsPerTick);
            // If the countdown is running, the added time is followed at once by a one-second
            // tick, so 55 is shown as 54.
            tickCountdown();
        }
    }

    /**
     * Float input widened to double; 0 gives Infinity rather than an exception.
     */
    public double reciprocal(float value) {
        return 1.0 / value;
    }

    /**
     * Five starting spawn types; startNewRound adds kiwi in round 3.
     */
    public void initSpawnTypes() {
        spawnTypes.add(FruitType.orange);
        spawnTypes.add(FruitType.banana);
        spawnTypes.add(FruitType.apple);
        spawnTypes.add(FruitType.grape);
        spawnTypes.add(FruitType.strawberry);
    }


    public void initJamAnimations() {
        // One image per board cell, so a spread can reach every cell.
        for (int i = 0; i < 49; i++) {
            jamAnimations.add(AssetFactory.createImage(Atlas.ANIM_ATLAS, "anim_jam"));
        }
    }

    /**
     * Play the combo effect that fits the cascade size.
     */
    public void updateTimerStage() {
        // cascadeCount is the total of gaps over the move's settles; below TIER_1 no effect plays,
        // and each higher tier picks a stronger combo.
        if (cascadeCount >= GameConfig.TIER_1 && cascadeCount < GameConfig.TIER_2) {
            hud.playLovelyEffect();
        } else if (cascadeCount >= GameConfig.TIER_2 && cascadeCount < GameConfig.TIER_3) {
            hud.playComboEffect(0);
        } else if (cascadeCount >= GameConfig.TIER_3 && cascadeCount < GameConfig.TIER_4) {
            hud.playComboEffect(1);
        } else if (cascadeCount >= GameConfig.TIER_4) {
            hud.playComboEffect(2);
        }
    }

    /**
     * 3x3 block around a cell, shifted to stay inside the board.
     */
    public List<Cell> getAdjacentCells(int row, int col) {
        List<Cell> adjacent = null;
        // Arguments passed to getBlock3x3 are the block's starting row and column, shifted so the
        // three rows and columns stay within 0–6. Example: (0, 3) starts at (0, 2); (6, 6) starts
        // at (4, 4); (3, 3) starts at (2, 2).
        if (row == 0 && col == 0) adjacent = matcher.getBlock3x3(row, col, cells);
        else if (row == 6 && col == 0) adjacent = matcher.getBlock3x3(row - 2, col, cells);
        else if (row == 6 && col == 6)
            adjacent = matcher.getBlock3x3(row - 2, col - 2, cells);
        else if (row == 0 && col == 6) adjacent = matcher.getBlock3x3(row, col - 2, cells);
        else if (row == 0 && col > 0 && col < 6)
            adjacent = matcher.getBlock3x3(row, col - 1, cells);
        else if (row > 0 && row < 6 && col == 0)
            adjacent = matcher.getBlock3x3(row - 1, col, cells);
        else if (row == 6 && col > 0 && col < 6)
            adjacent = matcher.getBlock3x3(row - 2, col - 1, cells);
        else if (row > 0 && row < 6 && col == 6)
            adjacent = matcher.getBlock3x3(row - 1, col - 2, cells);
        else if (row > 0 && row < 6 && col > 0 && col < 6)
            adjacent = matcher.getBlock3x3(row - 1, col - 1, cells);
        // null for any row or column outside 0–6; useBoomItem then plays nothing.
        return adjacent;
    }


    /**
     * Reset flags, timers and scores.
     */
    public void resetGame() {
        itemMode = false;
        running = true;
        startTime = GameConfig.START_TIME;
        targetScore = 0L;
        progress = 0L;
        pendingScore = 0L;
        roundLength = 3000L;
        remainingSeconds = 0;
        roundCount = 0;
        roundTarget = 0L;
        roundProgress = 0L;
        cascadeCount = 0L;
        // Item buttons stay disabled until a move finishes and resetSelection enables them.
        hud.setItemsEnabled(Touchable.disabled);
        hud.showAdsPopup();
    }


    public void initEffects() {
        stampEffect = new EffectCallback(hud.skillLayer, GameConfig.STAMP_EFFECT, Atlas.ITEM_ATLAS);
        // 14 freeze effects cover a full row plus a full column for freezeCross; 49 sparks cover
        // every cell for spreadJam.
        for (int i = 0; i < 14; i++)
            freezeEffects.add(new EffectCallback(hud.skillLayer, GameConfig.FREEZE_EFFECT, Atlas.ITEM_ATLAS));
        for (int i = 0; i < 49; i++)
            sparkEffects.add(new EffectCallback(hud.skillLayer, GameConfig.SPARK_EFFECT, Atlas.ITEM_ATLAS));
    }

    public void initItemPools() {
        // Pool keys and types come from matcher by index 0–12; each key gets 49 actors, one per
        // cell, parented to the board layer.
        for (int t = 0; t < 13; t++) {
            String key = matcher.itemKeyFor(t);
            FruitType type = matcher.typeForIndex(t);
            List<FruitActor> list = new ArrayList<>();
            for (int p = 0; p < 49; p++)
                list.add(new FruitActor(key, type, hud.boardLayer));
            itemPools.put(key, list);
        }
    }

    /**
     * Fill the empty cells of the current row with random items.
     */
    public boolean handleNormalDragEnd(float duration, Actor actor) {
        // Fills only gaps in the row fallRow currently points at; the bounds check keeps
        // out-of-range values of fallRow from indexing cells.
        for (Cell cell : emptyCells)
            for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++)
                if (fallRow >= 0 && fallRow < BoardLogic.ROW_COUNT && cells[fallRow][c] == cell) spawnRandomTypeItem(cell);
        // Chains to the next row after 0.05 s, giving the staggered top-to-bottom fill.
        hud.mainLayer.addAction(Actions.sequence(Actions.delay(0.05F), Actions.run(() -> nextFallStep())));
        return true;
    }

    /**
     * Fill the empty cells of the current row with the fixed tutorial items.
     */
    public boolean handleTutorialDragEnd(float duration, Actor actor) {
        for (Cell cell : emptyCells)
            for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++)
                if (fallRow >= 0 && fallRow < BoardLogic.ROW_COUNT && cells[fallRow][c] == cell)
                    placeItemWithPool(cell, matcher.takeFreeItemByKey(itemPools, GameConfig.boardLayout[fallRow][c]));
        hud.mainLayer.addAction(Actions.sequence(Actions.delay(0.05F), Actions.run(() -> nextFallStep())));
        return true;
    }

    public void spawnRandomTypeItem(Cell cell) {
        // Random actor from the pools of the current spawn types.
        FruitActor fruit = matcher.takeRandomItem(itemPools, spawnTypes);
        cell.setFruit(fruit);
        addItemToStage(fruit, hud.itemLayer);
        fruit.placeAbove(cell.position);
        fruit.fallTo(cell.position, 0.2F);
        // Each new item starts above its cell, falls in 0.2 s, and plays a drop sound at 0.195 s.
        fruit.addAction(Actions.sequence(Actions.delay(0.195F), Actions.run(() -> playSelectSound())));
    }

    /**
     * Same fall as spawnRandomTypeItem, but with an actor chosen by the caller.
     */
    public void placeItemWithPool(Cell cell, FruitActor fruit) {
        cell.setFruit(fruit);
        addItemToStage(fruit, hud.itemLayer);
        fruit.placeAbove(cell.position);
        fruit.fallTo(cell.position, 0.2F);
        fruit.addAction(Actions.sequence(Actions.delay(0.195F), Actions.run(()-> {
            playDeselectSound();
        })));

    }

    /**
     * Put a special item from the pool into a cell, removing the old one without effect.
     */
    public void placeSpecialItem(Cell cell, String key) {
        FruitActor fruit = matcher.takeFreeItem(itemPools.get(key));
        // The old item is removed without its break effect, unlike createSpecialItem.
        collectCell(cell, false);
        cell.setFruit(fruit);
        fruit.showScoreAtTouch(cell.position);
        addItemToStage(fruit, hud.itemLayer);
    }

    /**
     * Put a special item from the pool into a cell, collecting the old one with effect.
     */
    public void createSpecialItem(Cell cell, String key) {
        FruitActor fruit = matcher.takeFreeItem(itemPools.get(key));
        collectCell(cell, true);
        cell.setFruit(fruit);
        fruit.showScoreAtTouch(cell.position);
        addItemToStage(fruit, hud.itemLayer);
    }

    public void spawnRandomItem() {
        // Math.round on [0, 6) gives 0–6, with 0 and 6 half as likely as the others (each 1/12);
        // the key is glass juice or jam with equal odds.
        int row = (int) Math.round(Math.random() * 6.0);
        int col = (int) Math.round(Math.random() * 6.0);
        String key = (int) Math.round(Math.random() * 1.0) == 0 ? "item_glass_juice" : "item_jam";
        placeSpecialItem(cells[row][col], key);
    }

    public void addItemToStage(FruitActor fruit, Group group) {
        group.addActor(fruit);
    }

    /**
     * All three drop sounds pick a random name from matcher.
     */
    private void playSelectSound() {
        SoundPlayer.play(matcher.randomDropName(), 1.0F);
    }

    private void playDeselectSound() {
        SoundPlayer.play(matcher.randomDropName(), 1.0F);
    }

    private void playFallSound() {
        SoundPlayer.play(matcher.randomDropName(), 1.0F);
    }

    /**
     * Send a jam blob from the source cell to the target cell.
     */
    public void animateFlyingItem(Cell source, Cell target, Image image, EffectCallback effect, Runnable onComplete) {
        float angle = BoardLogic.getInstance().angleBetween(source, target);
        Vector2 targetPos = new Vector2();
        // The landing point is offset from the target fruit toward the source's side by the image
        // size; diagonal sources land on the target's corner nearest them, since a higher row and
        // column mean larger y and x.
        if (source.row == target.row && source.column > target.column) {
            targetPos.x = target.fruit.getX() + target.fruit.getWidth() / 2 + image.getWidth();
            targetPos.y = target.fruit.getY() + target.fruit.getHeight() / 2 - image.getHeight() / 2;
        } else if (source.row == target.row && source.column < target.column) {
            targetPos.x = target.fruit.getX() + target.fruit.getWidth() / 2 - image.getWidth();
            targetPos.y = target.fruit.getY() + target.fruit.getHeight() / 2 - image.getHeight() / 2;
        } else if (source.column == target.column && source.row > target.row) {
            targetPos.x = target.fruit.getX() + target.fruit.getWidth() / 2;
            targetPos.y = target.fruit.getY() + target.fruit.getHeight() / 2 + image.getHeight();
        } else if (source.column == target.column && source.row < target.row) {
            targetPos.x = target.fruit.getX() + target.fruit.getWidth() / 2;
            targetPos.y = target.fruit.getY() + target.fruit.getHeight() / 2 - image.getWidth();
        } else if (source.column > target.column && source.row > target.row) {
            targetPos.x = target.fruit.getX() + target.fruit.getWidth();
            targetPos.y = target.fruit.getY() + target.fruit.getHeight();
        } else if (source.column > target.column && source.row < target.row) {
            targetPos.x = target.fruit.getX() + target.fruit.getWidth();
            targetPos.y = target.fruit.getY();
        } else if (source.column < target.column && source.row > target.row) {
            targetPos.x = target.fruit.getX();
            targetPos.y = target.fruit.getY() + target.fruit.getHeight();
        } else {
            targetPos.x = target.fruit.getX();
            targetPos.y = target.fruit.getY();
        }
        image.setRotation(0.0F);
        // Starts at the source fruit's middle, vertically centered on the image.
        image.setPosition(source.position.x + source.fruit.getWidth() / 2, source.position.y + source.fruit.getHeight() / 2 - image.getHeight() / 2);

        // Rotate 0.35 s, wait 0.5 s and move 0.15 s: every blob lands 1.0 s after launch, then the
        // target is collected, onComplete runs and the image is detached for reuse.
        image.addAction(Actions.sequence(Actions.rotateTo(angle, 0.35F, Interpolation.fastSlow), Actions.delay(0.5F), Actions.moveTo(targetPos.x, targetPos.y, 0.15F, Interpolation.linear), Actions.run(() -> onGlassCellDone(target, effect)), Actions.run(onComplete), Actions.run(() -> image.remove())));
        hud.skillLayer.addActor(image);
    }

    /**
     * Score and collect the cell a jam blob landed on.
     */
    private void onGlassCellDone(Cell cell, EffectCallback effect) {
        screen.shake();
        FruitActor fruit = cell.fruit;
        if (fruit != null) {
            float x = fruit.getX() + cell.fruit.getWidth() / 2.0F;
            float y = cell.fruit.getY() + cell.fruit.getHeight() / 2.0F;
            pendingScore += GameConfig.COLLECT_BONUS;
            cell.addScore(GameConfig.COLLECT_BONUS);
            effect.playAt(x, y, 0.5F);
        }
        // Collects the cell even if its item is already gone; only an item still present adds the
        // bonus and spark.
        collectCell(cell, true);
    }

    /**
     * Spread jam from the source cell to every cell holding the same type as typeCell.
     */
    public void spreadJam(Cell typeCell, Cell source, Runnable onComplete) {
        // The sound is delayed 1.0 s to match the blobs' landing time in animateFlyingItem.
        hud.mainLayer.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> SoundPlayer.play("jam", 1.0F))));
        List<Cell> targets = new ArrayList<>();
        for (Cell[] row : cells) {
            for (Cell cell : row) {
                FruitActor fruit = cell.fruit;
                // Every cell whose item shares typeCell's type is a target, in row-major order.
                if (fruit != null && fruit.type == typeCell.fruit.type) {
                    targets.add(cell);
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            // Only the last target carries onComplete. All blobs share the same timing, so it
            // lands with the rest; with no targets, onComplete never runs.
            if (i == targets.size() - 1) {
                animateFlyingItem(source, targets.get(i), jamAnimations.get(i), sparkEffects.get(i), onComplete);
            } else {
                animateFlyingItem(source, targets.get(i), jamAnimations.get(i), sparkEffects.get(i), () -> {});
            }
        }
    }

    public void useBoomItem(Cell cell) {
        hud.setItemsEnabled(Touchable.disabled);
        // The item is spent and saved before the block is checked, so an out-of-range cell still
        // costs one.
        int count = --boomItems;
        matcher.saveInt(count, "amount_item_boom");
        List<Cell> block = getAdjacentCells(cell.row, cell.column);
        if (block != null) {
            hud.playBoomSkill(cell.position, () -> explodeBlock(block));
        }
    }

    private void explodeBlock(List<Cell> block) {
        for (Cell cell : block) {
            FruitType type = cell.fruit.type;
            // Clocks also add time; glass and jam pay their own bonus; anything else pays
            // ITEM_SCORE.
            if (type == FruitType.clock) {
                pendingScore += GameConfig.CLOCK_BONUS;
                addTime(GameConfig.CLOCK_TIME_BONUS);
            } else if (type == FruitType.glass_fruit) {
                pendingScore += GameConfig.GLASS_BONUS;
            } else if (type == FruitType.jam) {
                pendingScore += GameConfig.JAM_BONUS;
            } else {
                pendingScore += GameConfig.ITEM_SCORE;
            }
            cell.stopAnimation();
            collectCell(cell, false);
        }
        SoundPlayer.play("skill_boom", 1.0F);
        // The boom effect plays at block entry 4's position plus a fixed offset, then the board
        // shakes, the items reset and the board settles.
        Vector2 center = block.get(4).position;
        hud.boomEffect.playAt(center.x + 48.5F, center.y + 48.5F, 0.5F);
        screen.shake();
        hud.resetItems();
        refreshCells();
        settleBoard();
    }

    public void useStarItem(Cell cell) {
        hud.setItemsEnabled(Touchable.disabled);
        // The cell is collected 0.625 s into the star animation; the count is spent only when the
        // animation completes.
        hud.addAction(Actions.sequence(Actions.delay(0.625F), Actions.run(() -> starCell(cell))));
        hud.playStarSkill(cell.position, () -> finishStarItem());
    }

    private void starCell(Cell cell) {
        cell.stopAnimation();
        collectCell(cell, false);
        SoundPlayer.play("skill_star", 1.0F);
        Vector2 position = cell.position;
        hud.starEffect.playAt(position.x + 48.5F, position.y + 48.5F, 0.35F);
    }

    private void finishStarItem() {
        // Count is decremented and saved only after the skill finishes, unlike boom, which spends
        // first.
        int count = --starItems;
        matcher.saveInt(count, "amount_item_star");
        hud.resetItems();
        refreshCells();
        settleBoard();
    }

    /**
     * Turn crossing runs into clocks, long runs into jam or glass juice.
     */
    public void resolveClockMatches(List<Cell> run, List<Cell> matched) {
        boolean crossFound = false;
        for (Cell cell : run) {
            // For each cell of a vertical run, a horizontal run of 3 or more crossing it makes
            // that cell a clock.
            List<Cell> cross = matcher.getHorizontalRun(cells, cells[cell.row][cell.column]);
            if (cross.size() >= 3) {
                matched.addAll(cross);
                // addScoreForCells later collects every cell left in matched, so the crossing cell
                // goes through removeCell before its clock is placed.
                matcher.removeCell(cell, matched);
                createSpecialItem(cell, "item_clock");
                crossFound = true;
            }
        }
        if (!crossFound) {
            resolveLongRun(run, matched);
        }
    }

    /**
     * Mirror of resolveClockMatches for a horizontal run, checking vertical runs through each
     * cell.
     */
    public void resolveClockMatchesDiag(List<Cell> run, List<Cell> matched) {
        boolean crossFound = false;
        for (Cell cell : run) {
            List<Cell> cross = matcher.getVerticalRun(cells, cells[cell.row][cell.column]);
            if (cross.size() >= 3) {
                matched.addAll(cross);
                matcher.removeCell(cell, matched);
                createSpecialItem(cell, "item_clock");
                crossFound = true;
            }
        }
        if (!crossFound) {
            resolveLongRun(run, matched);
        }
    }

    /**
     * Five or more give jam, four give glass juice; the swapped cell is preferred.
     */
    private void resolveLongRun(List<Cell> run, List<Cell> matched) {
        // Priority: five or more at firstSelected, then at secondSelected; four at firstSelected,
        // then secondSelected; then five or more or four at the run's first cell. Example: a run
        // of 4 holding only secondSelected gives glass juice there. A run of 3 makes nothing.
        if (firstSelected != null && run.contains(firstSelected) && run.size() >= 5) {
            matched.remove(firstSelected);
            createSpecialItem(firstSelected, "item_jam");
        } else if (secondSelected != null && run.contains(secondSelected) && run.size() >= 5) {
            matched.remove(secondSelected);
            createSpecialItem(secondSelected, "item_jam");
        } else if (firstSelected != null && run.contains(firstSelected) && run.size() == 4) {
            matched.remove(firstSelected);
            createSpecialItem(firstSelected, "item_glass_juice");
        } else if (secondSelected != null && run.contains(secondSelected) && run.size() == 4) {
            matched.remove(secondSelected);
            createSpecialItem(secondSelected, "item_glass_juice");
        } else if (run.size() >= 5) {
            matched.remove(run.get(0));
            createSpecialItem(run.get(0), "item_jam");
        } else if (run.size() == 4) {
            matched.remove(run.get(0));
            createSpecialItem(run.get(0), "item_glass_juice");
        }
    }

    /**
     * Apply the combination of the two swapped items.
     */
    public void applySwapEffects(Cell first, Cell second) {
        FruitActor firstFruit = first.fruit;
        // Either cell being empty means nothing to combine.
        if (firstFruit == null) {
            return;
        }
        FruitActor secondFruit = second.fruit;
        if (secondFruit == null) {
            return;
        }
        FruitType firstType = firstFruit.type;
        // Two clocks: double time and bonus, and the second clock's completion settles the board.
        if (firstType == FruitType.clock && secondFruit.type == FruitType.clock) {
            addTime(GameConfig.CLOCK_TIME_BONUS * 2);
            pendingScore += GameConfig.CLOCK_BONUS * 2;
            first.collectClock(() -> {});
            second.collectClock(() -> settleBoard());
            return;
        }
        // Clock with jam: the time bonus applies, the clock is collected, and the jam spreads to
        // the type of the cell pickMatchCell returns; the board settles after the last blob lands.
        if ((firstType == FruitType.clock || secondFruit.type == FruitType.clock)
                && (firstType == FruitType.jam || secondFruit.type == FruitType.jam)) {
            addTime(GameConfig.CLOCK_TIME_BONUS);
            pendingScore += GameConfig.CLOCK_BONUS;
            Cell jamCell;
            Cell clockCell;
            // If the first item is not jam, it must be the clock, since one of each is present.
            if (first.fruit.type == FruitType.jam) {
                jamCell = first;
                clockCell = second;
            } else {
                clockCell = first;
                jamCell = second;
            }
            clockCell.collectClock(() -> {});
            spreadJam(matcher.pickMatchCell(cells, first, second), jamCell, () -> {
                jamCell.useJam(() -> {});
                settleBoard();
            });
            return;
        }
        // Clock with glass juice: the glass cell freezes its row when both cells share a row,
        // otherwise its column.
        if ((firstType == FruitType.clock || secondFruit.type == FruitType.clock)
                && (firstType == FruitType.glass_fruit || secondFruit.type == FruitType.glass_fruit)) {
            addTime(GameConfig.CLOCK_TIME_BONUS);
            pendingScore += GameConfig.CLOCK_BONUS;
            if (first.row == second.row) {
                if (first.fruit.type == FruitType.glass_fruit) {
                    freezeRow(first, () -> settleBoard());
                    return;
                }
                freezeRow(second, () -> settleBoard());
                return;
            }
            if (first.fruit.type == FruitType.glass_fruit) {
                freezeColumn(first, () -> settleBoard());
                return;
            }
            freezeColumn(second, () -> settleBoard());
            return;
        }
        // Clock with a plain item: clearMatches first collects any run the swap made, then the
        // plain item is collected anyway.
        if (firstType == FruitType.clock && matcher.isNormalItem(second)) {
            addTime(GameConfig.CLOCK_TIME_BONUS);
            pendingScore += GameConfig.CLOCK_BONUS;
            first.collectClock(() -> {});
            clearMatches();
            collectCell(second, false);
            settleBoard();
            return;
        }
        if (second.fruit.type == FruitType.clock && matcher.isNormalItem(first)) {
            addTime(GameConfig.CLOCK_TIME_BONUS);
            pendingScore += GameConfig.CLOCK_BONUS;
            second.collectClock(() -> {});
            clearMatches();
            collectCell(first, false);
            settleBoard();
            return;
        }
        FruitType currentType = first.fruit.type;
        // Two jams: the stamp effect plays, every other cell is collected, and settling waits 1.0
        // s.
        if (currentType == FruitType.jam && second.fruit.type == FruitType.jam) {
            SoundPlayer.play("stamp", 1.0F);
            hud.playComboEffect(2);
            stampEffect.playAt(SceneManager.getViewportWidth() / 2.0F, SceneManager.getViewportHeight() / 2.0F, 4.0F);
            screen.shake();
            first.useJam(() -> {});
            second.useJam(() -> {});
            blastAllExcept(first, second);
            hud.mainLayer.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> settleBoard())));
            return;
        }
        // Jam with glass juice: the spread's completion settles the board, so the freeze runs with
        // an empty callback.
        if ((currentType == FruitType.jam || second.fruit.type == FruitType.jam)
                && (currentType == FruitType.glass_fruit || second.fruit.type == FruitType.glass_fruit)) {
            Cell jamCell = currentType == FruitType.jam ? first : second;
            FruitActor jamFruit = jamCell.fruit;
            spreadJam(matcher.pickMatchCell(cells, first, second), jamCell, () -> {
                jamCell.useJam(() -> {});
                settleBoard();
            });
            if (first.row == second.row) {
                if (first.fruit.type == FruitType.glass_fruit) {
                    freezeRow(first, () -> {});
                    return;
                }
                freezeRow(second, () -> {});
                return;
            }
            if (first.fruit.type == FruitType.glass_fruit) {
                freezeColumn(first, () -> {});
                return;
            }
            freezeColumn(second, () -> {});
            return;
        }
        // Jam with a plain item spreads to every item of that plain item's type.
        if (currentType == FruitType.jam && matcher.isNormalItem(second)) {
            spreadJam(second, first, () -> {
                first.useJam(() -> {});
                settleBoard();
            });
        } else if (second.fruit.type == FruitType.jam && matcher.isNormalItem(first)) {
            spreadJam(first, second, () -> {
                second.useJam(() -> {});
                settleBoard();
            });
        } else {
            FruitType type = first.fruit.type;
            // Two glass juices freeze the second cell's whole row and column.
            if (type == FruitType.glass_fruit && second.fruit.type == FruitType.glass_fruit) {
                freezeCross(second, () -> settleBoard());
            } else if (type == FruitType.glass_fruit && matcher.isNormalItem(second)) {
                clearMatches();
                if (first.row == second.row) {
                    freezeRow(first, () -> settleBoard());
                } else {
                    freezeColumn(first, () -> settleBoard());
                }
            } else if (second.fruit.type == FruitType.glass_fruit && matcher.isNormalItem(first)) {
                clearMatches();
                if (first.row == second.row) {
                    freezeRow(second, () -> settleBoard());
                } else {
                    freezeColumn(second, () -> settleBoard());
                }
            } else {
                // Plain swap: any match is collected and the board settles, which fills emptyCells
                // for onSwapFinished.
                clearMatches();
                settleBoard();
            }
        }
    }

    /**
     * Empties the grid without break effects; used before a restart.
     */
    public void resetCellsForMove() {
        for (Cell[] row : cells)
            for (Cell c : row) if (c.fruit != null) {
                c.stopAnimation();
                c.clearFruit();
            }
    }

    /**
     * Collect every cell except the two given ones.
     */
    public void blastAllExcept(Cell keepA, Cell keepB) {
        for (Cell[] row : cells)
            for (Cell c : row) if (c != keepA && c != keepB) {
                // Each other cell adds the bonus whether or not it still holds an item;
                // collectCell copes with empty cells.
                pendingScore += GameConfig.COLLECT_BONUS + 40;
                c.addScore(GameConfig.COLLECT_BONUS + 40);
                collectCell(c, true);
            }
    }

    /**
     * Flat ITEM_SCORE per entry; the score is banked at the next settleBoard.
     */
    public void addScoreForCells(List<Cell> matched) {
        for (Cell cell : matched) {
            pendingScore += GameConfig.ITEM_SCORE;
            collectCell(cell, false);
        }
    }

    /**
     * Remove the item from a cell; normal items play their collect animation.
     */
    public void collectCell(Cell cell, boolean withEffect) {
        if (cell.fruit != null) {
            // Plain items play their break, and withEffect is passed along; special items return
            // to their pool state and leave the stage.
            if (matcher.isNormalItem(cell)) {
                cell.fruit.breakFruit(withEffect);
            } else {
                cell.fruit.resetFruit();
                cell.fruit.remove();
            }
        }
        // Called even for an empty cell, so the cell is always empty afterwards.
        cell.clearFruit();
    }

    public void freezeRow(Cell origin, Runnable onComplete) {
        SoundPlayer.play("freezing", 0.4F);
        // origin's freeze animation owns onComplete; the loop only scores and marks the other
        // cells.
        origin.playFreeze(true, false, onComplete);
        for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++) {
            Cell cell = cells[origin.row][c];
            // Freeze effect c goes with column c, so up to COLUMN_COUNT effects are in use.
            EffectCallback effect = freezeEffects.get(c);
            if (cell != origin && cell.fruit != null && matcher.isNormalItem(cell)) {
                pendingScore += GameConfig.FREEZE_SCORE;
                cell.addScore(GameConfig.FREEZE_SCORE);
                cell.showEffect(effect);
            } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.glass_fruit) {
                // Special items in the line are not scored here; glass and jam are triggered 1.0 s
                // later, and clocks are collected then.
                stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.activate())));
            } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.jam) {
                stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.activate())));
            } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.clock) {
                stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.collectClock(() -> {}))));
            }
        }
    }

    public void freezeCross(Cell origin, Runnable onComplete) {
        SoundPlayer.play("freezing", 0.4F);
        origin.playFreeze(true, true, onComplete);
        // slot keeps counting across the row and then the column, so the two lines never share a
        // freeze effect; origin is the only shared cell and is skipped.
        int slot = 0;
        for (int c = 0; c < BoardLogic.COLUMN_COUNT; c++) {
            Cell cell = cells[origin.row][c];
            EffectCallback effect = freezeEffects.get(slot);
            slot++;
            freezeCrossCell(origin, cell, effect);
        }
        for (int r = 0; r < BoardLogic.ROW_COUNT; r++) {
            Cell cell = cells[r][origin.column];
            EffectCallback effect = freezeEffects.get(slot);
            slot++;
            freezeCrossCell(origin, cell, effect);
        }
    }

    /**
     * Same per-cell rules as freezeRow and freezeColumn.
     */
    private void freezeCrossCell(Cell origin, Cell cell, EffectCallback effect) {
        if (cell != origin && cell.fruit != null && matcher.isNormalItem(cell)) {
            pendingScore += GameConfig.FREEZE_SCORE;
            cell.addScore(GameConfig.FREEZE_SCORE);
            cell.showEffect(effect);
        } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.glass_fruit) {
            stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.activate())));
        } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.jam) {
            stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.activate())));
        } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.clock) {
            stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.collectClock(() -> {}))));
        }
    }

    public void freezeColumn(Cell origin, Runnable onComplete) {
        SoundPlayer.play("freezing", 0.4F);
        origin.playFreeze(false, false, onComplete);
        for (int r = 0; r < BoardLogic.ROW_COUNT; r++) {
            Cell cell = cells[r][origin.column];
            // Freeze effect r goes with row r.
            EffectCallback effect = freezeEffects.get(r);
            if (cell != origin && cell.fruit != null && matcher.isNormalItem(cell)) {
                pendingScore += GameConfig.FREEZE_SCORE;
                cell.addScore(GameConfig.FREEZE_SCORE);
                cell.showEffect(effect);
            } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.glass_fruit) {
                stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.activate())));
            } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.jam) {
                stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.activate())));
            } else if (cell != origin && cell.fruit != null && cell.fruit.type == FruitType.clock) {
                stage.addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(() -> cell.collectClock(() -> {}))));
            }
        }
    }

    /**
     * Play the refresh animation; special items are removed.
     */
    public void refreshAllItems(Runnable onComplete) {
        // onComplete is handed to the win effect; the loop below runs right away, clearing special
        // items instantly while plain items play refreshOut.
        hud.showWinEffect(onComplete);
        for (Cell[] row : cells) {
            for (Cell cell : row) {
                if (cell.fruit != null) {
                    if (matcher.isNormalItem(cell)) {
                        cell.refreshOut();
                    } else {
                        cell.fruit.resetFruit();
                        cell.clearFruit();
                    }
                }
            }
        }
    }

    /**
     * Place a special item when no move is left.
     */
    public void ensureMoves() {
        // A board with no move gets a special item in a random cell.
        if (!matcher.hasPossibleMove(cells)) {
            spawnRandomItem();
        }
    }

    /**
     * Pre-decrement: the first call after settleBoard handles row ROW_COUNT - 1, and the call that
     * reaches -1 ends the refill.
     */
    public void nextFallStep() {
        scheduleFallStep(--fallRow);
    }
}
