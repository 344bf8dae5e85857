/*
 * Keeps static mute flags, the looping music and a cache from name to sound. load starts the music
 * and must run before pause or resume touch it. play builds each sound lazily from its name plus
 * .ogg.
 */
package audio;

import java.util.HashMap;
import java.util.Map;

import app.screen.AssetPaths;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Plays the named sounds and the looping music, each unless muted.
 */
public class SoundPlayer {
    public static boolean soundMuted, musicMuted;
    public static Music music;
    private static final Map<String, Sound> sounds = new HashMap<>();

    public static void load() {
        music = Gdx.audio.newMusic(Gdx.files.internal(AssetPaths.soundPath("music.ogg")));
        music.setLooping(true);
        if (!musicMuted) music.play();
    }

    /** Each sound is made on its first play and kept. */
    public static void play(String name, float volume) {
        // Checked before the lookup, so a muted play never loads a file.
        if (soundMuted) return;
        Sound sound = sounds.get(name);
        if (sound == null) {
            sound = Gdx.audio.newSound(Gdx.files.internal(AssetPaths.soundPath(name + ".ogg")));
            sounds.put(name, sound);
        }
        sound.play(volume);
    }
}
