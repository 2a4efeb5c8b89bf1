import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * The central application class running the game loop.
 * It has various methods, some examples:
 *
 * <ul>
 * <li>Creating background thread for game loop.
 * <li>MIDI music playback.
 * <li>Creating a RecordStore and managing basic I/O.
 * <li>Handling pause and resume requests.
 * <li>Basic I/O and resource loading.
 * </ul>
 * 
 */
public abstract class GameApp extends MIDlet implements Runnable
{
    /** Singleton. */
    public static GameApp instance;
    
    public static GameCanvas canvas;
    
    public static boolean soundOn;
    public static boolean paused;
    public static boolean midiSuspended = false;
    private static Thread gameThread;
    public static int currentMusic = -1;

    /**
     * This is volatile because destroyApp writes it on the system thread while the game loop reads
     * it.
     */
    public static volatile boolean quit;

    public static Class appClass;

    /** Input stream for reading from MIDlet resources. */
    private static InputStream dataStream;
    public static Graphics graphics;

    public static int keysHeld;
    public static int keysPressed;
    public static int keysLast;

    /** Current key bits. */
    protected static int keyBits;
    /** Key bits collected for the next frame. */
    protected static int keyBitsNext;

    public static Image[] images;
    /** Random number generator. */
    private static final Random random = new Random(System.currentTimeMillis());

    public static int gameState;
    public static int subState;
    public static int subStep;
    public static int nextState;
    public static int nextSubState;
    public static int nextSubStep;
    public static boolean confirmingQuit;

    public static boolean cheatsOn = false;

    public static boolean showCheatNotice = false;
    public static int softKeyLeft = -11;

    /**
     * These defaults assume a 240x320 screen until sizeChanged reports the real size. The formulas
     * are repeated there and must be kept in sync.
     */
    public static int screenWidth = 240;
    public static int screenHeight = 320;
    public static int centerX = screenWidth / 2;
    public static int centerY = screenHeight / 2;
    public static int topBarHeight = screenHeight * 8 / 100;
    public static int bottomBarHeight = topBarHeight;
    public static int stageCount = 7;
    public static String[] labels = null;
    public static int menuRows = 6;
    public static Font font = Font.getFont(0, 0, 0);
    public static int scrollOffset;
    /**
     * For a 320-pixel screen: bottomBarHeight 25, so (320 - 25 - 2) / 9 = 32.
     */
    public static int cellWidth = ((screenHeight - bottomBarHeight) - 2) / 9;
    /**
     * Width 176 gives 100, width 240 gives 135, and any other width gives 66.
     */
    public static int scalePercent = screenWidth == 176 ? 100 : screenWidth == 240 ? 135 : 66;
    /**
     * For width 240: 120 + 32 = 152.
     */
    public static int areaTop = centerX + 32;
    public static int areaHeight = screenHeight - bottomBarHeight - 2;
    /**
     * For 240x320: 320 - 25 - 32 + 2 = 265.
     */
    public static int viewOriginY = screenHeight - bottomBarHeight - cellWidth + 2; // screen y of the ground at z = 100

    /**
     * For 240x320: -(263 * 58) / 100 = -152 and -(263 * 20) / 100 = -52, with integer division
     * truncating toward zero.
     */
    public static int scrollMin = (-((screenHeight - bottomBarHeight) - cellWidth) * 58) / 100;
    public static int scrollMax = (-((screenHeight - bottomBarHeight) - cellWidth) * 20) / 100;

    public static int halfAreaHeight = areaTop / 2;
    public static int twoThirdsHeight = (areaHeight / 3) * 2;
    public static int sixthHeight = halfAreaHeight / 6;
    public static int eighthHeight = twoThirdsHeight / 8;

    /** Sound players. */
    public static Player[] players = new Player[2];

    /**
     * Draws outlined text through the application instance.
     * 
     * @param col text color
     * @param text text
     * @param x x pos
     * @param y y pos
     * @param anchor text anchor point
     */
    public static final void drawOutlined(int col, String text, int x, int y, int anchor)
    {
        instance.drawOutlinedText(col, text, x, y, anchor);
    }

