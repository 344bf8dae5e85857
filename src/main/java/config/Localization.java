/*
 * A static holder for the string bundle that MainGame.create loads from i18n/strings.
 */
package config;

import com.badlogic.gdx.utils.I18NBundle;

/**
 * The game's text bundle, loaded at the start.
 */
public class Localization {
    public static class Holder {
        public static I18NBundle bundle;
    }
}
