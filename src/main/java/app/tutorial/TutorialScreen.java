/*
 * Overlays a guided tutorial on a GameBoard as a scene2d Group. advanceTutorial bumps stepIndex
 * and starts step 9, step 2 and then the glass step, in that order. Each start method dims the
 * screen, disables the board's touch input, shows a hint image, a label, two bouncing arrows and
 * pooled copies of the fruits involved, then waits. The drag listener records the cell where a
 * drag began and the cell under the latest drag point. When that pair matches the active step, the
 * step's complete method tears the visuals down, removes this group, re-enables the board and
 * swaps the two real cells.
 */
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

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;

import app.screen.AssetFactory;
import app.screen.SceneManager;

public class TutorialScreen extends Group {
    /**
     * Starts true so animateArrows does nothing until a start method clears it; resetTutorialState
     * sets it back to stop the arrow loop.
     */
    public boolean arrowsHidden = true;
    /**
     * True while no step is waiting for a swipe; each start method sets it false and each complete
     * method sets it true again.
     */
    public boolean inputEnabled;

    /**
     * Fixed at drag start; every later drag event compares targetCell against it.
     */
    public Cell selectedCell;
    public Cell targetCell;

    public Image overlay;
    public Label label;
    public Image bgTuto9;
    public Image bgTuto2;
    public Image arrowSecond;
    public Image arrowFirst;

    public BoardLogic matcher;
    public GameBoard board;
    /**
     * Zero before the first advanceTutorial call; values 1 to 3 select the step that runs.
     */
    public int stepIndex = 0;

    /**
     * Only the flag of the step currently shown is set, so the listener dispatches to that step's
     * check alone.
     */
    public boolean step9Active = false;
    public boolean step2Active = false;
    public boolean glassStepActive = false;
    /**
     * Pooled fruit copies shown above the overlay; resetTutorialState frees and empties the list
     * so the next step starts with none.
     */
    public List<FruitActor> tutorialItems;
    public I18NBundle strings = Localization.Holder.bundle;

    public TutorialScreen(GameBoard board) {
        this.board = board;
        this.matcher = BoardLogic.getInstance();

        inputEnabled = true;
        tutorialItems = new ArrayList<>();

        // A 35% black image sized to the viewport, which dims the board behind the tutorial
        // pieces.
        overlay = new Image(TextureFactory.createTexture(new Color(0f, 0f, 0f, 0.35f)));
        overlay.setSize(SceneManager.getViewportWidth(), SceneManager.getViewportHeight());

        label = new Label(strings.get("txt_tutorial_9"),
                new Label.LabelStyle(GameConfig.font, null));
        // Centered using the width of the first text; later setText calls do not recenter it, so
        // startStep2 and startGlassStep place it themselves.
        label.setPosition(SceneManager.getViewportWidth() / 2.0F - label.getWidth() / 2.0F,
                SceneManager.getViewportHeight() / 2.0F - 250.0F);

        bgTuto9 = AssetFactory.createImage(Assets.atlas, "bg_tuto_9");
        bgTuto2 = AssetFactory.createImage(Assets.atlas, "bg_tuto_2");
        arrowFirst = AssetFactory.createImage(Assets.atlas, "arrow");
        arrowSecond = AssetFactory.createImage(Assets.atlas, "arrow");
        // Centered origins make setRotation turn the arrows in place instead of around a corner.
        arrowFirst.setOrigin(Align.center);
        arrowSecond.setOrigin(Align.center);

        addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // Updated on every drag event before any check, so a drag that passes over a wrong
                // cell can still finish the step once it reaches the right one.
                setTargetCell(getMatcher().findTileAt(x, y, board.cells));

                // a step only reacts while it has taken the board's own input away
                if (isInputEnabled()) return;
                // A null cell at either end of the drag is ignored.
                if (getSelectedCell() == null || getTargetCell() == null) return;
                // The pointer is still inside the starting cell, so there is no swipe yet.
                if (getSelectedCell() == getTargetCell()) return;

                // If the pair does not match, the complete method returns without changes and the
                // drag keeps being checked.
                if (isStep9Active()) {
                    runStep9();
                } else if (isStep2Active()) {
                    runStep2();
                } else if (isGlassStepActive()) {
                    runGlassStep();
                }
            }

