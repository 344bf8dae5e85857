/*
 * Builds two LevelInfo values with the same name, time and score and checks that they are equal,
 * that a score differing by one breaks equality, and the exact toString layout.
 */
package app.profile;

import static org.junit.Assert.*;

import org.junit.Test;

public class LevelInfoTest {
    @Test
    public void buildsComparesAndPrints() {
        LevelInfo a = LevelInfo.builder().setName("L1").setTime(12).setScore(300).build();
        LevelInfo b = LevelInfo.builder().setName("L1").setTime(12).setScore(300).build();
        assertEquals(a, b);
        assertNotEquals(a, LevelInfo.builder().setName("L1").setTime(12).setScore(301).build());
        assertEquals("LevelInfo{name=L1, time=12, score=300}", a.toString());
    }
}
