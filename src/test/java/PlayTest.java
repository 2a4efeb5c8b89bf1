/*
 * Plays stage 1 of the running game through key presses, each test taking the game from where the
 * previous one left it, and ends back on the menu after a second new game. In play the game state
 * is 5 and subState marks its phases, such as 0 when a stage starts and 14 and 15 for the
 * game-over banner and the continue question. Helpers read units by slot range: the player's shots
 * in 56..71, life icons in 72..76 and wave enemies in 16..27. Some tests set statics directly,
 * such as autoFire or lives, or spawn an enemy shot, to reach a state quickly.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.*;
import org.junit.runners.MethodSorters;

/** Plays stage 1 in the running MIDlet: one game, the tests in name order, each going on from the last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest
{
    /**
     * A game action, turned into a key code through GameRunner.key before pressing.
     */
    static final int FIRE = Canvas.FIRE;

    /**
     * Waits for the play state with the given subState, for up to ms milliseconds.
     */
    static void sub(int sub, long ms) { GameRunner.waitFor(() -> GameApp.gameState == 5 && GameApp.subState == sub, ms); }

    static int shots() { int n = 0; for (int i = 56; i <= 71; i++) n += Harrier.units[i].inUse ? 1 : 0; return n; }

    /**
     * An icon counts while it is drawn, that is, not detached.
     */
    static int lifeIcons() { int n = 0; for (int i = 72; i <= 76; i++) n += Harrier.units[i].detached ? 0 : 1; return n; }

    /**
     * First enemy of the wave slots that is in use and drawn, or null when the wave is gone.
     */
    static Actor wave() { for (int i = 16; i <= 27; i++) if (Harrier.units[i].inUse && !Harrier.units[i].detached) return Harrier.units[i]; return null; }

    /**
     * Works from the title or the list: any key leaves the title, FIRE on 新建游戏 starts, and the
     * call returns once the stage's first subState is reached.
     */
    static void newGame() // from the title or the menu
    {
        GameRunner.waitFor(() -> GameApp.gameState == 4 && GameApp.subState >= 1, 20000);
        if (GameApp.subState == 1) GameRunner.press('5'); // 按任意键继续
        GameRunner.waitFor(() -> GameApp.subState == 2 && Harrier.mainMenuIndex == 0, 5000); // 新建游戏
        GameRunner.press(GameRunner.key(FIRE));
        sub(0, 5000);
    }

    @Test
    public void a1NewGameStartsStage1WithHud()
    {
        GameRunner.start();
        newGame();
        Harrier.autoFire = false; // manual fire (the settings' 射击 手动), so the waves live until a test shoots
        assertEquals(1, Harrier.level);
        sub(3, 40000);
        assertTrue(Harrier.drawWorld);
        assertEquals(5, Harrier.lives);
        assertEquals("five life icons", 5, lifeIcons());
        int score = Harrier.score;
        GameRunner.waitFor(() -> Harrier.score > score && !Harrier.units[85].detached, 3000); // 10 a frame, shown
    }

    @Test
    public void a2FireShootsByKeyOrAutomaticallyAndHomesOnALock()
    {
        // Leftover shots must vanish first, and 400 ms with no key must leave the shot slots empty
        // while manual fire is set.
        GameRunner.waitFor(() -> shots() == 0, 5000);
        GameRunner.sleep(400);
        assertEquals("no shot without a key", 0, shots());
        // '5' fires like FIRE; press returns only after a frame has seen the key, so the shot is
        // already counted.
        GameRunner.press('5');
        assertEquals(1, shots());
        GameRunner.press(GameRunner.key(FIRE));
        assertEquals(2, shots());
        GameRunner.waitFor(() -> Harrier.lockedUnit != -1, 8000); // a wave enemy under the sight
        int target = Harrier.lockedUnit, score = Harrier.score;
        GameRunner.press(GameRunner.key(FIRE));
        // The homing shot is the in-use slot of kind 0; shotTargets is indexed from slot 56.
        int slot = 56;
        while (!(Harrier.units[slot].inUse && Harrier.units[slot].kind == 0)) slot++;
        assertEquals("the shot homes on the lock", target, Harrier.shotTargets[slot - 56]);
        // A hit on the locked unit adds 10000 and detaches it.
        GameRunner.waitFor(() -> Harrier.score >= score + 10000 && Harrier.units[target].detached, 3000);
        // With autoFire on, shots appear with no key at all; it is turned off again for the next
        // test.
        Harrier.autoFire = true;
        GameRunner.waitFor(() -> shots() >= 3, 2000);
        Harrier.autoFire = false;
    }

    @Test
    public void a3EnemiesFlyTheirManoeuvreAndAKillScores()
    {
        GameRunner.waitFor(() -> wave() != null, 8000);
        Actor enemy = wave();
        int x = enemy.position.x, y = enemy.position.y, z = enemy.position.z, step = enemy.step, score = Harrier.score;
        // Waits until the enemy has moved on to a later manoeuvre step and changed position.
        GameRunner.waitFor(() -> enemy.step > step && (enemy.position.x != x || enemy.position.y != y || enemy.position.z != z), 3000);
        Harrier.autoFire = true; // shoot it down
        GameRunner.waitFor(() -> enemy.detached || !enemy.inUse, 8000);
        assertTrue("a kill scores 10000", Harrier.score >= score + 10000);
    }

    static void fly(int keyCode, int dx, int dy)
    {
        // Waits for player steps 0 or 1, where the jet takes keys.
        GameRunner.waitFor(() -> Harrier.player.step <= 1, 20000);
        Actor p = Harrier.player;
        // Near the side the move heads for, two presses the other way first give the jet room, so
        // an edge cannot stop the checked move.
        if (dy > 0 && p.position.y > -5000) { GameRunner.press('2'); GameRunner.press('2'); } // room to move
        if (dy < 0 && p.position.y < -15000) { GameRunner.press('8'); GameRunner.press('8'); }
        if (dx < 0 && p.position.x < -5000) { GameRunner.press('6'); GameRunner.press('6'); }
        if (dx > 0 && p.position.x > 5000) { GameRunner.press('4'); GameRunner.press('4'); }
        int x = p.position.x, y = p.position.y;
        GameRunner.press(keyCode);
        if (p.step > 1) { fly(keyCode, dx, dy); return; } // shot down meanwhile: again
        // Only the sign of each change is checked; per the table, '2' and UP lower y and '8' and
        // DOWN raise it.
        assertEquals("x of key " + keyCode, dx, Integer.signum(p.position.x - x));
        assertEquals("y of key " + keyCode, dy, Integer.signum(p.position.y - y));
    }

    @Test
    public void a4FlyInEightDirections()
    {
        // Each row: key code, expected sign of the x change, expected sign of the y change.
        int[][] keys = { { '1', -1, -1 }, { '9', 1, 1 }, { '3', 1, -1 }, { '7', -1, 1 }, { '2', 0, -1 }, { '8', 0, 1 },
            { '4', -1, 0 }, { '6', 1, 0 }, { GameRunner.key(Canvas.UP), 0, -1 }, { GameRunner.key(Canvas.DOWN), 0, 1 },
            { GameRunner.key(Canvas.LEFT), -1, 0 }, { GameRunner.key(Canvas.RIGHT), 1, 0 } };
        for (int[] k : keys) fly(k[0], k[1], k[2]);
    }

    @Test
    public void a5BeingHitCostsALifeAndTheJetComesBack()
    {
        Harrier.autoFire = false;
        Camera c = new Camera(); // an enemy firing from within one step of the jet's depth
        c.set(Harrier.player.position.x, Harrier.player.position.y, Harrier.player.position.z + 1);
        Harrier.spawnProjectile(0, c, 20);
        GameRunner.waitFor(() -> Harrier.player.step == 4, 40000); // knocked down (by the boss' shots)
        // Step 4 is the jet going down; step 6 follows once a life has been taken.
        GameRunner.waitFor(() -> Harrier.player.step == 6, 5000);
        assertEquals(4, Harrier.lives);
        assertEquals("four life icons", 4, lifeIcons());
        // The jet returns to step 0 and is drawn again.
        GameRunner.waitFor(() -> Harrier.player.step == 0 && !Harrier.player.detached, 15000);
    }

    @Test
    public void a6SoundKeyStopsAndRestartsTheMusic()
    {
        int music = GameApp.currentMusic;
        assertTrue(GameApp.soundOn && music >= 0);
        // '0' switches sound off, stops the music and clears currentMusic to -1; a second '0'
        // restores the same track.
        GameRunner.press('0');
        assertFalse(GameApp.soundOn);
        assertEquals(-1, GameApp.currentMusic);
        assertFalse(GameApp.isPlaying(music));
        GameRunner.press('0');
        assertTrue(GameApp.soundOn);
        assertEquals(music, GameApp.currentMusic);
        // Playback is checked only when a player was created for that track.
        if (GameApp.players[music] != null) assertTrue("plays", GameApp.isPlaying(music));
    }

    @Test
    public void a7GameOverThenContinueYesRestartsTheStage()
    {
        Harrier.lives = 0; // the last life
        sub(14, 40000);
        // Unit 100 is the game-over banner, drawn while subState 14 lasts.
        assertFalse("game-over banner", Harrier.units[100].detached);
        GameRunner.press(GameRunner.key(FIRE)); // skips the wait
        sub(15, 5000); // 继续？ 是
        assertEquals(0, Harrier.subMenuIndex);
        // FIRE on 是 restarts stage 1 with score 0 and five lives.
        GameRunner.press(GameRunner.key(FIRE));
        sub(0, 3000);
        assertEquals(0, Harrier.score);
        assertEquals(5, Harrier.lives);
        assertEquals(1, Harrier.level);
    }

    @Test
    public void a8HiddenWhileLoadingWaitsForAKey()
    {
        // Catches the stage while it is still starting, subState 0 or 1.
        GameRunner.waitFor(() -> GameApp.subState <= 1, 1000);
        GameApp.instance.pauseApp(); // as MicroEmulator does on minimising its window
        GameApp.instance.startApp(); // and on restoring it
        assertTrue(GameApp.midiSuspended); // 按任意键继续
        int sub = GameApp.subState;
        GameRunner.sleep(1500);
        // Nothing advances while the game waits for a key.
        assertEquals("waits", sub, GameApp.subState);
        GameRunner.press('5');
        assertFalse(GameApp.midiSuspended);
        sub(3, 40000);
        // After the key the stage carries on to subState 3 without being paused.
        assertFalse("goes on unpaused", GameApp.paused);
    }

    @Test
    public void a9GameOverThenContinueNoGoesToTheMenu()
    {
        Harrier.lives = 0;
        sub(14, 60000);
        GameRunner.press(GameRunner.key(FIRE));
        sub(15, 5000);
        GameRunner.press(GameRunner.key(Canvas.DOWN)); // 否
        GameRunner.press(GameRunner.key(FIRE));
        GameRunner.waitFor(() -> GameApp.gameState == 4, 5000);
    }

    @Test
    public void b1PauseResumeOrLeaveAfterConfirm()
    {
        newGame();
        sub(2, 40000);
        // The left soft key pauses, and pressed again it resumes.
        GameRunner.press(GameRunner.SOFT_LEFT);
        assertTrue(GameApp.paused);
        int score = Harrier.score;
        GameRunner.sleep(500);
        assertEquals("frozen", score, Harrier.score);
        GameRunner.press(GameRunner.SOFT_LEFT); // 返回
        assertFalse(GameApp.paused);
        GameRunner.press(GameRunner.SOFT_LEFT);
        GameRunner.press(GameRunner.SOFT_RIGHT); // 菜单: 确定？ on 否
        assertTrue(GameApp.confirmingQuit);
        // The question opens on 否, index 1; FIRE on it closes the question and leaves the game
        // paused.
        assertEquals(1, Harrier.subMenuIndex);
        GameRunner.press(GameRunner.key(FIRE));
        assertFalse(GameApp.confirmingQuit);
        assertTrue(GameApp.paused);
        GameRunner.press(GameRunner.SOFT_RIGHT);
        // Up moves to 是, and FIRE on it leaves for the menu unpaused.
        GameRunner.press(GameRunner.key(Canvas.UP)); // 是
        GameRunner.press(GameRunner.key(FIRE));
        GameRunner.waitFor(() -> GameApp.gameState == 4 && !GameApp.paused, 5000);
    }

    @Test
    public void b2AnimationStepping()
    {
        // Slot 11 is borrowed for a test sequence and restored at the end.
        AnimSequence seq = new AnimSequence(), spare = Harrier.unitAnimations[11];
        seq.allocate(2); // frames of 2 and 3 ticks
        seq.setFrame(0, 0, 0, 0, 0, 2);
        seq.setFrame(1, 0, 1, 0, 0, 3);
        Harrier.unitAnimations[11] = seq; // a slot no resource fills
        Actor a = new Actor();
        a.init(0, 0, 11, 0, 0, 100, 0, 0, 0, 0, 0);
        // One loop is 5 ticks: the first call counts a tick of frame 0, which moves on at tick 1;
        // frame 1 then shows for ticks 1 to 3, and each return to frame 0, at ticks 4 and 9,
        // counts a loop.
        int[] frames = { 0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0 }, loops = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2 };
        for (int t = 0; t < frames.length; t++) // loopCount 0: for ever
        {
            assertFalse(Harrier.advanceAnimation(a));
            assertEquals("frame at tick " + t, frames[t], a.animFrame);
            assertEquals(loops[t], a.loops);
        }
        // With loopCount 2 the second loop ends at tick 9 on frame 1: advanceAnimation returns
        // true only then, animDone stays set and the frame is held.
        seq.loopCount = 2; // twice, then done on the last frame
        a.init(0, 0, 11, 0, 0, 100, 0, 0, 0, 0, 0);
        frames = new int[] { 0, 1, 1, 1, 0, 0, 1, 1, 1, 1, 1 };
        for (int t = 0; t < frames.length; t++)
        {
            assertEquals("done at tick " + t, t == 9, Harrier.advanceAnimation(a));
            assertEquals(frames[t], a.animFrame);
            assertEquals(t >= 9, a.animDone);
        }
        Harrier.unitAnimations[11] = spare;
    }
}
