/*
 * Base for a game screen that runs on the shared SceneManager stage. show attaches gesture and
 * input listeners to the stage root and then calls build. Each frame, renderFrame runs onUpdate
 * before the stage acts and draws. dispose runs onDispose and then empties every scene layer.
 * Subclasses receive all input through overridable hooks, which by default do nothing and return
 * false to report the event as unhandled.
 */
package app.screen;

import assets.Atlas;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public abstract class BaseScreen {

    public boolean debug = false;
    public ScreenManager game;
    /**
     * Passed by reference to SceneManager in show, so changing its components while this screen is
     * shown changes the clear color of later frames.
     */
    public Color clearColor = new Color(0.0f, 0.0f, 0.0f, 1.0f);

    //重写方法
    public abstract void build();
    public abstract void onUpdate();
    public abstract void onDispose();

    /**
     * ScreenManager sets itself here before calling show; changeScreen needs this set.
     */
    public void setGame(ScreenManager game){
        this.game = game;
    }

    public void changeScreen(BaseScreen screen){
        game.setScreen(screen);
    }

    //初始化
    public void show(){
        // clearWorld removes the previous screen's listeners from the stage root, where both
        // listener helpers attach theirs, so listeners don't pile up across screens. build runs
        // last, on a root that already has this screen's listeners.
        SceneManager.setClearColor(clearColor);
        SceneManager.clearWorld();
        addGestureListener();
        addInputListener();
        build();
    }

    public void log(String msg){
        if (debug)
            Atlas.logger.log(msg);
    }

    public void dispose(){
        // onDispose runs while the layers still hold this screen's actors; the clearing that
        // follows removes every actor from every layer.
        onDispose();
        SceneManager.clearAllLayers();
    }

    //region 手势事件
    public boolean fling(float velocityX, float velocityY, int pointer){
        // The default gesture hooks only log, and only when debug is on, then return false. For
        // fling, pan, pinch, tap and zoom the adapter discards the returned value; only
        // longPress's result is passed back to the gesture detector.
        log("fling 翻页动作 .............");
        return false;
    }

    /**
     * @param x 点击的X坐标
     * @param y 点击的Y坐标
     */
    public boolean longPress(float x, float y){
        log("longPress 长按 .............");
        return false;
    }

    public boolean pan(float x, float y, float deltaX, float deltaY){
        log("pan 划屏动作.............");
        return false;
    }

    public boolean pinch(Vector2 initialPitchA, Vector2 initialPitchB, Vector2 pitchA, Vector2 pitchB) {
        log("pinch 手指捏的动作.............");
        return false;
    }

    public boolean tap(float x, float y, int count, int button) {
        log("tap 快速点击动作............." + count);
        return false;
    }

    public boolean zoom(float initialDistance, float distance) {
        log("zoom.............");
        return false;
    }
    //endregion

    public void pause() {
        PauseHandler.onPause();
    }

    public void renderFrame(float delta) {
        // The delta argument is ignored because SceneManager.renderWorld reads its own frame time.
        // onUpdate runs before scheduled actions tick and the stage acts, so game logic sees the
        // state left by the previous frame.
        onUpdate();
        SceneManager.renderWorld();
    }

    public void resume() {
        PauseHandler.onResume();
    }

    public final void addGestureListener() {
        // Registered as a capture listener on the stage root, so gestures are seen before any
        // actor's own listeners.
        SceneManager.getStage().addCaptureListener(new ActorGestureListener() {
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                BaseScreen.this.fling(velocityX, velocityY, button);
            }

            public boolean longPress(Actor actor, float x, float y) {
                return BaseScreen.this.longPress(x, y);
            }

            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                BaseScreen.this.pan(x, y, deltaX, deltaY);
            }

            public void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
                BaseScreen.this.pinch(initialPointer1, initialPointer2, pointer1, pointer2);
            }

            public void tap(InputEvent event, float x, float y, int count, int button) {
                BaseScreen.this.tap(x, y, count, button);
            }

            public void zoom(InputEvent event, float initialDistance, float distance) {
                BaseScreen.this.zoom(initialDistance, distance);
            }
        });
    }

    public void onEnter(InputEvent event, float x, float y, int pointer, Actor actor) {   }
    public void onExit(InputEvent event, float x, float y, int pointer, Actor actor) {  }

    public final void addInputListener() {
        SceneManager.getStage().addListener(new InputListener() {
            public void enter(InputEvent event, float x, float y, int pointer, Actor actor) {
                BaseScreen.this.onEnter(event, x, y, pointer, actor);
            }

            public void exit(InputEvent event, float x, float y, int pointer, Actor actor) {
                BaseScreen.this.onExit(event, x, y, pointer, actor);
            }

            public boolean keyDown(InputEvent event, int keyCode) {
                return BaseScreen.this.onKeyDown(keyCode);
            }

            public boolean keyTyped(InputEvent event, char character) {
                return BaseScreen.this.onKeyTyped(character);
            }

            public boolean keyUp(InputEvent event, int keyCode) {
                return BaseScreen.this.onKeyUp(keyCode);
            }

            public boolean mouseMoved(InputEvent event, float x, float y) {
                return BaseScreen.this.onMouseMoved(event, x, y);
            }

            public boolean scrolled(InputEvent event, float x, float y, int amount) {
                return BaseScreen.this.onScrolled(event, x, y, amount);
            }

            // onTouchDown must return true for this listener to receive onTouchDragged and
            // onTouchUp for that pointer, because scene2d routes later touch events only to
            // listeners that accepted the touch down.
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Coordinates are truncated to int by the cast, toward zero: x 12.9 gives 12 and
                // -0.7 gives 0.
                return BaseScreen.this.onTouchDown((int)x, (int)y, pointer, button);
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                BaseScreen.this.onTouchDragged((int)x, (int)y, pointer);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                BaseScreen.this.onTouchUp((int)x, (int)y, pointer, button);
            }
        });
    }

    public boolean onKeyDown(int keyCode) {
        return false;
    }

    public boolean onKeyUp(int keyCode) {
        return false;
    }

    public boolean onKeyTyped(char character) {
        return false;
    }

    public boolean onMouseMoved(InputEvent event, float x, float y) {
        return false;
    }

    public boolean onScrolled(InputEvent event, float x, float y, int amount) {
        return false;
    }

    public boolean onTouchDown(int x, int y, int pointer, int button) {
        return false;
    }

    public void onTouchDragged(int x, int y, int pointer) {
    }

    public void onTouchUp(int x, int y, int pointer, int button) {
    }

    /**
     * ScreenManager calls this on window resize and after showing a screen.
     */
    public void onResize(int width, int height) {
    }
}
