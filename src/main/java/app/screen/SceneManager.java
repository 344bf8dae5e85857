/*
 * Static hub that owns the single stage, sprite batch, shader, scene layer groups and named
 * per-frame actions that screens share. initialize must run first, because every other method uses
 * the stage, batch and layer groups it creates. Each frame, renderWorld clears the screen, sorts
 * layers that have a comparator, ticks scheduled actions, acts and draws the stage, then lets an
 * optional callback draw with the same batch.
 */
package app.screen;

import java.util.Comparator;
import java.util.Iterator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.FillViewport;

import u2.j0_2;

public final class SceneManager {

    public static SpriteBatch batch;
    public static DrawCallback drawCallback;
    public static float frameDelta;
    public static double totalTime;
    public static ShaderProgram shader;

    public static Stage stage;
    public static float baseWidth;
    public static float baseHeight;
    /**
     * Keyed callbacks that are ticked once per frame until they return true; see scheduleAction.
     */
    public static ObjectMap<String, ScheduledAction> scheduledActions;
    public static Color clearColor = Color.BLACK;
    public static float fixedStep = 0.033333335F;
    public static long frameCount = 0L;
    public static int maxFps = 60;
    public static int targetFps = 60;
    public static j0_2 cache;
    /**
     * Stops only the scheduled actions; stage actors and layer groups keep acting.
     */
    public static boolean paused = false;

    static {
        scheduledActions = new ObjectMap<>();
        cache = new j0_2();
    }

    public static void initLayers(){
        for(SceneLayer sl : SceneLayer.values())
            initLayer(sl);

    }
    public static void initLayer(SceneLayer layer){
        PausableGroup g = new PausableGroup();
        layer.attachGroup(g);
        stage.addActor(g);
    }

    public static void addToLayer(SceneLayer sceneLayer, Actor actor) {
        getLayer(sceneLayer).addActor(actor);
    }

    public static void afterInit() {}

    public static void clearAllLayers() {
        SceneLayer[] layers = SceneLayer.values();
        for (int i = 0; i < layers.length; i++) {
            clearLayer(layers[i]);
        }

        System.gc();
    }

    public static void clearLayer(SceneLayer sceneLayer) {
        getLayer(sceneLayer).clear();
    }

    public static void clearWorld() {
        // Removes both normal and capture listeners from the root, which is where
        // Stage.addListener and addCaptureListener put them; actors and layer groups stay.
        getRootGroup().clearListeners();
    }

    public static ShaderProgram createShader() {
        ShaderProgram shaderProgram = new ShaderProgram("attribute vec4 a_position;\nattribute vec4 a_color;\nattribute vec2 a_texCoord0;\nuniform mat4 u_projTrans;\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\n\nvoid main()\n{\n   v_color = a_color;\n   v_color.a = v_color.a * (255.0/254.0);\n   v_texCoords = a_texCoord0;\n   gl_Position =  u_projTrans * a_position;\n}\n", "#ifdef GL_ES\n#define LOWP lowp\nprecision mediump float;\n#else\n#define LOWP \n#endif\nvarying LOWP vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nvoid main()\n{\n  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n}");
        // A shader that fails to compile stops initialization, with the compiler log in the
        // exception message.
        if (!shaderProgram.isCompiled())
            throw new IllegalArgumentException("Error compiling shader: " + shaderProgram.getLog());
        return shaderProgram;
    }

    public static OrthographicCamera getCamera() {
        return (OrthographicCamera) SceneManager.stage.getCamera();
    }

    public static float getFrameDelta() {
        return frameDelta;
    }

    public static PausableGroup getLayer(SceneLayer sceneLayer) {
        return sceneLayer.getGroup();
    }

    public static float getFixedStep() {
        return fixedStep;
    }

    public static Stage getStage() {
        return stage;
    }

    public static Group getRootGroup() {
        return SceneManager.stage.getRoot();
    }

    public static float getViewportHeight() {
        return SceneManager.stage.getViewport().getWorldHeight();
    }

    public static float getViewportWidth() {
        return SceneManager.stage.getViewport().getWorldWidth();
    }