            @Override
            public void dragStart(InputEvent event, float x, float y, int pointer) {
                super.dragStart(event, x, y, pointer);
                setSelectedCell(getMatcher().findTileAt(x, y, board.cells));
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

    /**
     * Re-entry point called by the run action at the end of arrowFirst's sequence.
     */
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

    private BoardLogic getMatcher() {
        return matcher;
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

        // Only arrowFirst's sequence calls back, so both arrows get a fresh one-second cycle
        // together. With (0, 10) arrowFirst moves 10 down and back while arrowSecond moves 10 up
        // and back; each cycle nets zero, so the arrows never drift.
        arrowFirst.addAction(Actions.sequence(
                Actions.moveBy(dx, -dy, 0.5f, Interpolation.fastSlow),
                Actions.moveBy(-dx, dy, 0.5f, Interpolation.fastSlow),
                Actions.run(() -> updateArrows(dx, dy))
        ));

        arrowSecond.addAction(Actions.sequence(
                Actions.moveBy(-dx, dy, 0.5f, Interpolation.fastSlow),
                Actions.moveBy(dx, -dy, 0.5f, Interpolation.fastSlow)
        ));
    }

    public final void completeStep2() {
        // Accepts only a vertical swipe between (4,4) and (5,4), in either direction. Both cells
        // must be non-null, which the drag listener guarantees before calling.
        if (!((selectedCell.row == 4 && selectedCell.col == 4 && targetCell.row == 5 && targetCell.col == 4)
                || (selectedCell.row == 5 && selectedCell.col == 4 && targetCell.row == 4 && targetCell.col == 4)))
            return;

        inputEnabled = true;
        step2Active = false;
        resetTutorialState();
        remove();
        board.setInputMode(Touchable.enabled);
        // The swap always passes (4,4) first, whichever way the player dragged.
        board.swapCells(board.cells[4][4], board.cells[5][4]);
    }

    public final void completeStep9() {
        // Accepts only a vertical swipe between (3,2) and (4,2), in either direction.
        if (!((selectedCell.row == 3 && selectedCell.col == 2 && targetCell.row == 4 && targetCell.col == 2)
                || (selectedCell.row == 4 && selectedCell.col == 2 && targetCell.row == 3 && targetCell.col == 2)))
            return;

        inputEnabled = true;
        step9Active = false;
        resetTutorialState();
        remove();
        board.setInputMode(Touchable.enabled);
        board.swapCells(board.cells[3][2], board.cells[4][2]);
    }

    public final void completeGlassStep() {
        // Accepts only a horizontal swipe between (4,3) and (4,4), in either direction.
        if (!((selectedCell.row == 4 && selectedCell.col == 3 && targetCell.row == 4 && targetCell.col == 4)
                || (selectedCell.row == 4 && selectedCell.col == 4 && targetCell.row == 4 && targetCell.col == 3)))
            return;

        inputEnabled = true;
        glassStepActive = false;
        resetTutorialState();
        remove();
        board.setInputMode(Touchable.enabled);
        board.swapCells(board.cells[4][3], board.cells[4][4]);

        // Only this step, the last one advanceTutorial starts, ends tutorial mode and stores
        // is_tutorial as false.
        board.tutorialMode = false;
        matcher.saveBoolean(false, "is_tutorial");
    }

    public final void resetTutorialState() {
        // Set before clearing actions, so any arrow loop that runs again returns at once.
        arrowsHidden = true;
        overlay.remove();
        bgTuto9.remove();
        bgTuto2.remove();
        arrowFirst.remove();
        arrowSecond.remove();
        arrowFirst.clearActions();
        arrowSecond.clearActions();
        // Rotations go back to 0, but positions stay; each start method places the arrows again.
        // bgTuto2's rotation is not reset here.
        arrowFirst.setRotation(0f);
        arrowSecond.setRotation(0f);
        label.remove();
        for (FruitActor f : tutorialItems) {
            // Copies are marked not busy before removal so the pool can hand them out again.
            f.busy = false;
            f.remove();
        }
        tutorialItems.clear();
    }

    public final void startStep2() {
        inputEnabled = false;
        step2Active = true;
        board.setInputMode(Touchable.disabled);
        label.setText(strings.get("txt_tutorial_2"));
        // Add order is draw order: overlay, hint, label, then fruits, with the arrows added last
        // so they draw on top.
        addActor(overlay);
        addActor(bgTuto2);
        addActor(label);

        // Cell (4,4) anchors the layout. The first arrow lands at (pos.x - 1.5, pos.y + 77), and
        // the second is 35 further along the first coordinate.
        final Vector2 pos = board.cells[4][4].position;
        bgTuto2.setPosition(pos.x - 48.5F, pos.y + 48.5F);
        label.setPosition(bgTuto2.getX() - 50f, bgTuto2.getY() - 200f);
        bgTuto2.setOrigin(Align.center);
        // Rotated about its center because the origin was set just before.
        bgTuto2.setRotation(90f);
        // Opposite rotations make the two arrows point in opposite directions while they bounce
        // vertically.
        arrowFirst.setRotation(-90f);
        arrowFirst.setPosition(pos.x + 48.5F - 50, pos.y + 48.5F * 2 - 20);
        arrowSecond.setRotation(90f);
        arrowSecond.setPosition(arrowFirst.getX() + 35f, arrowFirst.getY());

        arrowsHidden = false;
        animateArrows(0, 10);

        // Each copy is taken by the layout key of its cell, so it shows the same kind as the
        // board. A free item must exist for each key, because the result is used directly.
        FruitActor item = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][4]);
        FruitActor item1 = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[5][4]);

        item.showScoreAtTouch(board.cells[4][4].position);
        item1.showScoreAtTouch(board.cells[5][4].position);

        // Tracked so resetTutorialState can free and remove them when the step ends.
        tutorialItems.add(item);
        tutorialItems.add(item1);

        addActor(item);
        addActor(item1);
        addActor(arrowFirst);
        addActor(arrowSecond);
    }

    public final void startStep9() {
        inputEnabled = false;
        step9Active = true;
        board.setInputMode(Touchable.disabled);
        // The label is not moved here; it keeps the constructor placement, which this first step
        // relies on.
        label.setText(strings.get("txt_tutorial_9"));
        addActor(overlay);
        addActor(bgTuto9);
        addActor(label);

        final Vector2 pos = board.cells[3][2].position;
        // The hint sits unrotated at cell (3,2).
        bgTuto9.setPosition(pos.x, pos.y);
        arrowFirst.setRotation(-90f);
        // Same offsets as step 2, measured from (3,2): arrowFirst at (pos.x - 1.5, pos.y + 77),
        // and arrowSecond at pos.x + 33.5.
        arrowFirst.setPosition(pos.x + 48.5F - 50, pos.y + 48.5F * 2 - 20);
        arrowSecond.setRotation(90f);
        arrowSecond.setPosition(arrowFirst.getX() + 35f, arrowFirst.getY());

        arrowsHidden = false;
        animateArrows(0, 10);

        // Six copies cover rows 3 and 4 across columns 2 to 4.
        FruitActor fruit = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[3][2]);
        FruitActor item1 = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[3][3]);
        FruitActor item2 = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[3][4]);
        FruitActor item3 = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][2]);
        FruitActor item4 = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][3]);
        FruitActor item5 = matcher.takeFreeItemByKey(board.itemPools, GameConfig.boardLayout[4][4]);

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

        addActor(fruit);
        addActor(item1);
        addActor(item2);
        addActor(item3);
        addActor(item4);
        addActor(item5);
        addActor(arrowFirst);
        addActor(arrowSecond);
    }

    /**
     * Uses fixed keys instead of the layout. The offsets (10,0) match the horizontal swipe this
     * step expects. The first arrow sits at (pos.x + 63.5, pos.y + 13.5).
     */
    public final void startGlassStep() {
        inputEnabled = false;
        glassStepActive = true;
        board.setInputMode(Touchable.disabled);
        label.setText(strings.get("txt_tutorial_glass"));
        addActor(overlay);
        addActor(bgTuto2);
        addActor(label);

        final Vector2 pos = board.cells[4][3].position;
        bgTuto2.setPosition(pos.x, pos.y);
        // Needed because step 2 leaves bgTuto2 rotated by 90 and resetTutorialState does not undo
        // that.
        bgTuto2.setRotation(0f);
        label.setPosition(bgTuto2.getX() - 100f, bgTuto2.getY() - 200f);
        arrowFirst.setPosition(pos.x + 48.5F + 15f, pos.y + 48.5F - 35f);
        // arrowFirst keeps rotation 0 from the reset; turning arrowSecond by 180 and setting it 35
        // higher makes the pair point opposite ways.
        arrowSecond.setRotation(180f);
        arrowSecond.setPosition(arrowFirst.getX(), arrowFirst.getY() + 35f);

        arrowsHidden = false;
        animateArrows(10, 0);

        FruitActor item1 = matcher.takeFreeItemByKey(board.itemPools, "glass_juice");
        FruitActor item2 = matcher.takeFreeItemByKey(board.itemPools, "strawberry");
        item1.showScoreAtTouch(board.cells[4][3].position);
        item2.showScoreAtTouch(board.cells[4][4].position);

        tutorialItems.add(item1);
        tutorialItems.add(item2);

        addActor(item1);
        addActor(item2);
        addActor(arrowFirst);
        addActor(arrowSecond);
    }

    /**
     * Each case adds this screen to board.stage before starting its step.
     */
    public void advanceTutorial() {
        // For example, the first call makes stepIndex 1 and runs step 9, and the third makes it 3
        // and runs the glass step. Any call after that only increments the counter. Re-adding is
        // needed because each complete method removes this group from the stage.
        stepIndex++;
        switch (stepIndex) {
            case 1:
                board.stage.addActor(this);
                startStep9();
                return;
            case 2:
                board.stage.addActor(this);
                startStep2();
                return;
            case 3:
                board.stage.addActor(this);
                startGlassStep();
                return;
        }
    }
}
