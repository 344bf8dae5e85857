// Stand-in for com.badlogic.gdx.backends.android.AndroidApplication: sets the Gdx services, feeds touches to the input processor and renders on the main looper.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import q1.Application;
import q1.ApplicationListener;
import q1.Audio;
import q1.Files;
import q1.Gdx;
import q1.Graphics;
import q1.Input;
import q1.InputProcessor;
import q1.Preferences;
import y1.GL20;

public class AndroidApplication extends Activity implements Application {
    public static final int FRAME_MILLIS = 16;
    public ApplicationListener listener;
    public View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastFrameTime;
    private boolean paused;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            Gdx.b.deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            listener.render();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Gdx.a = this;
        Gdx.b = new Graphics();
        Gdx.b.width = metrics.widthPixels;
        Gdx.b.height = metrics.heightPixels;
        Gdx.c = new Audio();
        Gdx.d = new Input();
        Gdx.e = new Files(getAssets());
        Gdx.g = new GL20();
        view = new View(this) {
            @Override
            protected void onSizeChanged(int w, int h, int oldw, int oldh) {
                if (w > 0 && h > 0 && (w != Gdx.b.width || h != Gdx.b.height)) {
                    Gdx.b.width = w;
                    Gdx.b.height = h;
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
        listener.resize(Gdx.b.width, Gdx.b.height);
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void touch(MotionEvent e) {
        InputProcessor p = Gdx.d.getInputProcessor();
        if (p == null)
            return;
        int i = e.getActionIndex();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                p.touchDown((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int j = 0; j < e.getPointerCount(); j++)
                    p.touchDragged((int) e.getX(j), (int) e.getY(j), e.getPointerId(j));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                p.touchUp((int) e.getX(i), (int) e.getY(i), e.getPointerId(i), 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int j = 0; j < e.getPointerCount(); j++)
                    p.touchUp((int) e.getX(j), (int) e.getY(j), e.getPointerId(j), 0);
                break;
        }
    }

    @Override
    public Preferences getPreferences(String name) {
        return new Preferences(getSharedPreferences(name, MODE_PRIVATE));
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
