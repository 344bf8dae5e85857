// Stand-in for com.badlogic.gdx.audio.Sound: a silent device that hands out play ids.
package q1;

public class Sound {
    private long nextId;

    public long play(float volume) {
        return nextId++;
    }
}
