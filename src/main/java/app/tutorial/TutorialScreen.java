package app.tutorial;

import java.util.ArrayList;
import java.util.List;

import assets.Assets;

import config.GameConfig;
import config.Localization;

import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;

import game.GameBoard;

import app.game.BoardLogic;
import app.game.TextureFactory;

import n2.k_2;

import q2.e_2;

import s2.d_2;
import s2.g_2;

import app.screen.AssetFactory;
import app.screen.SceneManager;

import t2.f_2;

import u2.j_2;

/**
 * Overlay that runs the tutorial steps one at a time. Each step takes input away from the board,
 * shows the overlay, a label, arrows and copies of items, and finishes only when the player swipes
 * between its two fixed cells, in either direction.
 */
public class TutorialScreen extends e_2 {
    /**
     * Starts true, so animateArrows does nothing until a step clears it. Setting it back to true
     * ends the repeating arrow loop.
     */
    public boolean arrowsHidden = true;
    /**
     * True while no step is waiting for a swipe.
     */
    public boolean inputEnabled;

    public Cell selectedCell;
    public Cell targetCell;

    public d_2 overlay;
    public g_2 label;
    public d_2 bgTuto9;
    public d_2 bgTuto2;
    public d_2 arrowSecond;
    public d_2 arrowFirst;

    public BoardLogic progress;
    public GameBoard board;
    /**
     * Incremented before the switch in advanceTutorial. The first call runs step 9, the second
     * step 2, the third the glass step, and any later call does nothing.
     */
    public int stepIndex = 0;

    public boolean step9Active = false;
    public boolean step2Active = false;
    public boolean glassStepActive = false;
    public List<FruitActor> tutorialItems;
    public j_2 strings = Localization.Holder.bundle;

    public TutorialScreen(GameBoard board) {
        this.board = board;
        this.progress = BoardLogic.getInstance();

        inputEnabled = true;
        tutorialItems = new ArrayList<>();

        overlay = new d_2(TextureFactory.createTexture(new y1.b_2(0f, 0f, 0f, 0.35f)));
        overlay.S0(SceneManager.getViewportHeight(), SceneManager.getViewportWidth());

        label = new g_2(strings.f("txt_tutorial_9"),
                new g_2.a_2(GameConfig.font, null));
        label.N0(SceneManager.getViewportHeight() / 2.0F - label.o0() / 2.0F,
                SceneManager.getViewportWidth() / 2.0F - 250.0F);

        bgTuto9 = AssetFactory.createImage(Assets.atlas, "bg_tuto_9");
        bgTuto2 = AssetFactory.createImage(Assets.atlas, "bg_tuto_2");
        arrowFirst = AssetFactory.createImage(Assets.atlas, "arrow");
        arrowSecond = AssetFactory.createImage(Assets.atlas, "arrow");
        arrowFirst.L0(1);
        arrowSecond.L0(1);

        T(new f_2() {
            @Override
            public void m(q2.f_2 event, float x, float y, int pointer) {
                super.m(event, x, y, pointer);
                // The target is recorded before any check, so it changes even when no step is
                // active.
                setTargetCell(getProgress().findTileAt(x, y, board.cells));

                // a step only reacts while it has taken the board's own input away
                if (isInputEnabled()) return;
                // The complete methods read row and col from both cells, so a missing cell must
                // stop here.
                if (getSelectedCell() == null || getTargetCell() == null) return;
                // A touch that starts and ends on the same cell is not a swap.
                if (getSelectedCell() == getTargetCell()) return;

                // Checked in this order, so if two flags were set, the earlier one wins.
                if (isStep9Active()) {
                    runStep9();
                } else if (isStep2Active()) {
                    runStep2();
                } else if (isGlassStepActive()) {
                    runGlassStep();
                }
            }

            @Override
            public void n(q2.f_2 event, float x, float y, int pointer) {
                super.n(event, x, y, pointer);
                setSelectedCell(getProgress().findTileAt(x, y, board.cells));
            }
        });
    }

    private boolean isInputEnabled() {
        return inputEnabled;
    }

    private boolean isStep9Active() {
        return step9Active;
    }

    private void runStep9() {
        completeStep9();
    }

    private boolean isStep2Active() {
        return step2Active;
    }

    private void runStep2() {
        completeStep2();
    }

    private boolean isGlassStepActive() {
        return glassStepActive;
    }

    private void runGlassStep() {
        completeGlassStep();
    }

    private void updateArrows(float dx, float dy) {
        animateArrows(dx, dy);
    }

    private Cell getSelectedCell() {
        return selectedCell;
    }

    private Cell setSelectedCell(Cell selectedCell) {
        this.selectedCell = selectedCell;
        return selectedCell;
    }

