/*
 * Builds the launcher activity under Robolectric and advances time by idling the main looper. It
 * sends real MotionEvents to the launcher's view after turning stage coordinates into screen ones.
 * Its tap, swipe and put helpers let tests act on the board the way play does.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;
import app.screen.SceneManager;
import app.view.GameScreen;
import assets.Assets;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.GameBoard;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** Drives the game launched from AndroidLauncher as a player would: frames of the main looper, touches on its view. */
public class GameDriver {

    public final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();

    /**
     * The first tenth of a second lets the game create itself and show the menu.
     */
    public GameDriver() {
        frames(0.1f);
    }

    /** A launch past the tutorial, with the given skill counts saved. */
    public static GameDriver normalGame(int stars, int booms) {
        // Saved before the activity is built, so MainGame.create finds is_tutorial and keeps these
        // counts.
        RuntimeEnvironment.getApplication().getSharedPreferences("fruit", 0).edit().putBoolean("is_tutorial", false)
                .putInt("amount_item_star", stars).putInt("amount_item_boom", booms).commit();
        return new GameDriver();
    }

    /** Puts a pool item with the key in cell (r, c) as the game places items; the old one goes back to its pool. */
    public static FruitActor put(GameBoard board, int r, int c, String key) {
        Cell cell = board.cells[r][c];
        if (cell.fruit != null) cell.fruit.resetFruit();
        FruitActor f = board.matcher.takeFreeItemByKey(board.itemPools, key);
        cell.setFruit(f);
        board.addItemToStage(f, board.hud.itemLayer);
        f.setPosition(cell.position.x, cell.position.y);
        return f;
    }

    public void frames(float seconds) {
        // Moves the looper clock forward and runs every task due by then, which drives the render
        // frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    public GameScreen startGame() {
        // The fade to GameScreen lasts half a second, so one second is enough for it to finish.
        tap(((app.view.MenuScreen) Assets.game.currentScreen).playButton);
        frames(1f);
        return (GameScreen) Assets.game.currentScreen;
    }

    public void touch(int action, float stageX, float stageY) {
        // stageToScreenCoordinates flips y, since screen touch coordinates count down from the
        // top.
        Vector2 p = SceneManager.getStage().stageToScreenCoordinates(new Vector2(stageX, stageY));
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
        // Dispatched on the launcher's view, the same path a finger's touch takes.
        controller.get().view.dispatchTouchEvent(e);
        e.recycle();
    }

    public void tap(float stageX, float stageY) {
        touch(MotionEvent.ACTION_DOWN, stageX, stageY);
        touch(MotionEvent.ACTION_UP, stageX, stageY);
        // A short idle lets the game handle the touch events.
        frames(0.05f);
    }

    public void tap(Actor actor) {
        float[] p = center(actor);
        tap(p[0], p[1]);
    }

    public void swipe(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 8; i++)
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
        touch(MotionEvent.ACTION_UP, x2, y2);
        frames(0.05f);
    }

    /** The actor's centre in stage coordinates (scale and position; no rotation). */
    public static float[] center(Actor actor) {
        float x = actor.getWidth() / 2, y = actor.getHeight() / 2;
        for (Actor a = actor; a != null; a = a.getParent()) {
            // Example: a 100-wide actor at x 10 with origin 50 and scale 2, inside a group at x
            // 200, gives 50, then 60, then 260.
            x = a.getX() + a.getOriginX() + (x - a.getOriginX()) * a.getScaleX();
            y = a.getY() + a.getOriginY() + (y - a.getOriginY()) * a.getScaleY();
        }
        return new float[] {x, y};
    }
}