    /**
     * Creates instance of application and loads images.
     */
    public GameApp()
    {
        try
        {
            // If either image fails, the exception is swallowed and the remaining entries stay
            // null.
            images = new Image[2];

            images[0] = Image.createImage("/sega.png");
            images[1] = Image.createImage("/nikitova.png");
            
        }
        catch (Exception e)
        {
        }
        // The static drawOutlined forwards through this instance.
        instance = this;

        // Load this application's main class for resource access.
        appClass = getClass();

        canvas = new GameCanvas();
        canvas.serviceRepaints();
    }

    /**
     * Full screen canvas forwarding painting and key events to the application.
     */
    final class GameCanvas extends Canvas
    {
        private final GameApp app;

        {
            app = GameApp.this;

            // Grab entire screen.
            setFullScreenMode(true);
        }

        /**
         * MIDP 2.0 method - Get actual size of canvas when it is known.
         * 
         * @param w new width
         * @param h new height
         */
        protected final void sizeChanged(int w, int h)
        {
            // These are the same formulas as the field initializers, re-run for the actual canvas
            // size.
            screenWidth = w;
            screenHeight = h;

            centerX = screenWidth / 2;
            centerY = screenHeight / 2;
            topBarHeight = screenHeight * 8 / 100;
            bottomBarHeight = topBarHeight;
            cellWidth = ((screenHeight - bottomBarHeight) - 2) / 9;
            scalePercent = screenWidth == 176 ? 100 : screenWidth == 240 ? 135 : 66;
            areaTop = centerX + 32;
            areaHeight = screenHeight - bottomBarHeight - 2;
            viewOriginY = screenHeight - bottomBarHeight - cellWidth + 2;
            scrollMin = (-((screenHeight - bottomBarHeight) - cellWidth) * 58) / 100;
            scrollMax = (-((screenHeight - bottomBarHeight) - cellWidth) * 20) / 100;
            halfAreaHeight = areaTop / 2;
            twoThirdsHeight = (areaHeight / 3) * 2;
            sixthHeight = halfAreaHeight / 6;
            eighthHeight = twoThirdsHeight / 8;
        }

        /**
         * MIDP - Repaint game screen.
         * 
         * @param g graphics context
         */
        protected final synchronized void paint(Graphics g)
        {
            // The context is cached from the first paint and dropped in hideNotify.
            // drawOutlinedText draws through it, so it only works after a paint.
            if (graphics == null) graphics = g;
            // Reset the clip to the whole screen before rendering.
            graphics.setClip(0, 0, GameApp.screenWidth, GameApp.screenHeight);
            app.render(false);

            // Debug marker.
            if (GameApp.cheatsOn && Harrier.infiniteLives)
            {
                graphics.setColor(0xFF0000);
                graphics.fillRect(0, cellWidth, 5, 5);
            }
        }

        /**
         * MIDP 2.0 call on the canvas being hidden.
         */
        protected final void hideNotify()
        {
            // Drop graphics and key state.
            graphics = null;
            // Key state is cleared so that no key still reads as held once the canvas is shown
            // again.
            keyBits = 0;
            keyBitsNext = 0;

            paused = true;

            // midiSuspended makes resumeMusic return without playing for these state 5 substates.
            if (gameState == 5 && (subState == 0 ||
                subState == 1 || subState == 7 || subState == 8
                || subState == 16))
                midiSuspended = true;

            stopPlaying();
            // State 6 is queued to re-enter at substate 0, step 0.
            if (gameState == 6)
            {
                nextState = 6;
                nextSubState = 0;
                nextSubStep = 0;
            }
            System.gc();
            sleep(100);
        }

        /**
         * MIDP 2.0 call on being shown after hidden.
         */
        protected final void showNotify()
        {
            if (gameState == 5)
            {
                // In state 5, substates outside this list stay paused when shown. The listed ones
                // unpause, and substate 16 also resumes its music.
                if (subState != 0
                    && subState != 1
                    && subState != 4
                    && subState != 7
                    && subState != 8
                    && subState != 14 && subState != 15
                    && subState != 16)
                {
                    if (!paused)
                        paused = true;
                }
                else
                {
                    paused = false;
                    if (subState == 16) resumeMusic();
                }
            }
            else
            {
                paused = false;
            }
        }

        /**
         * MIDP - Synchronous key pressed handler.
         * 
         * @param keyCode code of key that was pressed
         */
        protected final synchronized void keyPressed(int keyCode)
        {
            instance.keyDown(keyCode);
        }

