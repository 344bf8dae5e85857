/*
 * Camera shake whose strength falls linearly from magnitude to zero over duration seconds. It
 * starts idle. reset() restarts it, and applyShake, called each frame, resets the camera and
 * offsets it randomly.
 */
package app.game;

import java.util.Random;

import app.screen.SceneManager;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class ShakeEffect {
    public float elapsed;
    public Random random = new Random();
    public float duration;
    public float magnitude;
    public float angle;

    public ShakeEffect(float magnitude, float duration) {
        // Starting elapsed at duration keeps the shake idle until reset() is called.
        elapsed = duration;
        this.duration = duration;
        this.magnitude = magnitude;
        angle = random.nextFloat() % 360;
    }

    public void reset() {
        elapsed = 0f;
    }

    public void applyShake(float deltaTime, OrthographicCamera camera) {
        if (elapsed < duration) {
            // Resetting the camera each frame discards the previous offset, so offsets never
            // accumulate.
            camera.setToOrtho(true, SceneManager.getViewportWidth(), SceneManager.getViewportHeight());
            float magnitude = this.magnitude * camera.zoom;
            // shake fades out over the duration
            float shake = magnitude * ((duration - elapsed) / duration);
            float shakeX = shake * (random.nextFloat() - .5f);
            float shakeY = shake * (random.nextFloat() - .5f);
            camera.translate(-shakeX, -shakeY);
            elapsed += deltaTime;
        }
    }

}