    private BoardLogic getProgress() {
        return progress;
    }

    private Cell getTargetCell() {
        return targetCell;
    }

    private Cell setTargetCell(Cell target) {
        targetCell = target;
        return target;
    }

    // moves both arrows back and forth and repeats until the arrows are hidden
    public final void animateArrows(float dx, float dy) {
        if (arrowsHidden) return;

        // Only the first arrow's sequence ends by calling updateArrows, which re-runs this method
        // for both arrows. The second arrow gets the same offsets with the opposite signs, e.g.
        // (0,10) gives (0,-10) then (0,10) to the first and (0,10) then (0,-10) to the second.
        // Each offset is 0.5, so a cycle is 1.0.
        arrowFirst.R(r2.a_2.s(
                r2.a_2.f(dx, -dy, 0.5f, n2.d_2.j),
                r2.a_2.f(-dx, dy, 0.5f, n2.d_2.j),
                r2.a_2.n(() -> updateArrows(dx, dy))
        ));

        arrowSecond.R(r2.a_2.r(
                r2.a_2.f(-dx, dy, 0.5f, n2.d_2.j),
                r2.a_2.f(dx, -dy, 0.5f, n2.d_2.j)
        ));
    }

    /**
     * Accepts only (4,4) to (5,4) or the reverse. Any other swipe leaves the step active.
     */
    public final void completeStep2() {
        if (!((selectedCell.row == 4 && selectedCell.col == 4 && targetCell.row == 5 && targetCell.col == 4)
                || (selectedCell.row == 5 && selectedCell.col == 4 && targetCell.row == 4 && targetCell.col == 4)))
            return;

        inputEnabled = true;
        step2Active = false;
        resetTutorialState();
        D0();
        // Input goes back to the board before the requested swap is done on the real cells.
        board.setInputMode(q2.i_2.enabled);
        board.swapCells(board.cells[4][4], board.cells[5][4]);
    }

    /**
     * Accepts only (3,2) to (4,2) or the reverse.
     */
    public final void completeStep9() {
        if (!((selectedCell.row == 3 && selectedCell.col == 2 && targetCell.row == 4 && targetCell.col == 2)
                || (selectedCell.row == 4 && selectedCell.col == 2 && targetCell.row == 3 && targetCell.col == 2)))
            return;

        inputEnabled = true;
        step9Active = false;
        resetTutorialState();
        D0();
        board.setInputMode(q2.i_2.enabled);
        board.swapCells(board.cells[3][2], board.cells[4][2]);
    }

    /**
     * Accepts only (4,3) to (4,4) or the reverse. This is the last step, so it also clears
     * tutorialMode and stores false under "is_tutorial".
     */
    public final void completeGlassStep() {
        if (!((selectedCell.row == 4 && selectedCell.col == 3 && targetCell.row == 4 && targetCell.col == 4)
                || (selectedCell.row == 4 && selectedCell.col == 4 && targetCell.row == 4 && targetCell.col == 3)))
            return;

        inputEnabled = true;
        glassStepActive = false;
        resetTutorialState();
        D0();
        board.setInputMode(q2.i_2.enabled);
        board.swapCells(board.cells[4][3], board.cells[4][4]);

        board.tutorialMode = false;
        progress.saveBoolean(false, "is_tutorial");
    }

    /**
     * Shared teardown for every step. Both arrows get 0 because the steps pass -90, 90 or 180.
     */
    public final void resetTutorialState() {
        arrowsHidden = true;
        overlay.D0();
        bgTuto9.D0();
        bgTuto2.D0();
        arrowFirst.D0();
        arrowSecond.D0();
        arrowFirst.W();
        arrowSecond.W();
        arrowFirst.P0(0f);
        arrowSecond.P0(0f);
        label.D0();
        // Every item taken for the step has busy cleared, and the list is emptied so the next step
        // starts with none.
        for (FruitActor f : tutorialItems) {
            f.busy = false;
            f.D0();
        }
        tutorialItems.clear();
    }

