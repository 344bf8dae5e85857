/*
 * Tests the star and boom skills through the HUD. Tapping a skill panel arms itemMode, dims the
 * board and makes items pulse, and tapping it again disarms. Tapping a cell while armed collects
 * that cell (star) or the 3x3 block around it shifted inside the board (boom), and lowers the
 * count shown in the HUD and saved in Atlas.prefs. With no uses left, the panel opens an ad popup
 * that grants GameConfig.STAR_REWARD. PauseMenuTest reuses launch, tapCell, items and
 * recordSounds.
 */
package game;

import static org.junit.Assert.*;

import app.GameDriver;
import app.fruit.scene.Cell;
import app.fruit.scene.FruitActor;
import app.tutorial.LevelScreen;
import assets.Atlas;
import audio.SoundPlayer;
import config.GameConfig;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

@RunWith(RobolectricTestRunner.class)
public class SkillsTest {

    GameDriver driver;
    GameBoard board;
    LevelScreen hud;

    void launch(int stars, int booms) {
        // A negative star count starts a plain GameDriver instead of normalGame, so the counts
        // come from what was saved; the last test relies on this.
        driver = stars >= 0 ? GameDriver.normalGame(stars, booms) : new GameDriver();
        board = driver.startGame().board;
        hud = board.hud;
        // Waits 3.5 seconds for the opening, then up to ten more seconds while boardChanged stays
        // set.
        driver.frames(3.5f);
        for (int i = 0; i < 100 && board.boardChanged; i++)
            driver.frames(0.1f);
        driver.frames(1.5f); // the split fruit halves are gone
    }

    void tapCell(int r, int c) {
        Cell cell = board.cells[r][c];
        driver.tap(cell.position.x + 48, cell.position.y + 48);
    }

    /**
     * Static and shared: the recording sounds fill it, and each recordSounds call clears it.
     */
    static List<String> played = new ArrayList<>();

    /** Records the sounds played from now on: new devices from a recording Audio. */
    static void recordSounds() throws Exception {
        Field sounds = SoundPlayer.class.getDeclaredField("sounds");
        sounds.setAccessible(true);
        played.clear();
        ((Map<?, ?>) sounds.get(null)).clear();
        // Replacing Gdx.audio affects only sounds created afterwards, so SoundPlayer's cache is
        // emptied first. Each new MockSound logs its file path when played and returns id 0.
        Gdx.audio = new MockAudio() {
            public MockSound newSound(FileHandle file) {
                return new MockSound() {
                    public long play(float volume) {
                        played.add(file.path());
                        return 0;
                    }
                };
            }
        };
    }

    /**
     * Counts items whose waiting flag is off: arming a skill must make some pulse, and disarming
     * must bring the count back to zero.
     */
    int pulsing() {
        int n = 0;
        for (FruitActor fruit : items())
            if (!fruit.waiting) n++;
        return n;
    }

    Set<FruitActor> items() {
        Set<FruitActor> s = new HashSet<>();
        for (Cell[] row : board.cells)
            for (Cell cell : row)
                if (cell.fruit != null) s.add(cell.fruit);
        return s;
    }

    @Test
    public void theStarArmsThenCollectsTheTappedCellAndSavesTheCount() {
        launch(2, 2);
        driver.tap(hud.starPanel);
        assertTrue(board.itemMode && hud.starSkillActive && hud.skillPanel.isVisible());
        assertSame(hud.effectLayer, hud.starFlare.getParent());
        assertSame(hud.mainPanel, hud.dimOverlay.getParent());
        assertTrue(pulsing() > 0);
        driver.tap(hud.starPanel);
        assertFalse(board.itemMode || hud.starSkillActive || hud.skillPanel.isVisible());
        assertNull(hud.dimOverlay.getParent());
        assertEquals(0, pulsing());

        driver.tap(hud.starPanel);
        // Once the tapped item is collected, the item above (3, 4) should fall into it.
        FruitActor above = board.cells[2][4].fruit;
        tapCell(3, 4);
        driver.frames(0.7f);
        assertNull(board.cells[3][4].fruit);
        driver.frames(0.4f);
        assertEquals(1, board.starItems);
        assertEquals("1", hud.starCountText.getText().toString());
        // One of the two stars is used, and the count saved under amount_item_star drops with it.
        assertEquals(1, Atlas.prefs.getInteger("amount_item_star"));
        assertSame(above, board.cells[3][4].fruit);
    }

    @Test
    public void theBoomCollectsTheBlockShiftedInsideTheBoard() throws Exception {
        launch(2, 2);
        recordSounds();
        // Tapping (6, 6) collects the block of rows 4 to 6 and columns 4 to 6, shifted in from the
        // corner; every other item must stay.
        Set<FruitActor> kept = items();
        for (int r = 4; r < 7; r++)
            for (int c = 4; c < 7; c++)
                kept.remove(board.cells[r][c].fruit);
        FruitActor above = board.cells[3][6].fruit;
        driver.tap(hud.boomPanel);
        assertTrue(board.itemMode && hud.boomSkillActive && hud.skillPanel.isVisible());
        tapCell(6, 6);
        assertEquals(1, board.boomItems);
        assertEquals(1, Atlas.prefs.getInteger("amount_item_boom"));
        // Waits up to 100 frames of 0.016 seconds for the item from (3, 6) to fall three rows into
        // (6, 6).
        for (int i = 0; i < 100 && board.cells[6][6].fruit != above; i++)
            driver.frames(0.016f);
        assertEquals(kept, items());
        assertSame(hud.effectLayer, hud.boomEffect.image.getParent());
        assertTrue(played.toString().contains("skill_boom"));
        assertTrue(board.screen.shakeEffect.elapsed < board.screen.shakeEffect.duration);
        assertEquals("1", hud.boomCountText.getText().toString());
    }

    @Test
    public void withNoneLeftThePanelOffersAnAdThatGivesTheReward() {
        launch(0, 0);
        driver.tap(hud.starPanel);
        driver.frames(0.5f);
        assertSame(hud.overlayLayer, hud.adsPopup.getParent());
        assertTrue(hud.adsStarIcon.isVisible());
        // OK grants STAR_REWARD stars and closes the popup without arming the skill.
        driver.tap(hud.adsOkButton);
        driver.frames(0.7f);
        assertEquals(GameConfig.STAR_REWARD, board.starItems);
        assertEquals(GameConfig.STAR_REWARD + "", hud.starCountText.getText().toString());
        assertEquals(GameConfig.STAR_REWARD, Atlas.prefs.getInteger("amount_item_star"));
        assertNull(hud.adsPopup.getParent());
        assertFalse(board.itemMode);

        driver.tap(hud.boomPanel);
        driver.frames(0.5f);
        assertTrue(hud.adsBoomIcon.isVisible() && !hud.adsStarIcon.isVisible());
        // Closing the popup grants nothing.
        driver.tap(hud.adsCloseButton);
        driver.frames(0.7f);
        assertNull(hud.adsPopup.getParent());
        assertEquals(0, board.boomItems);
    }

    @Test
    public void theCountsComeBackOnANewLaunch() {
        launch(2, 1);
        driver.tap(hud.starPanel);
        tapCell(0, 0);
        driver.frames(1.2f);
        // The activity is stopped and destroyed before relaunching, so the counts must come from
        // prefs: two stars minus the one used leave 1, and the single boom was never used.
        driver.controller.pause().stop().destroy();
        launch(-1, -1);
        assertEquals(1, board.starItems);
        assertEquals(1, board.boomItems);
        assertEquals("1", hud.starCountText.getText().toString());
    }
}
