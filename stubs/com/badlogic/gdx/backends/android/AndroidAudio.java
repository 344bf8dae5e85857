// Stand-in for com.badlogic.gdx.backends.android.AndroidAudio: a device that makes no sound; its music keeps
// whether it is playing.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.files.FileHandle;

/**
 * Ignores the file, unlike libGDX's AndroidAudio, which loads it into an Android MediaPlayer and
 * throws when that fails.
 */
public class AndroidAudio extends MockAudio {
    @Override
    public Music newMusic(FileHandle file) {
        return new MockMusic() {
            private boolean playing;

            @Override
            public void play() {
                playing = true;
            }

            @Override
            public void pause() {
                playing = false;
            }

            @Override
            public void stop() {
                playing = false;
            }

            @Override
            public boolean isPlaying() {
                return playing;
            }
        };
    }
}