    public final void startStep2() {
        inputEnabled = false;
        step2Active = true;
        board.setInputMode(q2.i_2.disabled);
        label.k1(strings.f("txt_tutorial_2"));
        c1(overlay);
        c1(bgTuto2);
        c1(label);

        // Cell (4,4) anchors the layout. The first arrow lands at (pos.l - 1.5, pos.m + 77), and
        // the second is 35 further along the first coordinate.
        final k_2 pos = board.cells[4][4].position;
        bgTuto2.N0(pos.l - 48.5F, pos.m + 48.5F);
        label.N0(bgTuto2.p0() - 50f, bgTuto2.r0() - 200f);
        bgTuto2.L0(1);
        bgTuto2.P0(90f);
        arrowFirst.P0(-90f);
        arrowFirst.N0(pos.l + 48.5F - 50, pos.m + 48.5F * 2 - 20);
        arrowSecond.P0(90f);
        arrowSecond.N0(arrowFirst.p0() + 35f, arrowFirst.r0());

        // Must be false before animateArrows, or that call returns at once.
        arrowsHidden = false;
        animateArrows(0, 10);

        // Items are taken by the layout key of each cell and placed at that cell. Adding them to
        // tutorialItems lets resetTutorialState release them.
        FruitActor item = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][4]);
        FruitActor item1 = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[5][4]);

        item.showScoreAtTouch(board.cells[4][4].position);
        item1.showScoreAtTouch(board.cells[5][4].position);

        tutorialItems.add(item);
        tutorialItems.add(item1);

        c1(item);
        c1(item1);
        c1(arrowFirst);
        c1(arrowSecond);
    }

    /**
     * Shows six cells, rows 3 to 4 and columns 2 to 4, but only the vertical pair in column 2
     * completes the step.
     */
    public final void startStep9() {
        inputEnabled = false;
        step9Active = true;
        board.setInputMode(q2.i_2.disabled);
        label.k1(strings.f("txt_tutorial_9"));
        c1(overlay);
        c1(bgTuto9);
        c1(label);

        final k_2 pos = board.cells[3][2].position;
        bgTuto9.N0(pos.l, pos.m);
        arrowFirst.P0(-90f);
        arrowFirst.N0(pos.l + 48.5F - 50, pos.m + 48.5F * 2 - 20);
        arrowSecond.P0(90f);
        arrowSecond.N0(arrowFirst.p0() + 35f, arrowFirst.r0());

        arrowsHidden = false;
        animateArrows(0, 10);

        FruitActor fruit = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[3][2]);
        FruitActor item1 = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[3][3]);
        FruitActor item2 = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[3][4]);
        FruitActor item3 = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][2]);
        FruitActor item4 = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][3]);
        FruitActor item5 = progress.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][4]);

        fruit.showScoreAtTouch(board.cells[3][2].position);
        item1.showScoreAtTouch(board.cells[3][3].position);
        item2.showScoreAtTouch(board.cells[3][4].position);
        item3.showScoreAtTouch(board.cells[4][2].position);
        item4.showScoreAtTouch(board.cells[4][3].position);
        item5.showScoreAtTouch(board.cells[4][4].position);

        tutorialItems.add(fruit);
        tutorialItems.add(item1);
        tutorialItems.add(item2);
        tutorialItems.add(item3);
        tutorialItems.add(item4);
        tutorialItems.add(item5);

        c1(fruit);
        c1(item1);
        c1(item2);
        c1(item3);
        c1(item4);
        c1(item5);
        c1(arrowFirst);
        c1(arrowSecond);
    }

    /**
     * Uses fixed keys instead of the layout. The offsets (10,0) match the horizontal swipe this
     * step expects. The first arrow sits at (pos.l + 63.5, pos.m + 13.5).
     */
    public final void startGlassStep() {
        inputEnabled = false;
        glassStepActive = true;
        board.setInputMode(q2.i_2.disabled);
        label.k1(strings.f("txt_tutorial_glass"));
        c1(overlay);
        c1(bgTuto2);
        c1(label);

        final k_2 pos = board.cells[4][3].position;
        bgTuto2.N0(pos.l, pos.m);
        bgTuto2.P0(0f);
        label.N0(bgTuto2.p0() - 100f, bgTuto2.r0() - 200f);
        arrowFirst.N0(pos.l + 48.5F + 15f, pos.m + 48.5F - 35f);
        arrowSecond.P0(180f);
        arrowSecond.N0(arrowFirst.p0(), arrowFirst.r0() + 35f);

        arrowsHidden = false;
        animateArrows(10, 0);

        FruitActor item1 = progress.takeFreeItemByKey(board.itemPools, "glass_juice");
        FruitActor item2 = progress.takeFreeItemByKey(board.itemPools, "strawberry");
        item1.showScoreAtTouch(board.cells[4][3].position);
        item2.showScoreAtTouch(board.cells[4][4].position);

        tutorialItems.add(item1);
        tutorialItems.add(item2);

        c1(item1);
        c1(item2);
        c1(arrowFirst);
        c1(arrowSecond);
    }

    /**
     * Each case passes this screen to board.stage.c1 before starting its step.
     */
    public void advanceTutorial() {
        stepIndex++;
        switch (stepIndex) {
            case 1:
                board.stage.c1(this);
                startStep9();
                return;
            case 2:
                board.stage.c1(this);
                startStep2();
                return;
            case 3:
                board.stage.c1(this);
                startGlassStep();
                return;
        }
    }
}
