// Stand-in for the rewarded-video ad service: always loaded, and each shown ad counts as watched.
package ads;

import assets.Ads;

public class RewardedAdStandIn implements Ads {
    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public void showReward(Callback cb) {
        cb.done(true);
    }

    @Override
    public void close() {
    }
}
