/*
 * Immutable record of a level's name, time and score, with AutoValue generating the
 * implementation, equals, hashCode and toString. Build it through builder(); build() throws when
 * any property is unset.
 */
package app.profile;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class LevelInfo {

    public abstract String getName();

    public abstract long getTime();

    public abstract long getScore();

    public static LevelInfo.Builder builder() {
        return new AutoValue_LevelInfo.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract LevelInfo build();

        public abstract LevelInfo.Builder setName(String name);

        public abstract LevelInfo.Builder setTime(long time);

        public abstract LevelInfo.Builder setScore(long score);

    }
}
