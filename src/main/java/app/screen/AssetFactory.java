package app.screen;

import s2.d_2;
import z1.m_2;

/**
 * Builds images from atlas regions.
 */
public class AssetFactory {
    /** An image of the region, sized like it. */
    public static d_2 createImage(m_2 atlas, String region) {
        return new d_2(atlas.g(region));
    }
}
