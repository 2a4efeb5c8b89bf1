import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;
import org.microemu.log.Logger;

/**
 * Runs the Harrier MIDlet once per JVM in MicroEmulator's Headless host (no display,
 * 240x320 screen, record stores in memory) and presses its keys. The game's classes
 * are the test's own (--usesystemclassloader), so tests read its static state directly.
 */
public final class GameRunner
{
    /** Key codes as the canvas gets them: '0'..'9' are 48..57, '*' 42, '#' 35. */
    public static final int STAR = 42, POUND = 35, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    private static boolean started;

    /** Starts the game on the first call; returns once its canvas is on the screen. */
    public static synchronized void start()
    {
        // The flag is set before the host starts and the method is synchronized, so only one
        // emulator is launched. Later calls just wait for the canvas.
        if (!started)
        {
            started = true;
            Logger.setLocationEnabled(false);
            Thread t = new Thread(() -> Headless.main(new String[] {
                "--usesystemclassloader", "--resizableDevice", "240", "320", "Harrier" }), "headless");
            // A daemon thread does not keep the JVM alive once the tests end.
            t.setDaemon(true);
            t.start(); // Headless.main returns once startApp() has run; no System.exit
        }
        waitFor(() -> GameApp.instance != null && GameApp.canvas != null && GameApp.canvas.isShown(), 20000);
    }

    /** Key code of a game action: Canvas.UP, DOWN, LEFT, RIGHT, FIRE (-1, -2, -3, -4, -5 here). */
    public static int key(int gameAction)
    {
        return GameApp.canvas.getKeyCode(gameAction);
    }

    /** Presses and releases a key, waiting until a frame has seen it down and one has seen it up. */
    public static void press(int keyCode)
    {
        int before = GameApp.keyBits;
        GameApp.canvas.keyPressed(keyCode);
        // Only the bits this key newly set are waited on. A bit already down before would satisfy
        // the wait at once.
        int bits = GameApp.keyBits & ~before;
        if (bits == 0) sleep(250); // a key with no key bit: give the game loop a frame or two
        else waitFor(() -> (GameApp.keysLast & bits) == bits, 5000);
        GameApp.canvas.keyReleased(keyCode);
        if (bits == 0) sleep(250);
        else waitFor(() -> (GameApp.keysLast & bits) == 0, 5000);
    }

    /** On the menu list: DOWN to the entry, then '5' chooses it. */
    public static void choose(int entry)
    {
        // At most seven presses, one per menu entry. An entry the list skips is never reached, and
        // the check below fails.
        for (int i = 0; i < 7 && Harrier.mainMenuIndex != entry; i++) press(key(javax.microedition.lcdui.Canvas.DOWN));
        if (Harrier.mainMenuIndex != entry) throw new AssertionError("menu entry " + entry + " not reached");
        press('5');
    }

    /** Types the cheat sequence * 2 4 3 2 8 (on the about screen it turns the cheats on or off). */
    public static void typeCheat()
    {
        for (int k : new int[] { STAR, '2', '4', '3', '2', '8' }) press(k);
    }

    /** Holds a key down for some time (flying), then releases it. */
    public static void hold(int keyCode, long millis)
    {
        // Unlike press, this waits for no frame on either edge, so a short hold may go unseen.
        GameApp.canvas.keyPressed(keyCode);
        sleep(millis);
        GameApp.canvas.keyReleased(keyCode);
    }

    /** Waits until the condition holds; fails the test after timeoutMs. */
    public static void waitFor(BooleanSupplier condition, long timeoutMs)
    {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean())
        {
            // The deadline is checked only after a false result, and the condition is polled every
            // 10 ms.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out after " + timeoutMs + " ms");
            sleep(10);
        }
    }

    /** Deletes every record store (cfg2); they live in memory, and the game rereads them only when it loads them. */
    public static void clearRecordStores() throws Exception
    {
        String[] names = RecordStore.listRecordStores(); // null when there is none
        if (names != null) for (String name : names) RecordStore.deleteRecordStore(name);
    }

    static void sleep(long millis)
    {
        // An interrupt fails the test instead of being swallowed.
        try { Thread.sleep(millis); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
}
