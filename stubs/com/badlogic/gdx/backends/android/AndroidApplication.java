// Stand-in for com.badlogic.gdx.backends.android.AndroidApplication: no GL surface and no render thread, so the
// engine runs where Robolectric can run it. It sets the Gdx services, feeds the view's touches to the input
// processor and renders once a frame on the main looper; the GL calls go to a renderer that draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Clipboard;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class AndroidApplication extends Activity implements Application {
    public static final int FRAME_MILLIS = 16;
    public ApplicationListener listener;
    public View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastFrameTime;
    private boolean paused;
    private int width, height;
    private float deltaTime;
    private InputProcessor processor;
    private final Graphics graphics = new MockGraphics() {
        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getBackBufferWidth() {
            return width;
        }

        @Override
        public int getBackBufferHeight() {
            return height;
        }

        @Override
        public float getDeltaTime() {
            return deltaTime;
        }
    };
    private final Input input = new MockInput() {
        @Override
        public void setInputProcessor(InputProcessor processor) {
            AndroidApplication.this.processor = processor;
        }

        @Override
        public InputProcessor getInputProcessor() {
            return processor;
        }
    };
    private final Audio audio = new AndroidAudio();
    private Files files;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            listener.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    /**
     * The config is ignored here; libGDX's AndroidApplication reads it for settings such as the
     * accelerometer and the GL surface.
     */
    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        GdxNativesLoader.load();
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        files = new AndroidFiles(getAssets());
        Gdx.app = this;
        Gdx.graphics = graphics;
        Gdx.audio = audio;
        Gdx.input = input;
        Gdx.files = files;
        Gdx.gl = Gdx.gl20 = renderer();
        view = new View(this) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (w > 0 && h > 0 && (w != width || h != height)) {
                    width = w;
                    height = h;
                    AndroidApplication.this.listener.resize(w, h);
                }
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                touch(event);
                return true;
            }
        };
        setContentView(view);
        listener.create();
        listener.resize(width, height);
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    /** A GL that draws nothing: it hands out object names, and shaders and frame buffers come out complete. */
    private static GL20 renderer() {
        int[] names = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (gl, method, args) -> {
            switch (method.getName()) {
                case "glCreateShader":
                case "glCreateProgram":
                case "glGenTexture":
                case "glGenBuffer":
                case "glGenFramebuffer":
                case "glGenRenderbuffer":
                    return ++names[0];
                case "glCheckFramebufferStatus":
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                case "glGetShaderiv":
                case "glGetProgramiv":
                    int name = (Integer) args[1];
                    ((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                    return null;
            }
            Class<?> type = method.getReturnType();
            return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : type == float.class ? (Object) 0f
                    : type == String.class ? "" : null;
        });
    }

    private void touch(MotionEvent e) {
        if (processor == null)
            return;
        int i = e.getActionIndex();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.touchDown((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int j = 0; j < e.getPointerCount(); j++)
                    processor.touchDragged((int) e.getX(j), (int) e.getY(j), e.getPointerId(j));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                processor.touchUp((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int j = 0; j < e.getPointerCount(); j++)
                    processor.touchUp((int) e.getX(j), (int) e.getY(j), e.getPointerId(j), 0);
                break;
        }
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE));
    }

    @Override
    public ApplicationListener getApplicationListener() {
        return listener;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public Files getFiles() {
        return files;
    }

    /**
     * null here; libGDX's version returns an AndroidNet.
     */
    @Override
    public Net getNet() {
        return null;
    }

    @Override
    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void log(String tag, String message, Throwable exception) {
        Log.i(tag, message, exception);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    public void error(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void debug(String tag, String message, Throwable exception) {
        Log.d(tag, message, exception);
    }

    /**
     * The level is dropped and every log call writes; libGDX's version stores it and skips
     * messages below it.
     */
    @Override
    public void setLogLevel(int logLevel) {
    }

    @Override
    public int getLogLevel() {
        return LOG_INFO;
    }

    @Override
    public void setApplicationLogger(ApplicationLogger applicationLogger) {
    }

    @Override
    public ApplicationLogger getApplicationLogger() {
        return null;
    }

    @Override
    public ApplicationType getType() {
        return ApplicationType.Android;
    }

    @Override
    public int getVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public long getJavaHeap() {
        return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
    }

    /**
     * Always 0 here; libGDX's version reports the native heap in use.
     */
    @Override
    public long getNativeHeap() {
        return 0;
    }

    /**
     * null here; libGDX's version returns an AndroidClipboard.
     */
    @Override
    public Clipboard getClipboard() {
        return null;
    }

    /**
     * Posted to the main looper and run on its own; libGDX's version queues the runnable to run on
     * the render thread before the next frame.
     */
    @Override
    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Listeners are dropped, so none hears pause, resume or dispose; libGDX's version keeps them
     * and calls them through the activity's lifecycle.
     */
    @Override
    public void addLifecycleListener(LifecycleListener listener) {
    }

    @Override
    public void removeLifecycleListener(LifecycleListener listener) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) {
            handler.removeCallbacks(frame);
            listener.pause();
            paused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            listener.resume();
            lastFrameTime = SystemClock.uptimeMillis();
            handler.postDelayed(frame, FRAME_MILLIS);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        if (listener != null)
            listener.dispose();
        super.onDestroy();
    }
}
