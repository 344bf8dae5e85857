/*
 * Each board square keeps its grid place, world position and current item. Every removal goes
 * through take, which empties the cell before the item's animation starts. The square can
 * therefore be refilled at once while the detached item plays on.
 */
package app.fruit.scene;

import com.badlogic.gdx.math.Vector2;

import config.FruitType;
import effect.EffectCallback;

/**
 * One square of the board: where it is, which item it holds, and the item animations that empty
 * it. An empty cell is blocked, so runs stop at it instead of reading its item. An emptied cell's
 * item finishes its animation on its own and then returns to its pool (busy false).
 */
public class Cell {
    /**
     * column always equals col; both are set from the same argument.
     */
    public final int row, col, column;
    public final Vector2 position;
    public FruitActor fruit;
    /**
     * Starts true, so a new cell counts as empty until setFruit runs.
     */
    public boolean blocked = true;
    public boolean frozen;

    public Cell(int row, int col, Vector2 position) {
        this.row = row;
        this.col = col;
        this.column = col;
        this.position = position;
    }

    /**
     * Reports blank for an empty cell, so callers can compare types without a null check.
     */
    public FruitType getType() {
        return fruit == null ? FruitType.blank : fruit.type;
    }

    /**
     * Keeps blocked in step with fruit: placing an item clears it, and clearFruit sets it again.
     */
    public void setFruit(FruitActor fruit) {
        this.fruit = fruit;
        blocked = false;
    }

    public void clearFruit() {
        fruit = null;
        blocked = true;
    }

    /** Empties the cell and returns the item it held. */
    private FruitActor take() {
        FruitActor item = fruit;
        clearFruit();
        return item;
    }

    public void startAnimation() {
        fruit.prepareBurst();
    }

    /** Ends prepareBurst's shake: the item stands still at scale 1 again. */
    public void stopAnimation() {
        // The waiting flag makes this a one-time stop: a second call returns at once. clearActions
        // ends the shake before rotation and scale are reset.
        if (fruit.waiting) return;
        fruit.waiting = true;
        fruit.clearActions();
        fruit.setRotation(0f);
        fruit.setScale(1f);
    }

    /** The value the item's score label shows when it is collected. */
    public void addScore(int value) {
        fruit.showScoreValue(value);
    }

    /** The clock shows its score and time icon and slides out; onDone runs when it is gone. */
    public void collectClock(Runnable onDone) {
        // The cell is empty from here on, even before onDone runs.
        FruitActor item = take();
        // an item set off earlier in a frozen line may already be gone
        if (item == null) {
            onDone.run();
            return;
        }
        item.showScoreLabel();
        item.slideOutFruit(onDone);
    }

    public void useJam(Runnable onDone) {
        FruitActor item = take();
        if (item == null) {
            onDone.run();
            return;
        }
        item.slideOutFruitWith(onDone);
    }

    /**
     * The glass item spreads its juice: along the row and the column for a cross, along the row for
     * a row, along the column otherwise. onComplete runs once the drops have gone.
     */
    public void playFreeze(boolean alongRow, boolean cross, Runnable onComplete) {
        FruitActor item = take();
        item.setJuiceVisible(alongRow);
        item.positionJuiceDrops(alongRow);
        item.slideJuiceParts(alongRow, onComplete);
        // Example: activate passes alongRow and cross both true, so all four drops keep moving.
        // With alongRow true and cross false, juiceLeft and juiceRight are stopped after
        // slideJuiceParts has started them.
        if (alongRow && !cross) {
            // the two drops along the column stay hidden
            item.juiceLeft.clearActions();
            item.juiceRight.clearActions();
        }
    }

    /** A normal item in a frozen line freezes, breaks and plays the effect. */
    public void showEffect(EffectCallback effect) {
        take().playIceMelt(effect);
    }

    /** A glass or jam item in a frozen line goes off with its own animation. */
    public void activate() {
        if (getType() == FruitType.glass_fruit) {
            // Nothing waits on these animations, so the callbacks are empty; items of other types
            // are left in place.
            playFreeze(true, true, () -> {});
        } else if (getType() == FruitType.jam) {
            useJam(() -> {});
        }
    }

    /** A normal item splits in place, with no score and no sound. */
    public void refreshOut() {
        // As in showEffect, the cell is cleared first and the item plays out on its own.
        take().completeFruitPop();
    }
}