        /**
         * MIDP - Synchronous key released handler.
         * 
         * @param keyCode code of key that was released
         */
        protected final synchronized void keyReleased(int keyCode)
        {
            instance.keyUp(keyCode);
        }
    }

    /**
     * MIDP - Start app in game thread.
     */
    public final void startApp()
    {
        if (gameThread == null)
        {
            // The canvas is made current before the loop thread starts repainting it.
            Display.getDisplay(this).setCurrent(GameApp.canvas);
            canvas.serviceRepaints();

            // Create game thread only if it doesn't exist, since startApp()
            // may be called again after pauseApp().
            gameThread = new Thread(this);
            gameThread.start();
        }
        else
            canvas.showNotify(); // resumed after pauseApp(), which hid the canvas
    }

    /**
     * MIDP - Release resources when paused.
     */
    public final void pauseApp()
    {
        // Pausing reuses the canvas hide logic. startApp calls showNotify to undo it on resume.
        canvas.hideNotify();
    }

    /**
     * MIDP - Destroy app and release resources.
     * 
     * @param unconditional is unconditional
     */
    public final void destroyApp(boolean unconditional)
    {
        quit = true;
    }

    /**
     * Implements game timer-loop.
     */
    public final void run()
    {
        long lastTime;
        long sleepMillis;

        do
        {
            lastTime = System.currentTimeMillis();

            // Store key presses and detect edges: AND'ing the inverse of the
            // previous keys leaves only the bits newly pressed this frame.
            keysHeld = keyBits | keyBitsNext;
            // Presses collected since the last frame are cleared, so each one shows in keysHeld
            // for exactly one frame.
            keyBitsNext = 0;

            keysPressed = keysHeld & ~keysLast;
            keysLast = keysHeld;
            update(paused);

            // Clear key bits when any of these keys is set.
            if ((keyBits & 0xC00000) != 0) keyBits = 0;

            // serviceRepaints blocks until paint has run. The total is then padded to at least 110
            // ms per frame, so a frame that took 40 ms sleeps 70 ms more.
            sleep(20);
            canvas.repaint();
            canvas.serviceRepaints();
            sleepMillis = System.currentTimeMillis() - lastTime;
            if (sleepMillis < 110) sleep(110 - sleepMillis);
        } while (!quit);
        // This is reached only after destroyApp sets quit, so the MIDlet is destroyed from the
        // game thread.
        notifyDestroyed();
    }

    /**
     * Updates game state.
     * 
     * @param paused program paused
     */
    public abstract void update(boolean paused);

    /**
     * Render game.
     */
    public abstract void render(boolean hasGraphics);

    /**
     * Handle key down event.
     * 
     * @param keyCode code of key that was pressed
     */
    public abstract void keyDown(int keyCode);

    /**
     * Handle key up event.
     * 
     * @param keyCode code of key that was released
     */
    public abstract void keyUp(int keyCode);

    /**
     * Draws outlined texts.
     * 
     * @param col text color
     * @param text text
     * @param x x pos
     * @param y y pos
     * @param anchor text anchor point
     */
    public final void drawOutlinedText(int col, String text, int x, int y, int anchor)
    {
        // MIDP drawString rejects VCENTER, so it is converted before drawing.
        if ((anchor & Graphics.VCENTER) != 0)
        {
            // Replace VCENTER with TOP and shift up by half the font height.
            anchor ^= Graphics.VCENTER;

            anchor ^= Graphics.TOP;
            y -= Font.getDefaultFont().getHeight() >> 1;
        }

        // The dark outline is drawn at four one-pixel offsets first, so the colored text lands on
        // top.
        graphics.setColor(0x202020);

        graphics.drawString(text, x - 1, y, anchor);
        graphics.drawString(text, x + 1, y, anchor);
        graphics.drawString(text, x, y - 1, anchor);
        graphics.drawString(text, x, y + 1, anchor);

        graphics.setColor(col);
        graphics.drawString(text, x, y, anchor);
    }

    /**
     * Loads a midi resource into a Player which can then be started to play.
     * 
     * @param index array index for midi to load
     * @param soundName number of the midi resource
     * @return true if the player was created and prepared
     */
    public static final boolean loadMidi(int index, int soundName)
    {
        try
        {
            // The resource is named by number, so soundName 3 loads "/3.mid".
            InputStream is = appClass.getResourceAsStream("/" + soundName + ".mid");
            players[index] = Manager.createPlayer(is, "audio/midi");

            // Prepare player for looped playback.
            players[index].realize();
            players[index].prefetch();
            // A loop count of -1 repeats the music indefinitely.
            players[index].setLoopCount(-1);
        }
        catch (Exception e)
        {
            return false;
        }
        
        // Collect garbage.
        Runtime.getRuntime().gc();
        return true;
    }