    public static void initialize(float viewportWidth, float viewportHeight, float baseWidth, float baseHeight, DrawCallback callback) {
        shader = createShader();
        SceneManager.baseWidth = baseWidth;
        SceneManager.baseHeight = baseHeight;
        drawCallback = callback;
        batch = new SpriteBatch(3000, shader);
        new FillViewport(viewportWidth, viewportHeight);
        ExtendViewport viewport = new ExtendViewport(viewportWidth, viewportHeight);
        stage = new Stage(viewport, batch);
        // setToOrtho(true, ...) makes y grow downward from a top-left origin. The camera is then
        // shifted by the base size: for example, a base of 100 by 50 moves its position from (w/2,
        // h/2) to (w/2+100, h/2+50).
        SceneManager.getCamera().setToOrtho(true, viewportWidth, viewportHeight);
        SceneManager.getCamera().translate(SceneManager.baseWidth, SceneManager.baseHeight);
        // The stage becomes the input processor, which is what lets BaseScreen's stage listeners
        // receive input; the back key is caught instead of being left to the system.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        initLayers();
        afterInit();
    }

    public static void scheduleAction(String key, ScheduledAction action) {
        if (action != null) {
            // A null action removes the key; a non-null one replaces any action already stored
            // under the same key.
            scheduledActions.put(key, action);
        } else {
            scheduledActions.remove(key);
        }
    }

    public static void renderWorld() {
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        // Only color is cleared.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // frameDelta and totalTime are refreshed here, so when ScreenManager reads getFrameDelta
        // it sees the previous frame's time.
        frameDelta = Gdx.graphics.getDeltaTime();
        sortLayers();
        // Actions tick before the stage acts, so anything an action changes is applied to actors
        // within this same frame.
        SceneManager.updateActions(frameDelta);
        stage.act(SceneManager.frameDelta);
        stage.draw();

        // The callback draws after the stage, inside its own begin/end pair on the shared batch,
        // so it appears over all layers.
        if (SceneManager.drawCallback != null) {
            batch.begin();
            drawCallback.drawUnderlay(batch, SceneManager.getCamera().viewportHeight, baseWidth);
            drawCallback.drawOverlay(batch, SceneManager.getCamera().viewportWidth, baseHeight);
            batch.end();
        }
        totalTime += frameDelta;

    }

    public static void setClearColor(Color color) {
        clearColor = color;
    }

    public static void sortGroup(Group group, Comparator<Actor> comparator) {
        // Reorders the group's children in place. Scene2d draws children in array order, so the
        // comparator decides which actor draws on top.
        Sort.instance().sort(group.getChildren(), comparator);
    }

    public static void sortLayer(SceneLayer sceneLayer) {
        SceneManager.sortGroup(SceneManager.getLayer(sceneLayer), sceneLayer.getComparator());
    }

    public static void sortLayers() {
        SceneLayer[] layers = SceneLayer.values();
        for (int i = 0; i < layers.length; i++) {
            if (layers[i].getComparator() != null) {
                SceneManager.sortLayer(layers[i]);
            }
        }
    }

    public static void updateActions(float frameDelta) {
        // While paused, actions are not ticked at all, so time that passes during the pause is
        // never given to them.
        if (paused) {
            return;
        }

        // 取出计时器进行Tick，完成的计时器被移除
        Iterator<ScheduledAction> iterator = scheduledActions.values().iterator();
        while (iterator.hasNext()) {
            ScheduledAction action = iterator.next();
            if (action.tick(frameDelta)) {
                iterator.remove();
            }
        }
    }

    public static void updateViewport(int width, int height) {
        // Sizes the viewport from the current backbuffer size reported by Gdx.graphics and, with
        // centerCamera true, recenters the camera on the world.
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
    }

    public interface DrawCallback {
        void drawOverlay(Batch batch, float screenHeight, float baseHeight);

        void drawUnderlay(Batch batch, float screenWidth, float baseWidth);
    }

    public interface ScheduledAction {
        /**
         * Return true once finished; the action is then removed from scheduledActions.
         */
        boolean tick(float delta);
    }
}
