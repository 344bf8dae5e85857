/*
 * When Android creates the activity, installs a RewardedAdStandIn as the game's ad bridge and then
 * starts MainGame with default libGDX settings.
 */
package app;

import android.os.Bundle;

import ads.RewardedAdStandIn;
import assets.Atlas;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Starts the game: hands in the rewarded-ads bridge, then runs MainGame.
 */
public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initialize, so the bridge is in place before any game code can reach it.
        Atlas.ads = new RewardedAdStandIn();
        initialize(new MainGame(), new AndroidApplicationConfiguration());
    }
}
