/*
 * Plays the game through its own key handlers in one JVM, with JUnit running the tests in name
 * order because each test starts from the screen, statics and record store the previous one left.
 * The first test checks the data-file readers against the record counts the game expects. The
 * second turns cheats on, starts stage 6, skips to its boss and steers the jet with fight until
 * the stage clears. The third fights the five-boss rush to the ending and keeps the score in
 * finalScore. The last reads cfg2 back, both raw and through loadConfig.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** The boss, the stage clear, the rush and the ending, and what cfg2 keeps; played through the MIDlet's keys. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StageTest
{
    /**
     * Set by the rush test and read by the last one, so that test only passes after the earlier
     * ones in the same run.
     */
    static int finalScore;

    @BeforeClass
    public static void boot()
    {
        GameRunner.start(); // a fresh JVM: no record store yet
        toMenu();
    }

    /**
     * Polls for up to 40 s until gameState 4 with subState 2, pressing FIRE whenever the game sits
     * in gameState 1 or in gameState 4 with subState 1.
     */
    static void toMenu()
    {
        GameRunner.waitFor(() -> {
            if (GameApp.gameState == 4 && GameApp.subState == 2) return true;
            if (GameApp.gameState == 1 || GameApp.gameState == 4 && GameApp.subState == 1) GameRunner.press(GameRunner.key(Canvas.FIRE));
            return false;
        }, 40000);
    }

    static void toggleCheats() // on the about screen: * 2 4 3 2 8
    {
        GameRunner.choose(5);
        GameRunner.waitFor(() -> GameApp.subState == 6, 5000);
        // The flag's value before typing is kept so the wait checks for a change, not a fixed
        // value; the same helper turns cheats on in one test and off in a later one.
        boolean before = GameApp.cheatsOn;
        GameRunner.typeCheat();
        GameRunner.waitFor(() -> GameApp.cheatsOn != before, 5000);
        GameRunner.press(GameRunner.key(Canvas.FIRE));
        GameRunner.waitFor(() -> GameApp.subState == 2, 5000);
    }

    /** Flies the jet into the line of sight of the boss part it shoots at (slot 0 first) until done. */
    static void fight(java.util.function.BooleanSupplier done, long timeoutMs)
    {
        int stepX = GameApp.sixthHeight * 100, stepY = GameApp.eighthHeight * 100;
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean())
        {
            assertTrue("boss destroyed in time", System.currentTimeMillis() < end);
            Actor t = null;
            // Scanning from 15 down to 0 picks the nearest eligible part (smallest z), except that
            // slot 0 replaces any pick when it is eligible, since it is checked last with its own
            // clause.
            for (int i = 15; i >= 0; i--)
            {
                Actor a = Harrier.units[i];
                if (a.inUse && !a.detached && a.position.z > 150 && (t == null || i == 0 || a.position.z < t.position.z)) t = a;
            }
            Actor p = Harrier.player;
            int dx = 0, dy = 0;
            if (t != null)
            {
                // Projects the target to the screen by scaling x and y by 100/z, then subtracts
                // the player's position.
                int ex = t.position.x * 100 / t.position.z - p.position.x, ey = t.position.y * 100 / t.position.z - p.position.y;
                // A dead zone of half a step: with stepX 4000, ex 1500 gives 3000 <= 4000, so no
                // move; ex 2500 gives 5000, so it moves +1.
                dx = Math.abs(ex) * 2 <= stepX ? 0 : Integer.signum(ex);
                dy = Math.abs(ey) * 2 <= stepY ? 0 : Integer.signum(ey);
            }
            // With dx and dy in -1..1 this gives 1-9, e.g. dx 1, dy -1 gives 3; with no target
            // both stay 0 and the jet only fires.
            int digit = 5 + dx + 3 * dy; // 1 2 3 / 4 5 6 / 7 8 9, 5 = fire
            // 48 is the character code of '0', so this sends the digit key itself.
            GameApp.canvas.keyPressed(48 + digit);
            GameRunner.sleep(110);
            GameApp.canvas.keyReleased(48 + digit);
            GameRunner.sleep(40);
        }
    }

    @Test
    public void a_loadersReadTheShippedRecordsAsTheyExpect()
    {
        GameApp.openDataFile(13); // boot: r0 menu planes, skip 3, r4 HUD (drawFrame uses frames 88-91)
        byte[] planes = GameApp.readBytes();
        assertEquals(0, planes.length % 6);
        assertTrue(GameApp.skipRecords(3));
        byte[] hud = GameApp.readBytes();
        // With six bytes per frame, at least 92 entries are needed for frame 91.
        assertTrue(hud.length % 6 == 0 && hud.length / 6 >= 92);
        // r0 to r4 are already consumed, so counting restarts at 5 and must end at 9.
        int records = 5;
        while (GameApp.readBytes() != null) records++;
        assertEquals(9, records); // r5-r8: flying types 0-3
        GameApp.openDataFile(14); // r0-2 menu planes (format A), skip 17, r20-52 HUD (format B)
        for (int r = 0; r < 3; r++) assertEquals(0, (GameApp.readBytes().length - 3) % 5);
        assertTrue(GameApp.skipRecords(17));
        for (int r = 20; r <= 52; r++)
        {
            byte[] b = GameApp.readBytes(); // [loop, groups G, count, ...]: (len - 2 - G) / 5 frames
            // For example b[1] = 2 and 30 frames give length 2 + 2 + 150 = 154.
            assertEquals("f14 r" + r, 0, (b.length - 2 - b[1]) % 5);
            if (r == 24) assertTrue("score digits: frames 20-29", (b.length - 2 - b[1]) / 5 >= 30);
        }
        records = 53;
        while (GameApp.readBytes() != null) records++;
        assertEquals(57, records);
        GameApp.openDataFile(2); // boot: 8 images
        for (int r = 0; r < 8; r++)
        {
            Image img = GameApp.readImage();
            assertNotNull("f2 r" + r, img);
            assertTrue(img.getWidth() > 0);
        }
        assertNull(GameApp.readImage());
        // Reading past the last image is expected to have closed the file, so closeDataFile must
        // report false.
        assertTrue("closed at the end of the file", !GameApp.closeDataFile());
    }

    @Test
    public void b_stage6BossDestroyedClearsTheStageAndTheRushLoads()
    {
        toggleCheats();
        assertTrue(GameApp.cheatsOn);
        GameRunner.waitFor(() -> {
            if (Harrier.mainMenuIndex != 0) GameRunner.press(GameRunner.key(Canvas.UP));
            else if (Harrier.level != 6) GameRunner.press(GameRunner.key(Canvas.RIGHT));
            return Harrier.mainMenuIndex == 0 && Harrier.level == 6;
        }, 10000);
        GameRunner.press(GameRunner.key(Canvas.FIRE));
        GameRunner.waitFor(() -> GameApp.gameState == 5 && GameApp.subState == 3, 40000);
        GameRunner.waitFor(() -> { // infinite lives ('#' flips infiniteLives every frame it is held)
            if (!Harrier.infiniteLives) GameRunner.press(GameRunner.POUND);
            return Harrier.infiniteLives;
        }, 10000);
        GameRunner.press(GameRunner.STAR); // skip to the boss
        // Slot 0 in use is taken as the sign that the boss is on screen.
        GameRunner.waitFor(() -> GameApp.subState == 5 && Harrier.units[0].inUse, 10000);
        assertEquals(6, Harrier.level);
        int score = Harrier.score;
        fight(() -> GameApp.subState == 10, 120000);
        // The score must rise by at least 100000 during the fight.
        assertTrue("the core took its hits and was destroyed", Harrier.score - score >= 100000);
        GameRunner.waitFor(() -> GameApp.subState == 7, 20000);
        assertEquals(7, Harrier.level);
        assertEquals(6, Harrier.currentStage);
        GameRunner.waitFor(() -> GameApp.subState == 6, 30000); // the rush: first boss loaded
        assertEquals(0, Harrier.bossRushIndex);
    }

    @Test
    public void c_rushOfFiveBossesThenTheEndingThenTheMenu()
    {
        // Relies on the stage-6 test ending with the first rush boss loaded.
        assertEquals(6, GameApp.subState);
        for (int boss = 0; boss < 5; boss++)
        {
            int n = boss;
            GameRunner.waitFor(() -> GameApp.subState == 6 && GameApp.nextSubState == 6 && Harrier.bossRushIndex == n, 20000); // loaded, not the kill's last frame
            int stage = Harrier.bossRushOrder[n] - 1; // its parts are sized from its own stage's table
            for (int k = 0; Harrier.bossParts[stage][k] != -1; k++)
                assertEquals(Harrier.bossPartStats[stage][k][0] / 2 * GameApp.scalePercent / 100, Harrier.spriteSets[43 + k][0].width);
            fight(() -> Harrier.bossRushIndex > n, 60000);
        }
        GameRunner.waitFor(() -> GameApp.subState == 16, 20000);
        assertEquals(8, Harrier.level);
        finalScore = Harrier.score;
        // FIRE is pressed while gameState is 5 until the game reaches gameState 4.
        GameRunner.waitFor(() -> {
            if (GameApp.gameState == 5) GameRunner.press(GameRunner.key(Canvas.FIRE));
            return GameApp.gameState == 4;
        }, 20000);
        toMenu();
    }

    @Test
    public void d_scoresSettingsAndStageAreKeptAndContinueStartsThere() throws Exception
    {
        int score = finalScore;
        assertTrue(score > 0);
        GameRunner.choose(2); // settings: FIRE on 声音 turns the sound off, 返回 saves
        GameRunner.waitFor(() -> GameApp.subState == 3, 5000);
        boolean sound = GameApp.soundOn;
        GameRunner.press(GameRunner.key(Canvas.FIRE));
        // One FIRE on the first entry must flip soundOn.
        assertEquals(!sound, GameApp.soundOn);
        GameRunner.waitFor(() -> {
            if (Harrier.subMenuIndex != 2) GameRunner.press(GameRunner.key(Canvas.DOWN));
            return Harrier.subMenuIndex == 2;
        }, 5000);
        GameRunner.press(GameRunner.key(Canvas.FIRE));
        GameRunner.waitFor(() -> GameApp.subState == 2, 5000);
        toggleCheats(); // off, so that 继续游戏 uses the saved stage
        assertFalse(GameApp.cheatsOn);

        // Opening with false does not create the store, so a missing cfg2 throws here.
        RecordStore rs = RecordStore.openRecordStore("cfg2", false);
        byte[] rec = rs.getRecord(1);
        rs.closeRecordStore();
        assertEquals(28, rec.length);
        assertEquals(6, rec[27]); // the stage reached

        // "restart" (record stores live in memory per JVM): forget it all, then the game's own loadConfig
        Harrier.highScores = null;
        // Clearing the statics makes every later assertion depend on loadConfig refilling them
        // from the store.
        Harrier.highScoreStages = null;
        Harrier.currentStage = Harrier.maxStage = 0;
        // soundOn is put back to its value before the toggle, so the check below proves the saved
        // value was read.
        GameApp.soundOn = sound;
        Harrier.loadConfig();
        assertEquals(score, Harrier.highScores[0]);
        assertEquals(6, Harrier.highScoreStages[0]);
        assertEquals(!sound, GameApp.soundOn);
        assertEquals(6, Harrier.currentStage);
        assertEquals(6, Harrier.maxStage);
        assertTrue(Harrier.continueAvailable);
        GameRunner.choose(1); // 继续游戏
        GameRunner.waitFor(() -> GameApp.gameState == 5 && GameApp.subState >= 2, 40000);
        // With cheats off, continuing must start at the saved stage 6.
        assertEquals(6, Harrier.level);
    }
}
