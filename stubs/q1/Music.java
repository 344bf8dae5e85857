// Stand-in for com.badlogic.gdx.audio.Music: a silent device that keeps its playback state.
package q1;

public class Music {
    private boolean playing, looping;
    private float volume = 1f;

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

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void dispose() {
        stop();
    }
}
