/*
 * Walks the start-up and every menu screen of one running game in the emulator; the tests run in
 * name order and each starts where the previous one left the menu. Screens are told apart by game
 * state 4 and a subState: 1 title, 2 entry list, 3 settings, 4 high scores, 5 help, 6 about, 7
 * exit question. Settings and scores are checked in the cfg2 record store, both as raw bytes and
 * after loadConfig reads them back. The last test ends the MIDlet, so nothing can run after it.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** The start-up and the menu screens, one game in MicroEmulator, in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
    /**
     * Waits up to five seconds for the menu state with the given screen.
     */
    static void on(int sub) { GameRunner.waitFor(() -> GameApp.gameState == 4 && GameApp.subState == sub, 5000); }

    static byte[] cfg2() throws Exception
    {
        // With false the store is not created, so this fails unless the game has already saved
        // cfg2.
        RecordStore rs = RecordStore.openRecordStore("cfg2", false);
        byte[] b = rs.getRecord(1);
        rs.closeRecordStore();
        return b;
    }

    @Test // loader with its bar over the shipped files, SEGA logo, Nikitova logo (any key skips it), title
    public void a_startLoadsAndShowsLogosThenTitle()
    {
        GameRunner.start();
        int bar = 0, logo0 = 0, logo1Frames = 0, last = -1;
        boolean pressed = false;
        long end = System.currentTimeMillis() + 30000;
        // Polls every 5 ms until the menu state is reached, sampling the loader's progress in
        // state 0 and, in state 1, subState as the frame counter of the two logos (subStep 0 and
        // 1).
        while (GameApp.gameState != 4 && System.currentTimeMillis() < end)
        {
            if (GameApp.gameState == 0) bar = Math.max(bar, Harrier.loadProgress);
            if (GameApp.gameState == 1 && GameApp.subStep == 0) logo0 = Math.max(logo0, GameApp.subState);
            if (GameApp.gameState == 1 && GameApp.subStep == 1)
            {
                if (GameApp.subState != last) { last = GameApp.subState; logo1Frames++; }
                // One key during the second logo should cut it short; the press is sent once only.
                if (!pressed) { pressed = true; GameRunner.press('9'); }
            }
            GameRunner.sleep(5);
        }
        assertTrue("loading bar filled: " + bar, bar > 128);
        assertTrue("SEGA logo for its 40 frames: " + logo0, logo0 >= 39);
        assertTrue("a key cut the Nikitova logo's 40 frames short: " + logo1Frames, pressed && logo1Frames < 20);
        on(1);
        // The loader has filled sprite sets, frame images and backdrops before the title shows.
        assertNotNull(Harrier.spriteSets[0]); assertNotNull(Harrier.frameImages[2][0]); assertNotNull(Harrier.backdropImages[0]);
        GameRunner.waitFor(() -> Harrier.units[0].position.z < 700, 5000); // the plane flies in from z 800
        GameRunner.waitFor(() -> GameApp.subStep >= 10, 5000);       // "按任意键继续" blinks every 5 frames
        assertEquals(1, GameApp.subState);
    }

    @Test
    public void b_anyKeyOnTitleShowsEntries()
    {
        GameRunner.press('7');
        on(2);
        assertEquals(0, Harrier.mainMenuIndex);
    }

    @Test // 新建游戏 0, 继续游戏 1 (skipped: no save), 设置 2, 最高得分 3, 帮助 4, 关于 5, 退出 6
    public void c_menuMovesWithUpDownSkippingContinue()
    {
        // With no saved game, entry 1 (继续游戏) is unavailable and the cursor skips it.
        assertFalse(Harrier.continueAvailable);
        int down = GameRunner.key(Canvas.DOWN), up = GameRunner.key(Canvas.UP);
        // Pairs of key and expected index: down from 0 skips 1 to 2, '8' goes to 3, up to 2, '2'
        // skips 1 to 0, '2' again wraps to 6, '8' wraps to 0 and down skips to 2 again.
        int[][] steps = { { down, 2 }, { '8', 3 }, { up, 2 }, { '2', 0 }, { '2', 6 }, { '8', 0 }, { down, 2 } };
        for (int[] s : steps) { GameRunner.press(s[0]); assertEquals(s[1], Harrier.mainMenuIndex); }
        GameRunner.press(GameRunner.key(Canvas.FIRE)); // chooses 设置
        on(3);
        GameRunner.press(up); // 声音 -> 返回
        GameRunner.press('5');
        on(2);
    }

    @Test
    public void d_settingsToggleAndSaveToCfg2() throws Exception
    {
        GameRunner.choose(2);
        on(3);
        // Both settings start on, so each toggle below has a known result.
        assertTrue(GameApp.soundOn && Harrier.autoFire);
        GameRunner.press(GameRunner.key(Canvas.FIRE));            // 声音 开 -> 关
        GameRunner.press(GameRunner.key(Canvas.DOWN));
        GameRunner.press('5');                                    // 射击 自动 -> 手动
        assertFalse(GameApp.soundOn || Harrier.autoFire);
        GameRunner.press('8');
        GameRunner.press('5');                                    // 返回
        on(2);
        // Leaving the settings screen has written cfg2.
        byte[] b = cfg2();
        assertEquals(28, b.length);
        assertEquals("bits: sound 0, 1, auto-fire 0", 2, b[0]);
    }

    @Test // saveConfig inserts the score at its rank with its stage; loadConfig reads the same table back
    public void e_scoreInsertedInOrderSurvivesSaveAndLoad() throws Exception
    {
        // Scores saved out of order with their stages, to check they are inserted by rank.
        int[][] games = { { 5000, 3 }, { 7000, 2 }, { 6000, 4 } }; // score, stage
        for (int[] g : games) { Harrier.score = g[0]; Harrier.currentStage = g[1]; Harrier.saveConfig(); }
        Harrier.score = 0;
        byte[] b = cfg2();
        // Bytes 1 to 4 hold the top score big-endian: 0x1b58 is 7000, the highest of the three.
        assertEquals(0x1b58, (b[1] & 0xff) << 24 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 8 | b[4] & 0xff);
        // Bytes 21 to 25 hold the stages in rank order, the same values highScoreStages shows
        // after loading.
        assertArrayEquals(new byte[] { 2, 4, 3, 0, 0, 1, 4 }, java.util.Arrays.copyOfRange(b, 21, 28));
        Harrier.loadConfig();
        // Read back sorted high to low, with unused ranks as 0.
        assertArrayEquals(new int[] { 7000, 6000, 5000, 0, 0 }, Harrier.highScores);
        assertArrayEquals(new byte[] { 2, 4, 3, 0, 0 }, Harrier.highScoreStages);
        assertFalse("settings kept", GameApp.soundOn || Harrier.autoFire);
    }

    @Test
    public void f_highScoresTableAndBack()
    {
        GameRunner.choose(3);
        on(4);
        // The table still holds the 7000 saved by the previous test.
        assertEquals(7000, Harrier.highScores[0]);
        GameRunner.press('5');
        on(2);
    }

    @Test // ten lines, six shown: the first shown line runs 0..4
    public void g_helpScrollsWithUpDown()
    {
        GameRunner.choose(4);
        on(5);
        assertEquals(10, GameApp.labels.length);
        // Six presses down prove the first shown line stops at 4 instead of wrapping.
        for (int i = 0; i < 6; i++) GameRunner.press('8');
        assertEquals(4, Harrier.subMenuIndex);
        GameRunner.press(GameRunner.key(Canvas.UP));
        assertEquals(3, Harrier.subMenuIndex);
        GameRunner.press('5');
        on(2);
    }


    @Test // * 2 4 3 2 8 on 关于 toggles the cheats; then left/right on 新建游戏 picks the start stage
    public void h_aboutCheatAndStartStage()
    {
        GameRunner.choose(5);
        on(6);
        GameRunner.typeCheat();
        // Waits because the cheats are turned on by the game loop, possibly a frame after the last
        // key.
        GameRunner.waitFor(() -> GameApp.cheatsOn, 2000);
        GameRunner.press('5');
        on(2);
        while (Harrier.mainMenuIndex != 0) GameRunner.press(GameRunner.key(Canvas.DOWN));
        // On 新建游戏 left and right change the start stage: right from 1 to 2, '6' to 3, '4' back to
        // 2, left to 1, and '4' from 1 wraps to 6.
        int[][] steps = { { GameRunner.key(Canvas.RIGHT), 2 }, { '6', 3 }, { '4', 2 }, { GameRunner.key(Canvas.LEFT), 1 }, { '4', 6 } };
        for (int[] s : steps) { GameRunner.press(s[0]); assertEquals(s[1], Harrier.level); }
        GameRunner.choose(5);
        on(6);
        // The same sequence turns the cheats off again.
        GameRunner.typeCheat();
        GameRunner.waitFor(() -> !GameApp.cheatsOn, 2000);
        GameRunner.press('5');
        on(2);
    }

    @Test // 确定？ opens on 否; 是 ends the MIDlet
    public void i_exitAsksThenEnds()
    {
        GameRunner.choose(6);
        on(7);
        // '5' on the default 否 goes back to the list without quitting.
        GameRunner.press('5');
        on(2);
        GameRunner.press('5');
        on(7);
        GameRunner.press('2'); // -> 是
        GameApp.canvas.keyPressed('5'); // the loop ends on this key, so no release is seen
        GameRunner.waitFor(() -> GameApp.quit, 3000);
        GameApp.canvas.keyReleased('5');
        // Passes only once no thread has GameApp.run on its stack, so the game loop has really
        // stopped.
        GameRunner.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(st ->
            java.util.Arrays.stream(st).anyMatch(f -> f.getClassName().equals("GameApp") && f.getMethodName().equals("run"))), 3000);
    }
}
