/*
 * Reads Atlas.ads, so it works only after the launcher has set it.
 */
package assets;

/**
 * Answers at time-out whether the continue-by-ad offer stands.
 */
public class Stats {
    /** The offer stands while a rewarded ad is ready; without one the game is over. */
    public boolean isWon() {
        return Atlas.ads.isLoaded();
    }
}
