/*
 * Called on application pause and resume. Both share setPaused, which flags SceneManager and the
 * group of every SceneLayer. The music restarts only if the player has not muted it.
 */
package app.screen;

import audio.SoundPlayer;

/**
 * Pauses and resumes the game when the application does: scheduled actions, every scene layer and
 * the music.
 */
public class PauseHandler {

    public static void onPause() {
        setPaused(true);
        SoundPlayer.music.pause();
    }

    public static void onResume() {
        setPaused(false);
        if (!SoundPlayer.musicMuted) SoundPlayer.music.play();
    }

    private static void setPaused(boolean paused) {
        SceneManager.paused = paused;
        for (SceneLayer layer : SceneLayer.values())
            layer.getGroup().paused = paused;
    }
}
