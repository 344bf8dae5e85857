/*
 * Holds the game's constants and shared fonts, which other classes read statically. By the
 * comments, round times run 60, 55, 50 and so on, reaching MIN_TIME 30 at round seven. Round goals
 * run 3000, 4000 and so on, and stop at 8000 from round six. A chain that refills 13 cells passes
 * TIER_3 (12) and gets combo stage 1, which EffectCallback.playAt draws at 1.25 times its scale.
 */
package config;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Rules, scores, effect names, fonts and the tutorial board.
 */
public class GameConfig {
    // time in seconds; each round after the first is TIME_STEP shorter, down to MIN_TIME
    public static final int START_TIME = 60, TIME_STEP = 5, MIN_TIME = 30;
    // round one asks 3000 points; each later round asks ROUND_LENGTH_STEP more, up to the maximum
    public static final long ROUND_LENGTH_STEP = 1000L, MAX_ROUND_LENGTH = 8000L;
    // seconds given back by a watched ad at time-out
    public static final int ROUND_START_TIME = 15;
    // cells refilled in one chain that play the lovely effect, then combo stages 0, 1 and 2
    public static final int TIER_1 = 6, TIER_2 = 9, TIER_3 = 12, TIER_4 = 15;

    public static final int ITEM_SCORE = 50, COLLECT_BONUS = 50, FREEZE_SCORE = 60;
    public static final int CLOCK_BONUS = 100, GLASS_BONUS = 150, JAM_BONUS = 200;
    public static final int CLOCK_TIME_BONUS = 5;
    /**
     * Saved on first run under amount_item_star and amount_item_boom in MainGame.create.
     */
    public static final int STAR_REWARD = 3, BOOM_REWARD = 3;

    // the score labels show the same values
    public static final int scoreFruit = ITEM_SCORE, scoreGlassFruit = GLASS_BONUS, scoreJam = JAM_BONUS,
            scoreClock = CLOCK_BONUS, clockBonus = CLOCK_BONUS;

    // effect names are the effect atlas's region names
    public static final String COMBO_EFFECT = "effect_combo", LOVE_EFFECT = "effect_love",
            LASER_EFFECT = "effect_laser", SCORE_EFFECT = "effect_score", BONUS_EFFECT = "effect_bonus",
            LINE_EFFECT = "effect_line", LOST_EFFECT = "effect_lost", COMPLETE_EFFECT = "effect_complete",
            PAUSE_EFFECT = "effect_pause", STAMP_EFFECT = "effect_stamp", FREEZE_EFFECT = "effect_freeze",
            SPARK_EFFECT = "effect_spark", BOOM_EFFECT = "effect_boom", STAR_EFFECT = "effect_star";

    /**
     * Set in MainGame.create: font and FONT_SMALL get one BitmapFont and scoreFont and FONT_LARGE
     * another, so each pair is the same object.
     */
    public static BitmapFont FONT_SMALL, FONT_LARGE, font, scoreFont;

    // The tutorial board, item keys by [row][col], with no run of 3. Step 9 swaps (3,2)-(4,2): rows 3
    // and 4 become banana x3 and orange x3 at cols 2-4; there rows 0-2 fall two and the layout refills
    // rows 0-1, so (4,4) holds the orange of (2,4). Step 2 swaps (4,4)-(5,4): row 4 cols 2-5 become
    // strawberry x4, which leaves glass juice at (4,3), and the strawberry of (1,4) falls to (4,4),
    // where the glass step swaps them. No other run forms after any step.
    public static final String[][] boardLayout = {
            {"apple", "apple", "grape", "orange", "grape", "strawberry", "banana"},
            {"grape", "banana", "banana", "apple", "strawberry", "grape", "strawberry"},
            {"banana", "apple", "strawberry", "strawberry", "orange", "banana", "orange"},
            {"orange", "strawberry", "orange", "banana", "banana", "apple", "banana"},
            {"strawberry", "banana", "banana", "orange", "orange", "strawberry", "orange"},
            {"grape", "banana", "apple", "apple", "strawberry", "orange", "apple"},
            {"grape", "strawberry", "grape", "orange", "strawberry", "banana", "orange"}
    };
}
