package config;

import u2.j_2;

/**
 * The game's text bundle, loaded at the start.
 */
public class Localization {
    public static class Holder {
        public static j_2 bundle;
    }
}