    public static final boolean isPlaying(int index)
    {
        if (index < 0) return false;
        if (players[index] == null) return false;
        if (players[index].getState() == Player.STARTED)
        {
            return true;
        }
        return false;
    }

    public static final boolean releasePlayer(int index)
    {
        try
        {
            if (index < 0) return false;
            if (players[index] == null) return false;
            // stop() is repeated until the player leaves the STARTED state.
            while (isPlaying(index))
                players[index].stop();

            // Release resources.
            players[index].deallocate();
            players[index].close();
            // Clearing the slot makes isPlaying return false and playMusic skip it.
            players[index] = null;
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    public static final boolean closePlayer(int index)
    {
        return releasePlayer(index);
    }

    /**
     * Play midi in current player.
     * 
     * @param playIndex player index
     */
    public static final void playMusic(int playIndex)
    {
        // While paused, only the choice is remembered so that resumeMusic can start it later.
        if (paused)
        {
            currentMusic = playIndex;
            return;
        }
        try
        {
            // Whatever is playing is stopped first, and currentMusic is reset to -1.
            stopCurrent();
            if (soundOn && players[playIndex] != null)
            {
                switch (players[playIndex].getState())
                {
                    // The cases fall through on purpose: each state runs the remaining steps
                    // through start().
                    case Player.UNREALIZED:
                        players[playIndex].realize();
                    case Player.REALIZED:
                        players[playIndex].prefetch();
                    case Player.PREFETCHED:
                        players[playIndex].start();
                        break;
                }
                currentMusic = playIndex;
            }
        }
        catch (Exception e)
        {
        }
    }

    public static final void resumeMusic()
    {
        if (paused || currentMusic < 0 || midiSuspended) return;
        try
        {
            stopPlaying();
            if (!soundOn || players[currentMusic] == null) return;
            // The cases fall through on purpose. Any state other than these three, such as STARTED
            // or CLOSED, returns without starting.
            switch (players[currentMusic].getState())
            {
                case Player.UNREALIZED:
                    players[currentMusic].realize();
                case Player.REALIZED:
                    players[currentMusic].prefetch();
                    players[currentMusic].setLoopCount(-1);
                case Player.PREFETCHED:
                    break;
                default:
                    return;
            }
            players[currentMusic].start();
        }
        catch (Exception e)
        {
        }
    }

    public static final void stopCurrent()
    {
        stopPlaying();
        currentMusic = -1;
    }

    public static final boolean stopPlaying()
    {
        // A negative currentMusic means no music is selected.
        if (currentMusic < 0) return false;
        try
        {
            if (players[currentMusic] != null)
            {
                while (isPlaying(currentMusic))
                    players[currentMusic].stop();
            }
        }
        catch (Exception e)
        {
            return false;
        }
        return true;
    }

    /**
     * Open data file and prepare for reading.
     * 
     * @param nbFile data file number
     */
    public static final void openDataFile(int nbFile)
    {
        closeDataFile();
        try
        {
            // The data file is named by number, so nbFile 2 opens "/f2".
            dataStream = appClass.getResourceAsStream("/f" + nbFile);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Close data file and release resources.
     * 
     * @return data file freed
     */
    public static final boolean closeDataFile()
    {
        boolean wasFreed = dataStream != null;
        try
        {
            // A null stream throws here and is ignored, so closing twice is harmless.
            dataStream.close();
        }
        catch (Exception e)
        {
        }
        dataStream = null;
        return wasFreed;
    }

    /**
     * Skip data records.
     * 
     * @param nbRecords number of records to skip
     * @return all records skipped without errors
     */
    public static final boolean skipRecords(int nbRecords)
    {
        if (dataStream == null) return false;
        int dataLen = 0;
        try
        {
            while (nbRecords > 0)
            {
                // The record length is a little-endian 32-bit int, so bytes 0x10, 0x00, 0x00, 0x00
                // give 16.
                dataLen = dataStream.read() + (dataStream.read() << 8) + (dataStream.read() << 16) + (dataStream.read() << 24);
                // skip() may skip fewer bytes than asked, so loop until the record is consumed. A
                // non-positive result counts as an error and closes the file.
                for (long n; dataLen > 0; dataLen -= n)
                    if ((n = dataStream.skip(dataLen)) <= 0) throw new IOException();
                nbRecords--;
            }
        }
        catch (Exception e)
        {
            // Any failure closes the stream, so later reads return null or false until the file is
            // reopened.
            closeDataFile();
            return false;
        }
        return true;
    }

    /**
     * Read record data bytes.
     * 
     * @return data bytes
     */
    public static final byte[] readBytes()
    {
        if (dataStream == null) return null;
        try
        {
            // Read record length bytes.
            int len = dataStream.read() + (dataStream.read() << 8) + (dataStream.read() << 16) + (dataStream.read() << 24);
            // A zero-length record returns null, the same as a failure, so callers cannot tell the
            // two apart.
            if (len == 0) return null;

            // Read record data bytes.
            byte[] data = new byte[len];
            // readFully blocks until all len bytes arrive or throws, unlike a single read() that
            // may return fewer.
            new DataInputStream(dataStream).readFully(data);
            return data;
        }
        catch (Exception e)
        {
            closeDataFile();
            return null;
        }
    }

    /**
     * Read image from current record.
     * 
     * @return read image or null if image could not be read
     */
    public static final Image readImage()
    {
        try
        {
            byte[] src = readBytes();
            // A null record throws here, which is caught and closes the data file.
            return Image.createImage(src, 0, src.length);
        }
        catch (Exception e)
        {
            closeDataFile();
            return null;
        }
    }
    
    protected static final void drawProgressBar(Graphics g, int x, int y, int width, int height, int value,
        int maxValue, int bgColor, int fgColor)
    {
        g.setColor(bgColor);
        g.fillRect(x, y, width, height);
        g.setColor(fgColor);
        // The fill sits inside a 1-pixel border. Value 50 of 100 with width 102 fills 50 px.
        // maxValue must not be 0.
        g.fillRect(x + 1, y + 1, (value * (width - 2)) / maxValue, height - 2);
    }

    /**
     * Loads the first record of a RecordStore.
     * 
     * @param name name of the RecordStore to load
     * @return bytes associated with the RecordStore, or null if an error occurred or new empty byte array if the record
     *         store does not exist.
     */
    public static final byte[] loadRecord(String name)
    {
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(name, false);
            // Record id 1 is the one that saveRecord adds to an empty store.
            byte[] record = rs.getRecord(1);
            rs.closeRecordStore();
            return record;
        }
        catch (RecordStoreNotFoundException e)
        {
            // An empty array means no save exists, which keeps it distinct from null for a read
            // error.
            return new byte[0];
        }
        catch (Exception e)
        {
            closeRecordStore(rs);
            return null;
        }
    }

    /**
     * Stores a record byte array into the RecordStore.
     * 
     * @param name name of the RecordStore we're saving to
     * @param data the data we are saving
     * @return true if the data was successfully saved, false otherwise
     */
    public static final boolean saveRecord(String name, byte[] data)
    {
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(name, true);

            // No records have been written, so create a new one.
            if (rs.getNumRecords() == 0)
            {

                // The first record added gets id 1, which matches setRecord and loadRecord.
                rs.addRecord(data, 0, data.length);
            }
            // Otherwise, just overwrite the current record.
            else
            {

                rs.setRecord(1, data, 0, data.length);
            }

            rs.closeRecordStore();
        }
        catch (Exception e)
        {
            closeRecordStore(rs);
            return false;
        }
        return true;
    }

    /**
     * Closes a RecordStore left open by a failed load or save.
     * 
     * @param rs the RecordStore, or null if it was never opened
     */
    private static final void closeRecordStore(RecordStore rs)
    {
        try
        {
            if (rs != null) rs.closeRecordStore();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Sleep thread.
     * 
     * @param millis time in ms to sleep
     */
    public static final void sleep(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Random int function.
     * 
     * @param i value range ceiling
     * @return random int
     */
    public static final int randomInt(int i)
    {
        // Masking the sign bit keeps the result in 0..i-1. i must be positive, and 0 throws
        // ArithmeticException.
        return (random.nextInt() & 0x7FFFFFFF) % i;
    }
}
