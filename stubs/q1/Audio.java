// Stand-in for com.badlogic.gdx.Audio: makes silent sound and music devices.
package q1;

public class Audio {
    public Sound newSound(FileHandle file) {
        return new Sound();
    }

    public Music newMusic(FileHandle file) {
        return new Music();
    }
}
