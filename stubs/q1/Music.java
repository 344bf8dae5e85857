// Stand-in for com.badlogic.gdx.audio.Music: a silent device that keeps its playback state.
package q1;

public class Music {
    private boolean playing;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Silent: there is nothing to loop. */
    public void setLooping(boolean looping) {
    }
}
