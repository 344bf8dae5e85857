/*
 * Declares what the game needs from rewarded ads: readiness, showing an ad with a watched-or-not
 * callback, and closing.
 */
package assets;

/**
 * The rewarded-ads bridge the platform hands in.
 */
public interface Ads {
    boolean isLoaded();

    /** Shows a rewarded ad; cb gets true only for an ad watched to the end. */
    void showReward(Callback cb);

    void close();

    interface Callback {
        void done(boolean watched);
    }
}
