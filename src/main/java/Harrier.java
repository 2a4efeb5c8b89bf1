/*
 * Runs a depth-projected rail shooter on a MIDP canvas as one class of static state. Each tick,
 * update copies the state scheduled on the previous tick with commitState, then dispatches on
 * gameState to loading, splash, menu, game or reset logic, and render draws the screen for the
 * same state. The units array is a fixed 128-actor pool whose index ranges are reserved by role,
 * so spawners, hit tests and draw loops agree on slots. Loading is cut into numbered steps, one
 * per tick, and many steps rewind when closeDataFile fails. Positions are integers projected to
 * pixels by dividing by depth z, so at the nearest depth of 100 one pixel is 100 units.
 */
import java.io.IOException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Graphics;

/**
 * Inherits from GameApp the state and key fields, screen metrics, graphics and the file, image and
 * music helpers that are used here without a prefix.
 */
public final class Harrier extends GameApp
{
    /**
     * The player is kept outside the units pool, so pool loops and resetUnits never touch it;
     * drawPlayer draws it separately.
     */
    public static Actor player;
    /**
     * Pool of 128 actors filled by initObjectTables. Slots by role as used below: 0-15 boss parts
     * (0-2 also the menu actors), 16-27 waves, 28-39 ground enemies, 40-55 enemy projectiles,
     * 56-71 player shots, 72-85 HUD, 96-97 level digits and 99-106 banners.
     */
    public static Actor units[];
    /**
     * Horizon panorama pieces, backdropCount wide; slot 0 also holds the menu picture read from
     * /img.png until a stage load replaces it.
     */
    public static Image backdropImages[];
    /**
     * Image slots, each an array of up to three copies of one picture at different sizes. The draw
     * methods use [0] for the nearest depths and [1], [2] for farther ones. Frames name a slot
     * through their imageIndex.
     */
    public static Image[][] frameImages;
    /**
     * Nine spinning-projectile images in three groups of three sizes; drawWorldUnits picks group
     * 0, 3 or 6 from the rotation value and adds sizeIndex.
     */
    public static Image rotatedImages[];
    /**
     * Stage timeline built by loadLevelStep. Each entry holds its tick in the high 16 bits, an
     * event type in bits 8-15 and an argument in the low byte.
     */
    public static int events[];
    /**
     * Wave schedule rows of {tick, wave kind, x column, y row}. Kind 255 halts the schedule and
     * kind 0 only advances it.
     */
    public static int waveTable[][];
    /**
     * Sky colour ramps of 512 values, read by drawSky in blocks of four per stripe. skyColors is
     * the live ramp; skyColorsFrom and skyColorsTo are the two ends that runPhase fades between.
     */
    public static int skyColorsFrom[];
    public static int skyColors[];
    public static int skyColorsTo[];
    /**
     * Twenty-four player frames, scaled to the screen when runLoadStep loads them.
     */
    public static Frame playerFrames[];
    /**
     * Eleven player animation sequences; their frame numbers index playerFrames.
     */
    public static AnimSequence playerAnimations[];
    /**
     * Frame tables indexed [set][frame]. Sets 0-2 are shared, sets from 3 hold enemy types, from
     * 13 wave types and from 43 boss parts.
     */
    public static Frame[][] spriteSets;
    /**
     * 121 animation sequences whose frame numbers index a sprite set. The ranges used here: 0-2
     * explosions and the menu actors, 3 the player shot, 4-9 enemy projectiles by kind, 10 the
     * shadow, 12-55 HUD, banners and digits, from 56 enemies, from 66 waves and from 96 boss
     * parts.
     */
    public static AnimSequence[] unitAnimations;
    /**
     * Live RGB triples: [0] and [1] for the two alternating floor bands and [2] for the grid
     * lines. runPhase fades these, and levelGroundColors holds the targets.
     */
    public static int groundColors[][];
    /**
     * One path object per pool slot 0-39. Maneuver methods store the segment endpoints, the arm
     * and the duration in the path that belongs to the unit's slot.
     */
    public static Bone paths[];
    public static int backdropCount = 5;
    /**
     * 0 means no ceiling, 1 lowering, 2 held just above the floor offset and 3 rising away;
     * updateCeiling drives it.
     */
    public static int ceilingPhase;
    /**
     * 0 while the next stage loads after a clear, 1 while the clear pause counts down.
     */
    public static int stageClearStep;
    /**
     * eventsRunning gates the timeline clock and the ground-enemy and boss events; wavesRunning
     * gates the wave schedule that reads the same clock.
     */
    public static boolean eventsRunning;
    public static boolean wavesRunning;
    /**
     * While set, scrolling and spawning stop, and only dying actors keep animating.
     */
    public static boolean finished;
    /**
     * Decides whether render draws the menu actors or the stage world; it is cleared while a load
     * fills the screen.
     */
    public static boolean drawWorld;
    /**
     * Marks a boss fight as decided. updateBoss clears it and schedules substate 10 once every
     * part slot is empty.
     */
    public static boolean levelEnded;
    public static boolean continueAvailable;
    public static boolean altMode;
    /**
     * The camera's y and z feed the sky horizon; runPhase drops y during a stage change.
     */
    public static Camera camera;
    /**
     * Point grids: band arrays pair a left and a right point at each depth, line arrays pair a
     * near and a far point at each x.
     */
    public static Camera groundBands[];
    public static Camera groundLines[];
    public static Camera ceilingBands[];
    public static Camera ceilingLines[];
    public static int heading;
    public static int stageTime;
    public static int yaw;
    public static int pitch;
    public static int roll;
    public static int maxStage;
    public static int currentStage;
    /**
     * Shared countdown reused by the intro, stage clear, game over and stage-change substates.
     */
    public static int timer;
    /**
     * Vertical offset of the ceiling; it starts at -2*areaTop, off screen.
     */
    public static int ceilingOffsetY;
    /**
     * Vertical offset added to every projected y, so the whole world follows the player's height
     * (see updateScrollTarget).
     */
    public static int baseOffsetY;
    public static int phase;
    public static int level;
    /**
     * Horizontal scroll rate, recomputed each tick as player x / z / 3. Most world actors are
     * shifted by sideSpeed*100 per tick.
     */
    public static int sideSpeed;
    public static int altitude;
    public static int bombsUsed;
    /**
     * Per-shot drift added each tick to straight shots, indexed by the slot minus firstShotSlot.
     */
    public static int[] shotStepX;
    public static int[] shotStepY;
    /**
     * Only its y is read, by updateStageClear.
     */
    public static Camera cameraTarget;
    /**
     * Where the player returns after a knock-down. runPhase also borrows its y as the total camera
     * drop.
     */
    public static Camera respawnPoint;
    public static int driftX;
    public static int driftY;
    /**
     * Next entry in events; -1 before any stage has started.
     */
    public static int eventIndex;
    /**
     * Next row in waveTable, or in bossScript during the boss phase.
     */
    public static int scriptIndex;
    /**
     * Pool index that each homing shot follows, indexed by the shot slot minus firstShotSlot.
     */
    public static int[] shotTargets;
    /**
     * Selected main menu row, 0-6.
     */
    public static int mainMenuIndex;
    /**
     * Position in bossRushOrder during the final boss rush.
     */
    public static int bossRushIndex;
    /**
     * Loading bar fill, 0-256.
     */
    public static int loadProgress;
    /**
     * Scratch value for the size variant picked by the draw methods.
     */
    public static int sizeIndex;
    /**
     * Saved option bits: [0] sound, [1] always saved as true, [2] auto fire.
     */
    public static boolean optionFlags[];
    public static boolean autoFire;
    public static int score;
    /**
     * The higher of the stored best score and the running score.
     */
    public static int bestScore;
    public static int highScores[];
    public static byte highScoreStages[];
    public static int lives;
    public static boolean infiniteLives = false;
    /**
     * Per enemy type: [0] width, [1] height, [2], [3] and [5] passed to Actor.init, and [4] the
     * spawn height in hundreds.
     */
    public static int[][] enemyStats;
    /**
     * Per level, a -1-terminated list of type numbers. The loaders skip (next minus current minus
     * one) record groups between neighbours, so each list must be ascending.
     */
    public static byte levelEnemyTypes[][];
    public static byte levelWaveTypes[][];
    /**
     * Width and height for wave types 9 and up, with row = type - 9.
     */
    public static int[][] waveTypeSizes;
    /**
     * Per boss level (row level-1), a -1-terminated list of part image numbers. The loaders
     * compare the entries with 26 and 42 to pick the source file.
     */
    public static byte bossParts[][];
    /**
     * [level-1][part] = {width, height, a third value passed to init}.
     */
    public static int bossPartStats[][][];
    /**
     * [level-1][row] = {tick, part type, x, y}; spawnLevelEvents reads it as the boss spawn
     * script.
     */
    public static int bossScript[][][];
    /**
     * [level-1][colour][rgb] targets for groundColors.
     */
    public static int levelGroundColors[][][];
    /**
     * [level][wave kind-1] gives an index into levelWaveTypes[level], which in turn selects sprite
     * set 13+k and animation 66+k.
     */
    public static byte waveKinds[][];
    /**
     * MIDI track for each level, indexed by level-1.
     */
    public static int[] levelMusic = {
        0, 1, 5, 4, 4, 4
    };
    /**
     * Levels replayed in the final boss rush. The entry 8 ends the rush in updateTransition.
     */
    public static int[] bossRushOrder = {
        3, 4, 1, 5, 2, 8, -1
    };
    /**
     * One-shot flag: the next saveConfig skips the high score insert and clears it.
     */
    public static boolean skipSave = false;
    /**
     * Key codes that the About screen compares with lastKey in order; six matches in a row toggle
     * cheatsOn.
     */
    private static final byte CHEAT_ALLKEYS[] = {
        42, 50, 52, 51, 50, 56
    };
    /**
     * Number of CHEAT_ALLKEYS entries matched so far.
     */
    private static byte cheatIndex = 0;
    /**
     * Ticks the cheat notice has been shown; drawMenu hides it after 25.
     */
    private static short cheatNoticeTicks = 0;
    /**
     * Set while a long level load runs, so render draws nothing.
     */
    private static boolean skipRender = false;
    /**
     * Slot ranges in units for waves, ground enemies and player shots.
     */
    public static int firstWaveSlot = 16;
    public static int lastWaveSlot = 27;
    public static int firstEnemySlot = 28;
    public static int lastEnemySlot = 39;
    public static int firstShotSlot = 56;
    public static int lastShotSlot = 71;
    /**
     * Depth a player shot gains each tick; homing divides the remaining depth gap by it to count
     * steps.
     */
    public static int shotSpeed = 140;
    /**
     * Point counts for the floor and ceiling grids. Points are used in pairs, so each count is
     * even.
     */
    public static int linePointCount = 80;
    public static int bandPointCount = 82;
    /**
     * Added to the depth before the x projection in drawWorldUnits.
     */
    public static short selectedMode = 0;
    private static int stateParam;

    public Harrier()
    {
        // Schedules gameState 0, so the first update enters loadAssets once commitState copies it.
        nextState = 0;
        nextSubState = 0;
        nextSubStep = 0;
    }

    /**
     * Per-tick entry: handles the sound toggle, commits the state scheduled last tick and runs the
     * handler for the current gameState. Handlers write only the next* fields, so any change they
     * make takes effect on the following tick.
     */
    public final void update(boolean flag)
    {
        // Bit 0 is the 0 key as keyDown maps it. Toggling stops sound at once, or restarts the
        // track that suits the current substate.
        if((keysPressed & 1) != 0 && !paused)
        {
            soundOn = !soundOn;
            if(!soundOn)
                stopCurrent();
            else
            if(gameState == 5)
                if(subState == 2 || subState == 3 || subState == 6 || subState == 16)
                    playMusic(0);
                else
                if(subState == 4 || subState == 5)
                    playMusic(1);
        } else
        if(paused)
            stopPlaying();
        // Must come before the switch: handlers read gameState, subState and subStep, and write
        // only the next* copies.
        commitState();
        switch(gameState)
        {
        default:
            break;

        case 0:
            loadAssets();
            break;

        case 1:
            advanceScreen();
            break;

        case 4:
            updateMenu();
            break;

        case 5:
            updateGame();
            break;

        case 6:
            resetState();
            break;
        }
    }

    /**
     * Splash timer. subState counts ticks, and subStep picks the splash image: 0 for ticks 0-39, 1
     * from 40. A key jumps to tick 40, or to 80 once past 40, and at 80 the menu is scheduled.
     * Example: a key at tick 12 shows image 1 on the next tick; a second key then ends the splash.
     */
    public static final void advanceScreen()
    {
        nextSubState++;
        if(keysPressed != 0)
            nextSubState = subState >= 40 ? 80 : 40;
        // Tests the committed value, so the menu starts one tick after nextSubState reaches 80.
        if(subState >= 80)
        {
            nextState = 4;
            nextSubState = 0;
            nextSubStep = 0;
        } else
        {
            nextSubStep = subState >= 40 ? 1 : 0;
        }
    }

    /**
     * Draws the screen for the committed gameState. While skipRender is set, every frame is left
     * as it is.
     */
    public final void render(boolean hasGraphics)
    {
        if(skipRender)
            return;
        switch(gameState)
        {
        default:
            break;

        case 0:
            // Each boot frame grows the loading bar by 16 of 256; the text is raised by 20 pixels
            // to make room for the bar.
            drawLoading(0x14);
            drawLoadingBar(0x10);
            break;

        case 1:
            drawSplash();
            break;

        case 4:
            drawMenu();
            break;

        case 6:
            drawLoading(0);
            break;

        case 5:
            if(subState == 0 || subState == 1)
            {
                // The game's own load substates fill the bar at 4 per frame.
                drawLoading(0x14);
                drawLoadingBar(4);
            }
            if(drawWorld)
                Harrier.renderGame();
            // Blinks the resume notice, shown for 1000 ms of every 1500 while MIDI is suspended.
            if(midiSuspended && System.currentTimeMillis() % 1500L < 1000L)
            {
                int lineHeight = graphics.getFont().getHeight();
                // The box is 85% of the screen wide and four text lines tall, centred on the
                // screen.
                int boxWidth = (screenWidth * 85) / 100;
                int boxHeight = lineHeight * 4;
                drawBorderedRect(graphics, centerX - boxWidth / 2, centerY - boxHeight / 2, boxWidth, boxHeight, 1);
                // Anchor 17 is HCENTER|TOP, so the line is centred at half a line above the
                // middle.
                drawOutlined(0xffffff, "\u6309\u4efb\u610f\u952e\u7ee7\u7eed", centerX, centerY - lineHeight / 2, 17);
            }
            // Substate 15 is the continue prompt, drawn with menuBoxY 0 so that drawConfirm lays
            // it out around the screen centre.
            if(subState == 15)
                drawConfirm("\u7ee7\u7eed\uff1f", 0, 0, screenWidth, screenHeight);
            break;
        }
    }

    public static final void commitState()
    {
        // Apart from runPhase resetting subStep, this is the only place the live state fields
        // change.
        gameState = nextState;
        subState = nextSubState;
        subStep = nextSubStep;
    }

    // Record layout: option bits, five 32-bit high scores, their five stages, max stage, current stage.
    public static final void loadConfig()
    {
        // Arrays are rebuilt on every load, so stale values never survive a reload.
        optionFlags = new boolean[3];
        highScores = new int[5];
        highScoreStages = new byte[5];
        byte buf[];
        // A missing or empty record means a first run: zero scores, every option on, stage 1
        // unlocked, and the defaults are written back at once.
        if((buf = loadRecord("cfg2")) == null || buf.length == 0)
        {
            for(int i = 0; i < 5; i++)
                highScores[i] = 0;
            
            for(int i = 0; i < 5; i++)
                highScoreStages[i] = 0;
            
            for(int i = 0; i < 3; i++)
                optionFlags[i] = true;
            
            soundOn = optionFlags[0];
            autoFire = optionFlags[2];
            maxStage = 1;
            currentStage = 0;
            saveConfig();
        } else
        {
            // Option bits are read lowest first: bit 0 sound, bit 1 not read into a setting, bit 2
            // auto fire. Example: 5 gives true, false, true.
            byte bits = buf[0];
            for(int i = 0; i < 3; i++)
            {
                optionFlags[i] = bits % 2 != 0;
                bits /= 2;
            }

            soundOn = optionFlags[0];
            autoFire = optionFlags[2];
            int j = 1;
            // Scores take four bytes each, most significant first, at offsets 1-20; masking with
            // 0xff keeps each byte unsigned. Example: 0, 0, 1, 44 gives 300.
            for(int i = 0; i < 5; i++)
            {
                highScores[i] = 0;
                for(int temp = 0; temp < 4; temp++)
                {
                    highScores[i] <<= 8;
                    highScores[i] += buf[j++] & 0xff;
                }

            }

            // Offsets 21-25 hold the stage reached for each score, 26 the highest unlocked stage
            // and 27 the stage to continue from.
            for(int i = 0; i < 5; i++)
                highScoreStages[i] = buf[j++];

            maxStage = buf[j++];
            currentStage = buf[j];
            // With cheats on, every stage but the last counts as unlocked.
            if(cheatsOn)
                maxStage = stageCount - 1;
        }
        // The top table entry seeds the running best score.
        bestScore = highScores[0];
    }

    /**
     * Writes the 28-byte cfg2 record in the layout loadConfig reads, first inserting the current
     * score into the table.
     */
    public static final void saveConfig()
    {
        // Stage 0 is never stored; it is raised to 1.
        if(currentStage == 0)
            currentStage = 1;
        byte[] buf = new byte[28];
        buf[0] = 0;
        optionFlags[0] = soundOn;
        // Bit 1 is always written as set.
        optionFlags[1] = true;
        optionFlags[2] = autoFire;
        for(int i = 0; i < 3; i++)
            if(optionFlags[i])
                buf[0] |= 1 << i;

        // Insert the current score into the high score table unless told to skip once.
        if(!skipSave)
        {
            // Finds the first entry strictly below the score, shifts the rest down one and drops
            // the last. A tie goes below the older entry: with 500, 300, 100, 0, 0 a score of 300
            // lands at index 2.
            for(int i = 0; i < 5; i++)
                if(highScores[i] < score)
                {
                    for(int j = 4; j > i; j--)
                    {
                        highScoreStages[j] = highScoreStages[j - 1];
                        highScores[j] = highScores[j - 1];
                    }

                    highScores[i] = score;
                    highScoreStages[i] = (byte)currentStage;
                    break;
                }

        } else
        {
            // The skip lasts for this one call only.
            skipSave = false;
        }
        int j = 1;
        // Each score is split into four bytes, high byte first.
        for(int i = 0; i < 5; i++)
        {
            for(int shift = 24; shift >= 0; shift -= 8)
                buf[j++] = (byte)(highScores[i] >> shift & 0xff);

        }

        for(int i = 0; i < 5; i++)
            buf[j++] = (byte)(highScoreStages[i] & 0xff);

        buf[j++] = (byte)maxStage;
        buf[j] = (byte)currentStage;
        // Saved under the same record name loadConfig reads.
        saveRecord("cfg2", buf);
    }

    /**
     * Boot loading, one numbered step per tick. subState is the step and nextSubState++ moves on,
     * so each case runs once unless it writes nextSubState back. Steps 1-6 load the menu images, 7
     * allocates the pools, 8-13 read the shared frames and animations, 14 builds the floor grids
     * and 15 moves to the splash.
     */
    public static final void loadAssets()
    {
        nextSubState++;
        switch(subState)
        {
        case 0:
        default:
            break;

        case 1:
            try
            {
                loadConfig();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            // A saved stage above 1 enables Continue.
            if(currentStage > 1)
                continueAvailable = true;
            drawWorld = true;
            Harrier.backdropImages = new Image[backdropCount];
            try
            {
                Harrier.backdropImages[0] = Image.createImage("/img.png");
                System.gc();
                // Each large load is followed by a collection and a 10 ms sleep, the same pattern
                // the other loaders use.
                sleep(10L);
            }
            catch(IOException e) { }
            break;

        case 2:
            // 78 image slots; later steps fill each one with an array of one to three sizes.
            frameImages = new Image[78][3];
            for(int i = 0; i < 78; i++)
                frameImages[i] = null;
            break;

        case 3:
            openDataFile(2);
            break;

        case 4:
            for(int i = 0; i < 2; i++)
            {
                // Slots 0 and 1 get three sizes each, read in order from the open data file.
                Harrier.frameImages[i] = new Image[3];
                Harrier.frameImages[i][0] = readImage();
                Harrier.frameImages[i][1] = readImage();
                Harrier.frameImages[i][2] = readImage();
            }
            break;

        case 5:
            // Slots 2 and 25 hold a single image each; slot 25 is the sheet drawFrame draws from.
            Harrier.frameImages[2] = new Image[1];
            Harrier.frameImages[2][0] = readImage();
            Harrier.frameImages[25] = new Image[1];
            Harrier.frameImages[25][0] = readImage();
            break;

        case 6:
            // A failed close rewinds to step 2, which reallocates the slot table, so the following
            // ticks reopen the file and read it again.
            if(!closeDataFile())
            {
                nextSubState = 2;
                for(int i = 0; i < 3; i++)
                    Harrier.frameImages[i] = null;
                break;
            }
            break;

        case 7:
            // The pools must exist before step 9 writes into spriteSets and unitAnimations.
            initObjectTables();
            break;

        case 8:
            openDataFile(13);
            break;

        case 9:
            byte buf[];
            // Frame records are six bytes: the image slot, a second field, then four values stored
            // as unsigned bytes, the last two being width and height. A byte of -56 stands for
            // 200.
            int j = (buf = readBytes()).length;
            Harrier.spriteSets[0] = new Frame[j / 6];
            for(int pos = 0; pos < j - 3; pos += 6)
            {
                Harrier.spriteSets[0][pos / 6] = new Frame();
                Harrier.spriteSets[0][pos / 6].set(buf[pos], buf[pos + 1], buf[pos + 2] >= 0 ? buf[pos + 2] : buf[pos + 2] + 256, buf[pos + 3] >= 0 ? buf[pos + 3] : buf[pos + 3] + 256, buf[pos + 4] >= 0 ? buf[pos + 4] : buf[pos + 4] + 256, buf[pos + 5] >= 0 ? buf[pos + 5] : buf[pos + 5] + 256);
            }

            // Skips three records to reach the frame table for set 2.
            skipRecords(3);
            byte buf1[];
            int k = (buf1 = readBytes()).length;
            Harrier.spriteSets[2] = new Frame[k / 6];
            for(int pos = 0; pos < k - 3; pos += 6)
            {
                Harrier.spriteSets[2][pos / 6] = new Frame();
                Harrier.spriteSets[2][pos / 6].set(buf1[pos], buf1[pos + 1], buf1[pos + 2] >= 0 ? buf1[pos + 2] : buf1[pos + 2] + 256, buf1[pos + 3] >= 0 ? buf1[pos + 3] : buf1[pos + 3] + 256, buf1[pos + 4] >= 0 ? buf1[pos + 4] : buf1[pos + 4] + 256, buf1[pos + 5] >= 0 ? buf1[pos + 5] : buf1[pos + 5] + 256);
            }

            break;

        case 10:
            if(!closeDataFile())
            {
                // Rewinds to step 8 to reopen the file and read both tables again.
                nextSubState = 8;
                break;
            }
            break;

        case 11:
            openDataFile(14);
            break;

        case 12:
            byte buf4[];
            for(int i1 = 0; i1 < 3; i1++)
            {
                int length = (buf4 = readBytes()).length;
                // Short animation format: byte 0 is the loop count, and five-byte frames start at
                // offset 3. Example: 18 bytes give (18-3)/5 = 3 frames at offsets 3, 8 and 13.
                Harrier.unitAnimations[i1].loopCount = buf4[0];
                Harrier.unitAnimations[i1].allocate((length - 3) / 5);
                for(int pos = 0; pos < length - 5; pos += 5)
                    Harrier.unitAnimations[i1].setFrame((pos + 3) / 5, buf4[pos + 3], buf4[pos + 4], buf4[pos + 5], buf4[pos + 6], buf4[pos + 7]);

            }

            // After 17 more records, the grouped format follows for animations 12-26, 36-52 and
            // 55, stored in that order in the file.
            skipRecords(17);
            for(int i1 = 12; i1 <= 55; i1++)
                if(i1 < 27 || i1 < 53 && i1 > 35 || i1 == 55)
                {
                    int length = (buf4 = readBytes()).length;
                    Harrier.unitAnimations[i1].loopCount = buf4[0];
                    // Grouped format: byte 0 is the loop count, byte 1 the number of group-length
                    // bytes and byte 2 the first group length; the frame count leaves those bytes
                    // out.
                    Harrier.unitAnimations[i1].allocate((length - 2 - buf4[1]) / 5);
                    int groupLeft = buf4[2];
                    int frameIndex = 0;
                    for(int pos = 2; pos < length - 5; pos += 5)
                    {
                        // When a group runs out, the next byte is the new group's length; it is
                        // consumed and the frame is read from the bytes after it. Example: a
                        // length of 2 at offset 2 gives frames at 3-7 and 8-12, a new length at 13
                        // and the next frame at 14-18.
                        if(groupLeft == 0)
                        {
                            groupLeft = buf4[pos + 1];
                            pos++;
                        }
                        // The second frame field is stored as an unsigned byte.
                        if(buf4[pos + 2] >= 0)
                            Harrier.unitAnimations[i1].setFrame(frameIndex, buf4[pos + 1], buf4[pos + 2], buf4[pos + 3], buf4[pos + 4], buf4[pos + 5]);
                        else
                            Harrier.unitAnimations[i1].setFrame(frameIndex, buf4[pos + 1], buf4[pos + 2] + 256, buf4[pos + 3], buf4[pos + 4], buf4[pos + 5]);
                        frameIndex++;
                        groupLeft--;
                    }

                }

            break;

        case 13:
            if(!closeDataFile())
            {
                nextSubState = 11;
                break;
            }
            break;

        case 14:
            // Builds the camera and the floor and ceiling point grids.
            initCameras();
            break;

        case 15:
            System.gc();
            sleep(10L);
            // Switches to the splash screen with a fresh tick count.
            nextState = 1;
            nextSubState = 0;
            nextSubStep = 0;
            break;
        }
    }

    /**
     * Allocates the actor pool, the animation, sprite-set and path tables and resets lives and
     * script positions; resetState calls it again after dropping the old tables.
     */
    public static final void initObjectTables()
    {
        lives = 5;
        Harrier.playerAnimations = new AnimSequence[11];
        for(int i = 0; i < 11; i++)
            Harrier.playerAnimations[i] = new AnimSequence();
        Harrier.player = new Actor(0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0);
        // Every slot gets an actor up front, so the code elsewhere tests inUse and never null.
        Harrier.units = new Actor[128]; for(int i = 0; i < 128; i++) Harrier.units[i] = new Actor();
        Harrier.shotStepX = new int[16];
        Harrier.shotStepY = new int[16];
        Harrier.spriteSets = new Frame[68][];
        Harrier.shotTargets = new int[16];
        Harrier.unitAnimations = new AnimSequence[121];
        for(int i = 0; i < 121; i++)
            Harrier.unitAnimations[i] = new AnimSequence();
        Harrier.paths = new Bone[40];
        for(int i = 0; i < 40; i++)
            Harrier.paths[i] = new Bone();
        // -1 marks that no timeline has started yet.
        eventIndex = -1;
        scriptIndex = 0;
    }

    /**
     * Resets the camera, scroll offsets and flags and builds the four point grids. Band points
     * come in pairs at one depth, x 0 at even and 240 at odd indices, each pair scalePercent
     * deeper than the last. Line points pair a near end (z 1) and a far end (z 2001) at one x, so
     * each pair draws one receding grid line.
     */
    public static final void initCameras()
    {
        camera = new Camera();
        cameraTarget = new Camera();
        respawnPoint = new Camera();
        Harrier.groundBands = new Camera[bandPointCount];
        Harrier.groundLines = new Camera[linePointCount];
        Harrier.ceilingBands = new Camera[bandPointCount];
        Harrier.ceilingLines = new Camera[linePointCount];
        camera.set(0, 0, 4000);
        baseOffsetY = areaTop;
        // The ceiling starts two area heights above, off screen.
        ceilingOffsetY = -areaTop * 2;
        // The intro countdown starts from scrollMax.
        timer = scrollMax;
        sideSpeed = 0;
        phase = 0;
        level = 0;
        eventsRunning = true;
        wavesRunning = true;
        // Spacing between neighbouring grid lines. Example: i = 60 puts line pair k at x = 120000
        // - 6000k, from 120000 down to -114000 over the 40 pairs.
        int i = (halfAreaHeight * scalePercent) / 100;
        for(int i1 = 0; i1 < bandPointCount; i1++)
        {
            Harrier.groundBands[i1] = new Camera();
            Harrier.groundBands[i1].set((240 * (i1 % 2)), 0, scalePercent * (i1 / 2) + 100);
        }

        for(int i1 = 0; i1 < linePointCount; i1++)
        {
            Harrier.groundLines[i1] = new Camera();
            Harrier.groundLines[i1].set(((i * linePointCount) / 4) * 100 - (i * 100 * (i1 / 2)), 0, 2000 * (i1 % 2) + 1);
        }

        for(int i1 = 0; i1 < bandPointCount; i1++)
        {
            Harrier.ceilingBands[i1] = new Camera();
            // The ceiling copies the floor layout 36000 units higher.
            Harrier.ceilingBands[i1].set((240 * (i1 % 2)), -36000, scalePercent * (i1 / 2) + 100);
        }

        for(int i1 = 0; i1 < linePointCount; i1++)
        {
            Harrier.ceilingLines[i1] = new Camera();
            Harrier.ceilingLines[i1].set(((i * linePointCount) / 4) * 100 - (i * 100 * (i1 / 2)), -36000, 2000 * (i1 % 2) + 1);
        }

    }

    /**
     * Return to the menu after a game (gameState 6). Step 0 saves and frees the stage data and
     * rebuilds the pools, steps 1-8 reload the menu images, animations and frames, and step 9
     * clears the run and schedules the menu. Steps with no case do nothing for one tick.
     */
    public static final void resetState()
    {
        nextSubState++;
        switch(subState)
        {
        case 0:
            // Clears any pending skip so this save records the score.
            skipSave = false;
            saveConfig();
            // Backdrop 0 is kept here because step 1 reloads it.
            for(int i = 1; i < backdropCount; i++)
                backdropImages[i] = null;

            for(int i = 0; i < 2; i++)
            {
                if(Harrier.frameImages[i] == null)
                    continue;
                for(int j1 = 0; j1 < 3; j1++)
                    Harrier.frameImages[i][j1] = null;

            }

            if(Harrier.frameImages[2] != null)
                Harrier.frameImages[2][0] = null;
            if(Harrier.frameImages[25] != null)
                Harrier.frameImages[25][0] = null;
            for(int i = 3; i <= 24; i++)
                Harrier.frameImages[i] = null;

            for(int i = 26; i <= 77; i++)
                Harrier.frameImages[i] = null;

            for(int i = 0; i < 9; i++)
                Harrier.rotatedImages[i] = null;

            for(int i = 0; i < 2; i++)
                closePlayer(i);

            // The stage tables are dropped and the pools rebuilt, so nothing from the finished run
            // stays reachable.
            Runtime.getRuntime().gc();
            Harrier.events = null;
            Harrier.waveTable = null;
            Harrier.skyColorsFrom = null;
            Harrier.skyColors = null;
            Harrier.skyColorsTo = null;
            Harrier.enemyStats = null;
            Harrier.levelEnemyTypes = null;
            Harrier.levelWaveTypes = null;
            Harrier.waveTypeSizes = null;
            Harrier.bossParts = null;
            Harrier.bossPartStats = null;
            Harrier.bossScript = null;
            Harrier.levelGroundColors = null;
            Harrier.waveKinds = null;
            resetAnimations();
            resetUnits();
            Harrier.spriteSets = null;
            Harrier.unitAnimations = null;
            Harrier.units = null;
            Runtime.getRuntime().gc();
            initObjectTables();
            initCameras();
            System.gc();
            sleep(10L);
            break;

        case 1:
            try
            {
                // Reloads the menu picture, which a stage load replaced.
                Harrier.backdropImages[0] = Image.createImage("/img.png");
                System.gc();
                sleep(10L);
            }
            catch(IOException e) { }
            break;

        case 3:
            break;

        case 4:
            // Unlike loadAssets, opening and reading happen in the same step here.
            openDataFile(2);
            for(int i = 0; i < 2; i++)
            {
                Harrier.frameImages[i][0] = readImage();
                Harrier.frameImages[i][1] = readImage();
                Harrier.frameImages[i][2] = readImage();
            }

            break;

        case 5:
            Harrier.frameImages[2][0] = readImage();
            Harrier.frameImages[25][0] = readImage();
            break;

        case 6:
            closeDataFile();
            break;

        case 7:
            openDataFile(14);
            for(int i1 = 0; i1 < 3; i1++)
            {
                byte buf[];
                // A null record sets this step to run again on the next tick.
                if((buf = readBytes()) == null)
                {
                    nextSubState = 7;
                    break;
                }
                int length = buf.length;
                Harrier.unitAnimations[i1].loopCount = buf[0];
                Harrier.unitAnimations[i1].allocate((length - 3) / 5);
                for(int pos = 0; pos < length - 5; pos += 5)
                    Harrier.unitAnimations[i1].setFrame((pos + 3) / 5, buf[pos + 3], buf[pos + 4], buf[pos + 5], buf[pos + 6], buf[pos + 7]);

            }

            skipRecords(17);
            for(int i1 = 12; i1 <= 55; i1++)
                if(i1 < 27 || i1 < 53 && i1 > 35 || i1 == 55)
                {
                    byte buf[];
                    if((buf = readBytes()) == null)
                    {
                        nextSubState = 7;
                        break;
                    }
                    int length = buf.length;
                    Harrier.unitAnimations[i1].loopCount = buf[0];
                    Harrier.unitAnimations[i1].allocate((length - 2 - buf[1]) / 5);
                    int groupLeft = buf[2];
                    int frameIndex = 0;
                    for(int pos = 2; pos < length - 5; pos += 5)
                    {
                        if(groupLeft == 0)
                        {
                            groupLeft = buf[pos + 1];
                            pos++;
                        }
                        if(buf[pos + 2] >= 0)
                            Harrier.unitAnimations[i1].setFrame(frameIndex, buf[pos + 1], buf[pos + 2], buf[pos + 3], buf[pos + 4], buf[pos + 5]);
                        else
                            Harrier.unitAnimations[i1].setFrame(frameIndex, buf[pos + 1], buf[pos + 2] + 256, buf[pos + 3], buf[pos + 4], buf[pos + 5]);
                        frameIndex++;
                        groupLeft--;
                    }

                }

            // A failed close also runs the whole step again.
            if(!closeDataFile())
            {
                nextSubState = 7;
                break;
            }
            break;

        case 8:
            openDataFile(13);
            byte buf1[];
            int j2;
            if((buf1 = readBytes()) == null)
            {
                // As in step 7, a missing record or a failed close repeats the step.
                nextSubState = 8;
                break;
            }
            j2 = buf1.length;
            Harrier.spriteSets[0] = new Frame[j2 / 6];
            for(int pos = 0; pos < j2 - 3; pos += 6)
            {
                Harrier.spriteSets[0][pos / 6] = new Frame();
                Harrier.spriteSets[0][pos / 6].set(buf1[pos], buf1[pos + 1], buf1[pos + 2] >= 0 ? buf1[pos + 2] : buf1[pos + 2] + 256, buf1[pos + 3] >= 0 ? buf1[pos + 3] : buf1[pos + 3] + 256, buf1[pos + 4] >= 0 ? buf1[pos + 4] : buf1[pos + 4] + 256, buf1[pos + 5] >= 0 ? buf1[pos + 5] : buf1[pos + 5] + 256);
            }

            skipRecords(3);
            byte buf2[];
            int j3;
            if((buf2 = readBytes()) == null)
            {
                nextSubState = 8;
                break;
            }
            j3 = buf2.length;
            Harrier.spriteSets[2] = new Frame[j3 / 6];
            for(int pos = 0; pos < j3 - 3; pos += 6)
            {
                Harrier.spriteSets[2][pos / 6] = new Frame();
                Harrier.spriteSets[2][pos / 6].set(buf2[pos], buf2[pos + 1], buf2[pos + 2] >= 0 ? buf2[pos + 2] : buf2[pos + 2] + 256, buf2[pos + 3] >= 0 ? buf2[pos + 3] : buf2[pos + 3] + 256, buf2[pos + 4] >= 0 ? buf2[pos + 4] : buf2[pos + 4] + 256, buf2[pos + 5] >= 0 ? buf2[pos + 5] : buf2[pos + 5] + 256);
            }

            if(!closeDataFile())
            {
                nextSubState = 8;
                break;
            }
            break;

        case 9:
            // Clears every per-run counter and flag before the menu starts.
            stageTime = 0;
            ceilingPhase = 0;
            stageClearStep = 0;
            driftX = 0;
            driftY = 0;
            finished = false;
            drawWorld = true;
            paused = false;
            score = 0;
            lives = 5;
            bombsUsed = 0;
            eventIndex = -1;
            scriptIndex = 0;
            Harrier.levelEnded = false;
            loadProgress = 0;
            nextState = 4;
            nextSubState = 0;
            nextSubStep = 0;
            break;
        }
    }


    public static int phase2;

    // Runs one step of resource loading; returns true once all steps are done.
    public static final boolean runLoadStep() {
        // subStep selects the step and nextSubStep++ advances. A failed read or close writes the
        // same step back, so it runs again on the next tick. enterStage calls this while subState
        // is 0.
        nextSubStep++;
        switch (subStep) {
            case 0:
                loadProgress = 0;
                openDataFile(22);
                // Three rotations of three sizes each, read in order into entries 0-2, 3-5 and
                // 6-8.
                rotatedImages = new Image[9];
                for (int rotation = 0; rotation < 3; rotation++) {
                    int base = rotation * 3;
                    rotatedImages[base + 0] = readImage();
                    rotatedImages[base + 1] = readImage();
                    rotatedImages[base + 2] = readImage();
                }

                closeDataFile();
                break;

            case 1:
                openDataFile(3);
                break;

            case 2: {
                // Slots 0-24 are replaced with their stage versions.
                for (int i = 0; i < 25; i++) {
                    frameImages[i] = null;
                }

                Runtime.getRuntime().gc();
                // Slot 0 has only two sizes, so its [2] stays null.
                frameImages[0] = new Image[3];
                frameImages[0][0] = readImage();
                frameImages[0][1] = readImage();
                frameImages[0][2] = null;

                for (int i = 1; i < 25; i++) {
                    frameImages[i] = new Image[3];
                    frameImages[i][0] = readImage();
                    frameImages[i][1] = readImage();
                    frameImages[i][2] = readImage();
                }

                break;
            }

            case 3:
                if (!closeDataFile()) {
                    for (int i = 0; i < 25; i++) {
                        frameImages[i] = null;
                    }

                    // Rewinds to reopen the file at step 1.
                    nextSubStep = 1;
                    break;
                }
                break;

            case 4: {
                // playerAnimations and unitAnimations
                openDataFile(14);
                // The first three records were already read by the boot loader.
                skipRecords(3);

                byte[] data;
                // Six player animations, then eleven shared unit animations, in the short format
                // (loop count, then five-byte frames from offset 3).
                for (int anim = 0; anim < 6; anim++) {
                    if ((data = readBytes()) != null) {
                        int size = data.length;
                        playerAnimations[anim].loopCount = data[0];
                        playerAnimations[anim].allocate((size - 3) / 5);
                        for (int i = 0; i < size - 5; i += 5) {
                            playerAnimations[anim].setFrame(
                                    (i + 3) / 5,
                                    data[i + 3],
                                    data[i + 4],
                                    data[i + 5],
                                    data[i + 6],
                                    data[i + 7]);
                        }
                    } else {
                        // A null read sets a retry of this step; the break leaves the loop, and
                        // the close below still runs.
                        nextSubStep = 4;
                        break;
                    }

                }
                for (int anim = 0; anim < 11; anim++) {
                    if ((data = readBytes()) != null) {
                        int size = data.length;
                        unitAnimations[anim].loopCount = data[0];
                        unitAnimations[anim].allocate((size - 3) / 5);
                        for (int i = 0; i < size - 5; i += 5) {

                            unitAnimations[anim].setFrame((i + 3) / 5, data[i + 3], data[i + 4], data[i + 5],
                                    data[i + 6], data[i + 7]);
                        }
                    } else {
                        nextSubStep = 4;
                        break;
                    }

                }
                if (!closeDataFile()) {
                    nextSubStep = 4;
                }
                break;
            }

            case 5: {
                // playerFrames and spriteSets
                openDataFile(13);
                skipRecords(1);

                byte[] data;
                if ((data = readBytes()) != null) {
                    int length = data.length;
                    playerFrames = new Frame[24];
                    for (int i = 0; i < 24; i++) {
                        playerFrames[i] = new Frame();
                    }

                    // Player frame values are 3/4 of the unsigned byte, then scaled by
                    // scalePercent. Example: byte -56 (200) gives -42 + 192 = 150, which stays 150
                    // at 100 percent.
                    for (int pos = 0; pos < length - 3; pos += 6) {
                        playerFrames[pos / 6].set(
                                data[pos],
                                data[pos + 1],
                                (data[pos + 2] * 3 / 4 + (data[pos + 2] < 0 ? 192 : 0)) * scalePercent / 100,
                                (data[pos + 3] * 3 / 4 + (data[pos + 3] < 0 ? 192 : 0)) * scalePercent / 100,
                                (data[pos + 4] * 3 / 4 + (data[pos + 4] < 0 ? 192 : 0)) * scalePercent / 100,
                                (data[pos + 5] * 3 / 4 + (data[pos + 5] < 0 ? 192 : 0)) * scalePercent / 100);
                    }

                } else {
                    nextSubStep = 5;
                    break;
                }

                byte[] data1;
                for (int set = 0; set < 2; set++) {
                    if ((data1 = readBytes()) != null) {
                        int length = data1.length;
                        spriteSets[set] = new Frame[length / 6];
                        for (int pos = 0; pos < length - 3; pos += 6) {
                            spriteSets[set][pos / 6] = new Frame();
                            // Sets 0 and 1 are rebuilt at half the stored size.
                            spriteSets[set][pos / 6].set(
                                    data1[pos],
                                    data1[pos + 1],
                                    data1[pos + 2] / 2,
                                    data1[pos + 3] / 2,
                                    data1[pos + 4] / 2,
                                    data1[pos + 5] / 2);
                        }
                    } else {
                        nextSubStep = 5;
                        break;
                    }

                }
                if (!closeDataFile()) {
                    nextSubStep = 5;
                }
                break;
            }

            case 6: {
                openDataFile(12);
                enemyStats = new int[24][6];
                // File 12 tables are addressed by record number: 7 enemy stats, 8 enemy types, 9
                // wave types, 10 wave sizes, 11 boss parts, 12 part stats, 13 boss script, 14
                // ground colours, 15 wave kinds.
                skipRecords(7);
                byte[] data;
                if ((data = readBytes()) != null) {
                    // Values are stored as two-byte pairs; only the second byte of each pair is
                    // used, as an unsigned value.
                    int ti = 0;
                    for (int row = 0; row < 24; row++) {
                        for (int col = 0; col < 6; col++) {
                            if (data[ti + 1] >= 0) {
                                enemyStats[row][col] = data[ti + 1];
                            } else {
                                enemyStats[row][col] = 256 + data[ti + 1];
                            }

                            ti += 2;
                        }
                    }
                } else {
                    nextSubStep = 6;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 6;
                }
                break;
            }

            case 7: {
                openDataFile(12);
                levelEnemyTypes = new byte[8][];
                skipRecords(8);
                byte[] data;
                if ((data = readBytes()) != null) {
                    // Each row is a -1-terminated list of at most ten bytes, copied together with
                    // its terminator. Example: 3, 5, -1 makes a row of length 3 and moves the read
                    // position on by three bytes.
                    int arrayIndex = 0;
                    for (int row = 0; row < 8; row++) {
                        int arrayLen = 0;
                        for (int i = 0; i < 10; i++) {
                            arrayLen++;
                            if (data[arrayIndex + i] == -1) {
                                break;
                            }
                        }

                        levelEnemyTypes[row] = new byte[arrayLen];

                        for (int i = 0; i < 10; i++) {
                            levelEnemyTypes[row][i] = data[arrayIndex];

                            if (data[arrayIndex] != -1) {
                                arrayIndex++;
                            } else {
                                arrayIndex++;
                                break;
                            }
                        }
                    }
                } else {
                    nextSubStep = 7;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 7;
                }
                break;
            }

            case 8: {
                openDataFile(12);
                levelWaveTypes = new byte[8][];
                skipRecords(9);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int arrayIndex = 0;
                    for (int row = 0; row < 8; row++) {
                        int arrayLen = 0;
                        // Same layout, with up to 30 entries per row.
                        for (int i = 0; i < 30; i++) {
                            arrayLen++;
                            if (data[arrayIndex + i] == -1) {
                                break;
                            }
                        }

                        levelWaveTypes[row] = new byte[arrayLen];

                        for (int i = 0; i < 30; i++) {
                            levelWaveTypes[row][i] = data[arrayIndex];

                            if (data[arrayIndex] != -1) {
                                arrayIndex++;
                            } else {
                                arrayIndex++;
                                break;
                            }
                        }
                    }
                } else {
                    nextSubStep = 8;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 8;
                }
                break;
            }

            case 9: {
                openDataFile(12);
                // Sizes for wave types 9 and up: [0] width, [1] height.
                waveTypeSizes = new int[8][2];
                skipRecords(10);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 8; row++) {
                        for (int col = 0; col < 2; col++) {
                            if (data[ti + 1] >= 0) {
                                waveTypeSizes[row][col] = data[ti + 1];
                            } else {
                                waveTypeSizes[row][col] = 256 + data[ti + 1];
                            }

                            ti += 2;
                        }
                    }
                } else {
                    nextSubStep = 9;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 9;
                }
                break;
            }

            case 10: {
                openDataFile(12);
                bossParts = new byte[7][];
                skipRecords(11);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int arrayIndex = 0;
                    for (int i = 0; i < 7; i++) {
                        int arrayLen = 0;

                        // Up to 25 part numbers per boss, -1 terminated.
                        for (int _i = 0; _i < 25; _i++) {
                            arrayLen++;
                            if (data[arrayIndex + _i] == -1) {
                                break;
                            }
                        }

                        bossParts[i] = new byte[arrayLen];

                        for (int _i = 0; _i < 25; _i++) {
                            bossParts[i][_i] = data[arrayIndex];

                            if (data[arrayIndex] != -1) {
                                arrayIndex++;
                            } else {
                                arrayIndex++;
                                break;
                            }
                        }
                    }
                } else {
                    nextSubStep = 10;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 10;
                }
                break;
            }

            case 11: {
                openDataFile(12);
                bossPartStats = new int[7][24][3];
                skipRecords(12);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 7; row++) {
                        for (int col = 0; col < 24; col++) {
                            // Three values are read per listed part, up to the row's terminator;
                            // for row 1, one more triple is consumed at the terminator.
                            if (bossParts[row][col] != -1) {
                                for (int param = 0; param < 3; param++) {
                                    if (data[ti + 1] >= 0) {
                                        bossPartStats[row][col][param] = data[ti + 1];
                                    } else {
                                        bossPartStats[row][col][param] = 256 + data[ti + 1];
                                    }

                                    ti += 2;
                                }
                            } else {
                                if (row == 1 || row == 7 || row == 9 || row == 13) {
                                    for (int param = 0; param < 3; param++) {
                                        if (data[ti + 1] >= 0) {
                                            bossPartStats[row][col][param] = data[ti + 1];
                                        } else {
                                            bossPartStats[row][col][param] = 256 + data[ti + 1];
                                        }

                                        ti += 2;
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else {
                    nextSubStep = 11;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 11;
                }
                break;
            }

            case 12: {
                openDataFile(12);
                bossScript = new int[7][16][4];
                skipRecords(13);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 7; row++) {
                        for (int col = 0; col < 16; col++) {
                            // An entry whose first value has 0xFF as its second byte ends the row;
                            // that entry is filled with -1 and the remaining entries stay 0.
                            if (data[ti + 1] != -1) {
                                for (int i = 0; i < 4; i++) {
                                    int low;
                                    if (data[ti + 1] >= 0) {
                                        low = data[ti + 1];
                                    } else {
                                        low = 256 + data[ti + 1];
                                    }

                                    // Values are 16-bit, high byte first with the high byte
                                    // signed. Example: bytes 1, 44 give 300.
                                    bossScript[row][col][i] = data[ti] << 8 | low;
                                    ti += 2;
                                }
                            } else {

                                for (int i = 0; i < 4; i++) {
                                    bossScript[row][col][i] = -1;
                                    ti += 2;
                                }

                                break;
                            }
                        }
                    }
                } else {
                    nextSubStep = 12;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 12;
                }
                break;
            }

            case 13: {
                openDataFile(12);
                levelGroundColors = new int[7][3][3];
                skipRecords(14);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 7; row++) {
                        for (int col = 0; col < 3; col++) {
                            // Red, green and blue for each of the three ground colours per level.
                            for (int param = 0; param < 3; param++) {
                                if (data[ti + 1] >= 0) {
                                    levelGroundColors[row][col][param] = data[ti + 1];
                                } else {
                                    levelGroundColors[row][col][param] = 256 + data[ti + 1];
                                }

                                ti += 2;
                            }
                        }
                    }
                } else {
                    nextSubStep = 13;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 13;
                }
                break;
            }

            case 14: {
                openDataFile(12);
                waveKinds = new byte[8][18];
                skipRecords(15);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 8; row++) {
                        for (int col = 0; col < 18; col++) {
                            // One raw byte per entry, with no pairs.
                            waveKinds[row][col] = data[ti];
                            ti++;
                        }
                    }
                } else {
                    nextSubStep = 14;
                    break;
                }
                if (!closeDataFile()) {
                    nextSubStep = 14;
                }
                break;
            }

            case 15:
                System.gc();
                sleep(10L);
                // Hands over to loadLevelStep through updateGame substate 1. The key state is
                // cleared so that a held key does not fire at once.
                nextSubState = 1;
                nextSubStep = 0;
                keyBitsNext = 0;
                keyBits = 0;
                return true;
        }
        return false;
    }


    /**
     * Set by the first boss script row; updatePlaying runs updateBoss only while it is set.
     */
    public static boolean bossSpawned = false;
    /**
     * Depth the world advances per tick: 20, or 40 on level 4, as set when the intro starts.
     */
    public static int forwardSpeed;

    /** Runs one step of the resource loading sequence; returns true once the sequence is complete. */
    public static final boolean loadLevelStep(final int level) {
        // Level rows: levelWaveTypes and levelEnemyTypes are indexed by level, the boss tables by
        // level-1. Step numbers with no case fall to default and pass in one tick; only steps 57
        // and 58 return true.
        ++GameApp.nextSubStep;
        switch (GameApp.subStep) {
            case 0:
                // Drops the previous level's backdrops, its enemy, wave and boss image slots and
                // both music players.
                for (int i = 0; i < backdropCount; ++i) {
                    backdropImages[i] = null;
                }
                for (int k = 26; k <= 77; ++k) {
                    frameImages[k] = null;
                }
                for (int l = 0; l < 2; ++l) {
                    closePlayer(l);
                }
                Runtime.getRuntime().gc();
                System.gc();
                sleep(10L);
                events = null;
                waveTable = null;
                skyColorsFrom = null;
                skyColorsTo = null;
                bossSpawned = false;
                Runtime.getRuntime().gc();
                sleep(10L);
                break;
            case 1:
                openDataFile(8);
                return false;
            case 2: {
                // Wave types below 6 come from file 8, three size records per type. The skip
                // before each type is the gap since the previous one. Example: types 1, 4 skip 3
                // records and read type 1 into slot 37, then skip (4-1-1)*3 = 6 records and read
                // type 4 into slot 40.
                int skip = levelWaveTypes[level][0];
                for (int k = 0; levelWaveTypes[level][k] != -1 && levelWaveTypes[level][k] < 6; ++k) {
                    skipRecords(skip * 3);
                    frameImages[levelWaveTypes[level][k] + 36] = new Image[3];
                    frameImages[levelWaveTypes[level][k] + 36][0] = readImage();
                    frameImages[levelWaveTypes[level][k] + 36][1] = readImage();
                    frameImages[levelWaveTypes[level][k] + 36][2] = readImage();
                    skip = levelWaveTypes[level][k + 1] - levelWaveTypes[level][k] - 1;
                }
                return false;
            }
            case 3:
                if (!closeDataFile()) {
                    // Clears the wave slots and rewinds to step 1 to reopen the file.
                    for (int k = 36; k <= 65; ++k) {
                        frameImages[k] = null;
                        System.gc();
                        sleep(10L);
                    }
                    GameApp.nextSubStep = 1;
                    break;
                }
                return false;
            case 4:
                // File 21, which holds wave types 6-8, is used only from level 4; lower levels
                // jump ahead.
                if (level < 4) {
                    GameApp.nextSubStep = 7;
                    break;
                }
                openDataFile(21);
                return false;
            case 5: {
                // Same walk for types 6-8; a type below 6 reads nothing and sets the skip relative
                // to 6. Example: list 2, 7: type 2 sets skip 7-6 = 1, then type 7 skips 3 records
                // and is read into slot 43.
                int skip = levelWaveTypes[level][0] - 6;
                for (int k = 0; levelWaveTypes[level][k] != -1 && levelWaveTypes[level][k] < 9; ++k) {
                    if (levelWaveTypes[level][k] >= 6) {
                        skipRecords(skip * 3);
                        frameImages[levelWaveTypes[level][k] + 36] = new Image[3];
                        frameImages[levelWaveTypes[level][k] + 36][0] = readImage();
                        frameImages[levelWaveTypes[level][k] + 36][1] = readImage();
                        frameImages[levelWaveTypes[level][k] + 36][2] = readImage();
                    }
                    if (levelWaveTypes[level][k] >= 6) {
                        skip = levelWaveTypes[level][k + 1] - levelWaveTypes[level][k] - 1;
                    } else {
                        skip = levelWaveTypes[level][k + 1] - 6;
                    }
                }
                return false;
            }
            case 6:
                if (!closeDataFile()) {
                    for (int k = 36; k <= 65; ++k) {
                        frameImages[k] = null;
                        System.gc();
                        sleep(10L);
                    }
                    GameApp.nextSubStep = 1;
                    break;
                }
                return false;
            case 8:
                // Level 2 also needs image slot 54 from file 8.
                if (level == 2) {
                    openDataFile(8);
                    skipRecords(9);
                    frameImages[54] = new Image[3];
                    frameImages[54][0] = readImage();
                    frameImages[54][1] = readImage();
                    frameImages[54][2] = readImage();
                    if (!closeDataFile()) {
                        for (int k = 53; k <= 77; ++k) {
                            frameImages[k] = null;
                            System.gc();
                            sleep(10L);
                        }
                        GameApp.nextSubStep = 8;
                        break;
                    }
                }
                return false;
            case 10:
                openDataFile(9);
                // Each level owns backdropCount consecutive backdrop records.
                skipRecords((level - 1) * backdropCount);
                return false;
            case 11:
                for (int k = 0; k < backdropCount; ++k) {
                    backdropImages[k] = readImage();
                    // scrollOffset becomes the width of the whole panorama: the piece width times
                    // backdropCount.
                    GameApp.scrollOffset = backdropImages[k].getWidth() * backdropCount;
                }
                return false;
            case 12:
                if (!closeDataFile()) {
                    for (int k = 0; k < backdropCount; ++k) {
                        backdropImages[k] = null;
                        System.gc();
                        sleep(10L);
                    }
                    GameApp.nextSubStep = 10;
                    break;
                }
                return false;
            case 13: {
                openDataFile(12);
                skipRecords(level - 1);
                final byte[] bytes;
                if ((bytes = readBytes()) == null) {
                    GameApp.nextSubStep = 13;
                    break;
                }
                final int length = bytes.length;
                // The third byte seeds forwardSpeed; updateGame overrides it when the intro
                // starts.
                forwardSpeed = bytes[2];
                events = new int[length];
                // each event is packed in four bytes
                int slot = 0;
                for (int pos = 0; pos < length - 1; pos += 4, ++slot) {
                    // Four bytes per event: bytes 0-1 form the tick with byte 1 high, byte 2 is
                    // the type and byte 3 the argument, giving tick<<16 | type<<8 | argument.
                    // Example: 44, 1, 20, 5 give tick 300, type 20, argument 5.
                    events[slot] = (((bytes[pos] < 0) ? (bytes[pos] + 256) : bytes[pos]) << 16) + (bytes[pos + 1] << 24) + (bytes[pos + 2] << 8) + bytes[pos + 3];
                }
                if (!closeDataFile()) {
                    for (int k = 26; k <= 35; ++k) {
                        frameImages[k] = null;
                        System.gc();
                        sleep(10L);
                    }
                    GameApp.nextSubStep = 13;
                }
                Runtime.getRuntime().gc();
                return false;
            }
            case 14: {
                openDataFile(12);
                skipRecords(16 + (level - 1));
                final byte[] bytes;
                if ((bytes = readBytes()) == null) {
                    GameApp.nextSubStep = 14;
                    break;
                }
                final int length = bytes.length;
                // Five bytes per row: a 16-bit tick with the low byte first, the kind, the x
                // column and an unsigned y row. Example: 44, 1, 3, 7, -56 give tick 300, kind 3, x
                // 7, y 200.
                waveTable = new int[length / 4][4];
                int pos = 0;
                int row = 0;
                while (pos < length - 1) {
                    waveTable[row][0] = ((bytes[pos] < 0) ? (bytes[pos] + 256) : bytes[pos]) + (bytes[pos + 1] << 8);
                    waveTable[row][1] = bytes[pos + 2];
                    waveTable[row][2] = bytes[pos + 3];
                    if (bytes[pos + 4] < 0) {
                        waveTable[row][3] = bytes[pos + 4] + 256;
                    } else {
                        waveTable[row][3] = bytes[pos + 4];
                    }
                    pos += 5;
                    ++row;
                }
                if (!closeDataFile()) {
                    GameApp.nextSubStep = 14;
                }
                Runtime.getRuntime().gc();
                return false;
            }
            case 15:
                // Levels 5 and 6 take extra wave images from files 17 and 20; other levels jump to
                // the sprite frames.
                if (level != 5 && level != 6) {
                    GameApp.nextSubStep = 21;
                    break;
                }
                openDataFile(17);
                return false;
            case 16:
                if (level == 5) {
                    for (int k = 0; k < 2; ++k) {
                        frameImages[45 + k] = new Image[3];
                        frameImages[45 + k][0] = readImage();
                        frameImages[45 + k][1] = readImage();
                        frameImages[45 + k][2] = readImage();
                    }
                } else if (level == 6) {
                    skipRecords(3);
                    for (int k = 0; k < 3; ++k) {
                        frameImages[46 + k] = new Image[3];
                        frameImages[46 + k][0] = readImage();
                        frameImages[46 + k][1] = readImage();
                        frameImages[46 + k][2] = readImage();
                    }
                }
                return false;
            case 17:
                if (!closeDataFile()) {
                    // On a failed close, frees the slots of wave types 9-12 before the retry.
                    for (int k = 0; levelWaveTypes[level][k] != -1 && levelWaveTypes[level][k] < 13; ++k) {
                        if (levelWaveTypes[level][k] >= 9) {
                            frameImages[levelWaveTypes[level][k] + 36] = null;
                        }
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 15;
                    break;
                }
                return false;
            case 18:
                if (level != 5 && level != 6) {
                    GameApp.nextSubStep = 21;
                    break;
                }
                openDataFile(20);
                return false;
            case 19:
                if (level == 5) {
                    skipRecords(3);
                    for (int k = 0; k < 2; ++k) {
                        frameImages[50 + k] = new Image[3];
                        frameImages[50 + k][0] = readImage();
                        frameImages[50 + k][1] = readImage();
                        frameImages[50 + k][2] = readImage();
                    }
                } else if (level == 6) {
                    frameImages[49] = new Image[3];
                    frameImages[49][0] = readImage();
                    frameImages[49][1] = readImage();
                    frameImages[49][2] = readImage();
                    skipRecords(3);
                    for (int k = 0; k < 2; ++k) {
                        frameImages[51 + k] = new Image[3];
                        frameImages[51 + k][0] = readImage();
                        frameImages[51 + k][1] = readImage();
                        frameImages[51 + k][2] = readImage();
                    }
                }
                return false;
            case 20:
                if (!closeDataFile()) {
                    for (int k = 0; levelWaveTypes[level][k] != -1; ++k) {
                        if (levelWaveTypes[level][k] >= 13) {
                            frameImages[levelWaveTypes[level][k] + 36] = null;
                        }
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 18;
                    break;
                }
                return false;
            case 21: {
                openDataFile(13);
                int k = 0;
                int set = 13;
                // Wave frame tables start five records into file 13, one record per wave type
                // below 9, walked with gap-based skips.
                int skip = 5 + levelWaveTypes[level][0];
                while (levelWaveTypes[level][k] != -1 && levelWaveTypes[level][k] < 9) {
                    skipRecords(skip);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.nextSubStep = 21;
                        break;
                    }
                    final int length = bytes.length;
                    spriteSets[set] = new Frame[length / 6];
                    for (int pos = 0; pos < length - 3; pos += 6) {
                        spriteSets[set][pos / 6] = new Frame();
                        // Each frame points at the wave's image slot (type + 36), and the stored
                        // sizes are halved.
                        spriteSets[set][pos / 6].set(levelWaveTypes[level][k] + 36, set, bytes[pos + 2] / 2, bytes[pos + 3] / 2, bytes[pos + 4] / 2, bytes[pos + 5] / 2);
                    }
                    skip = levelWaveTypes[level][k + 1] - levelWaveTypes[level][k] - 1;
                    ++k;
                    ++set;
                }
                if (!closeDataFile()) {
                    GameApp.nextSubStep = 21;
                }
                return false;
            }
            case 22:
                // Level 4 reads no enemy images from file 4.
                if (level == 4) {
                    GameApp.nextSubStep = 25;
                    break;
                }
                openDataFile(4);
                return false;
            case 23: {
                int slot = 26;
                int k = 0;
                // Enemy types below 10 come from file 4 into slots from 26, one slot per list
                // entry, with the same gap-based skips as the wave images.
                int skip = levelEnemyTypes[level][0];
                while (levelEnemyTypes[level][k] != -1 && levelEnemyTypes[level][k] < 10) {
                    skipRecords(skip * 3);
                    frameImages[slot] = new Image[3];
                    frameImages[slot][0] = readImage();
                    frameImages[slot][1] = readImage();
                    frameImages[slot][2] = readImage();
                    skip = levelEnemyTypes[level][k + 1] - levelEnemyTypes[level][k] - 1;
                    ++k;
                    ++slot;
                }
                return false;
            }
            case 24:
                if (!closeDataFile()) {
                    for (int k = 26; k <= 35; ++k) {
                        frameImages[k] = null;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 22;
                    break;
                }
                return false;
            case 25: {
                int set;
                int k = 0;
                for (set = 3; levelEnemyTypes[level][k] != -1; ++k, ++set) {
                    // Each enemy gets a one-frame set 3+k on image slot 26+k, sized at half its
                    // stat width and height.
                    spriteSets[set] = new Frame[1];
                    (spriteSets[set][0] = new Frame()).set(26 + k, set, 0, 0, enemyStats[levelEnemyTypes[level][k]][0] / 2, enemyStats[levelEnemyTypes[level][k]][1] / 2);
                }
                openDataFile(14);
                int m = 0;
                int anim = 66;
                // Wave animations start at record 65 + first type - 12 in file 14; animation 66+m
                // gets 36+m as its second frame field.
                int skip = 65 + levelWaveTypes[level][0] - 12;
                while (levelWaveTypes[level][m] != -1 && levelWaveTypes[level][m] < 9) {
                    skipRecords(skip);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.nextSubStep = 25;
                        break;
                    }
                    final int length = bytes.length;
                    unitAnimations[anim].loopCount = bytes[0];
                    unitAnimations[anim].allocate((length - 3) / 5);
                    for (int pos = 0; pos < length - 5; pos += 5) {
                        unitAnimations[anim].setFrame(pos / 5, 36 + m, bytes[pos + 4], bytes[pos + 5], bytes[pos + 6], bytes[pos + 7]);
                    }
                    skip = levelWaveTypes[level][m + 1] - levelWaveTypes[level][m] - 1;
                    ++m;
                    ++anim;
                }
                return false;
            }
            case 26: {
                if (!closeDataFile()) {
                    GameApp.nextSubStep = 25;
                }
                int k = 0;
                // Enemies get one-frame animations from 56.
                int anim = 56;
                while (levelEnemyTypes[level][k] != -1) {
                    unitAnimations[anim].allocate(1);
                    unitAnimations[anim].setFrame(0, 25 + k, 0, 0, 0, 1);
                    ++k;
                    ++anim;
                }
                return false;
            }
            case 27:
                openDataFile(5);
                return false;
            case 28: {
                int slot = 26;
                int k = 0;
                // Types 10 and up come from file 5. The slot number advances for every entry, so
                // each type keeps the slot that its position in the list gives it.
                for (int skip = levelEnemyTypes[level][0] - 10; levelEnemyTypes[level][k] != -1; ++k) {
                    if (levelEnemyTypes[level][k] >= 10) {
                        skipRecords(skip * 3);
                        frameImages[slot] = new Image[3];
                        frameImages[slot][0] = readImage();
                        frameImages[slot][1] = readImage();
                        frameImages[slot][2] = readImage();
                    }
                    if (levelEnemyTypes[level][k] >= 10) {
                        skip = levelEnemyTypes[level][k + 1] - levelEnemyTypes[level][k] - 1;
                    } else {
                        skip = levelEnemyTypes[level][k + 1] - 10;
                    }
                    ++slot;
                }
                return false;
            }
            case 29:
                if (!closeDataFile()) {
                    for (int k = 26; k <= 35; ++k) {
                        frameImages[k] = null;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 27;
                    break;
                }
                return false;
            case 30:
                // Boss images from file 6 serve levels 1-3 only.
                if (level > 3) {
                    GameApp.nextSubStep = 34;
                    break;
                }
                openDataFile(6);
                return false;
            case 31: {
                int slot = 53;
                // Level 1's boss fills 24 slots from 53; levels 2 and 3 take one slot after
                // skipping 72 or 54 records.
                if (level == 1) {
                    int count = 0;
                    while (count < 24) {
                        frameImages[slot] = new Image[3];
                        frameImages[slot][0] = readImage();
                        frameImages[slot][1] = readImage();
                        frameImages[slot][2] = readImage();
                        ++count;
                        ++slot;
                    }
                } else if (level == 2) {
                    skipRecords(72);
                    frameImages[53] = new Image[3];
                    frameImages[53][0] = readImage();
                    frameImages[53][1] = readImage();
                    frameImages[53][2] = readImage();
                } else if (level == 3) {
                    skipRecords(54);
                    frameImages[53] = new Image[3];
                    frameImages[53][0] = readImage();
                    frameImages[53][1] = readImage();
                    frameImages[53][2] = readImage();
                }
                return false;
            }
            case 32:
                if (!closeDataFile()) {
                    int k = 0;
                    int slot = 53;
                    // On failure, frees the slots of parts numbered below 26 before the retry.
                    while (bossParts[level - 1][k] != -1 && bossParts[level - 1][k] < 26) {
                        frameImages[slot] = null;
                        ++k;
                        ++slot;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 30;
                    break;
                }
                return false;
            case 34:
                if (level != 3 && level != 5) {
                    GameApp.nextSubStep = 37;
                    break;
                }
                // Rendering stays off while this file is open.
                skipRender = true;
                openDataFile(7);
                return false;
            case 35: {
                int slot = 53;
                if (level == 3) {
                    int next = 54;
                    // Level 3 fills slots 54-65 from file 7; level 5 fills slots 53-54 after 36
                    // records.
                    for (int count = 1; count < 13; ++count) {
                        frameImages[next] = new Image[3];
                        frameImages[next][0] = readImage();
                        frameImages[next][1] = readImage();
                        frameImages[next][2] = readImage();
                        ++next;
                    }
                } else if (level == 5) {
                    skipRecords(36);
                    for (int count = 0; count < 2; ++count) {
                        frameImages[slot] = new Image[3];
                        frameImages[slot][0] = readImage();
                        frameImages[slot][1] = readImage();
                        frameImages[slot][2] = readImage();
                        ++slot;
                    }
                }
                return false;
            }
            case 36:
                if (!closeDataFile()) {
                    int k = 0;
                    int slot = 53;
                    while (bossParts[level - 1][k] != -1 && bossParts[level - 1][k] < 42) {
                        if (bossParts[level - 1][k] >= 26) {
                            frameImages[slot] = null;
                        }
                        ++k;
                        ++slot;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 34;
                }
                // Rendering resumes whether or not the close succeeded.
                skipRender = false;
                return false;
            case 37:
                // Level 4's boss uses slot 53 from file 17, then slot 54 from file 20.
                if (level == 4) {
                    openDataFile(17);
                    return false;
                }
                GameApp.nextSubStep = 44;
                break;
            case 38:
                frameImages[53] = new Image[3];
                frameImages[53][0] = readImage();
                frameImages[53][1] = readImage();
                frameImages[53][2] = readImage();
                return false;
            case 39:
                if (!closeDataFile()) {
                    frameImages[53] = null;
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 37;
                    break;
                }
                return false;
            case 40:
                openDataFile(20);
                return false;
            case 41:
                skipRecords(3);
                frameImages[54] = new Image[3];
                frameImages[54][0] = readImage();
                frameImages[54][1] = readImage();
                frameImages[54][2] = readImage();
                return false;
            case 42:
                if (!closeDataFile()) {
                    frameImages[54] = null;
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 40;
                    break;
                }
                return false;
            case 44:
                // Loads the intro track into player 0 and the level's track into player 1; the
                // last stage loads neither here.
                if (level != GameApp.stageCount) {
                    loadMidi(0, 2);
                    loadMidi(1, levelMusic[level - 1]);
                    return false;
                }
                return false;
            case 46:
                // Level 6 boss images come from file 19; only sizes 1 and 2 are read.
                if (level == 6) {
                    openDataFile(19);
                    return false;
                }
                GameApp.nextSubStep = 49;
                break;
            case 47: {
                int slot = 53;
                for (int count = 0; count < 13; ++count) {
                    frameImages[slot] = new Image[3];
                    frameImages[slot][1] = readImage();
                    frameImages[slot][2] = readImage();
                    ++slot;
                }
                return false;
            }
            case 48:
                if (!closeDataFile()) {
                    int k = 0;
                    int slot = 53;
                    while (bossParts[level - 1][k] != -1) {
                        if (bossParts[level - 1][k] >= 42) {
                            frameImages[slot] = null;
                        }
                        ++k;
                        ++slot;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.nextSubStep = 46;
                    break;
                }
                return false;
            case 49: {
                openDataFile(16);
                skipRecords(level - 1);
                final byte[] bytes;
                if ((bytes = readBytes()) == null) {
                    GameApp.nextSubStep = 49;
                    break;
                }
                final int length = bytes.length;
                // The first record is both the start and the live sky ramp; the second is the ramp
                // runPhase fades toward.
                skyColorsFrom = new int[length];
                skyColors = new int[length];
                skyColorsTo = new int[length];
                int k = 0;
                while (k < length) {
                    if (bytes[k] < 0) {
                        skyColorsFrom[k] = 256 + bytes[k];
                        skyColors[k] = 256 + bytes[k];
                    } else {
                        skyColorsFrom[k] = bytes[k];
                        skyColors[k] = bytes[k];
                    }
                    ++k;
                }
                final byte[] moreBytes;
                if ((moreBytes = readBytes()) == null) {
                    GameApp.nextSubStep = 49;
                    break;
                }
                final int moreLength = moreBytes.length;
                int m = 0;
                while (m < moreLength) {
                    if (moreBytes[m] < 0) {
                        skyColorsTo[m] = 256 + moreBytes[m];
                    } else {
                        skyColorsTo[m] = moreBytes[m];
                    }
                    ++m;
                }
                if (closeDataFile()) {
                    return false;
                }
                GameApp.nextSubStep = 49;
                return false;
            }
            case 50: {
                int k = 0;
                int set = 43;
                // One-frame sets from 43, one per boss part, at half the stored part size.
                while (bossParts[level - 1][k] != -1) {
                    spriteSets[set] = new Frame[1];
                    (spriteSets[set][0] = new Frame()).set(53 + k, set, 0, 0, bossPartStats[level - 1][k][0] / 2, bossPartStats[level - 1][k][1] / 2);
                    ++k;
                    ++set;
                }
                return false;
            }
            case 51:
                if (level == 2) {
                    openDataFile(13);
                    int frameId = 0;
                    skipRecords(8);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.nextSubStep = 51;
                        break;
                    }
                    final int length = bytes.length;
                    // Stage 2 replaces set 44 with a multi-frame table on image slot 54.
                    spriteSets[44] = new Frame[length / 6];
                    for (int pos = 0; pos < length - 3; pos += 6) {
                        spriteSets[44][pos / 6] = new Frame();
                        spriteSets[44][pos / 6].set(54, frameId, bytes[pos + 2] / 2, bytes[pos + 3] / 2, bytes[pos + 4] / 2, bytes[pos + 5] / 2);
                        ++frameId;
                    }
                    if (closeDataFile()) {
                        return false;
                    }
                    GameApp.nextSubStep = 51;
                    return false;
                } else {
                    return false;
                }
            case 52: {
                int k = 0;
                int anim = 96;
                // One-frame animations from 96 for the boss parts.
                while (bossParts[level - 1][k] != -1) {
                    unitAnimations[anim].allocate(1);
                    unitAnimations[anim].setFrame(0, 53 + k, 0, 0, 0, 1);
                    ++k;
                    ++anim;
                }
                return false;
            }
            case 53:
                if (level == 2) {
                    openDataFile(14);
                    skipRecords(56);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.nextSubStep = 53;
                        break;
                    }
                    final int length = bytes.length;
                    // Stage 2 replaces animation 97 with a full sequence on image slot 54.
                    unitAnimations[97].loopCount = bytes[0];
                    unitAnimations[97].allocate((length - 3) / 5);
                    for (int pos = 0; pos < length - 5; pos += 5) {
                        unitAnimations[97].setFrame(pos / 5, 54, bytes[pos + 4], bytes[pos + 5], bytes[pos + 6], bytes[pos + 7]);
                    }
                    if (closeDataFile()) {
                        return false;
                    }
                    GameApp.nextSubStep = 53;
                    return false;
                } else {
                    return false;
                }
            case 54: {
                int k = 0;
                int set = 13;
                while (levelWaveTypes[level][k] != -1) {
                    // Wave types 9 and up get set 13+k sized from waveTypeSizes; the set has two
                    // entries and only [0] is filled.
                    if (levelWaveTypes[level][k] >= 9) {
                        spriteSets[set] = new Frame[2];
                        (spriteSets[set][0] = new Frame()).set(36 + levelWaveTypes[level][k], set, 0, 0, waveTypeSizes[levelWaveTypes[level][k] - 9][0] / 2, waveTypeSizes[levelWaveTypes[level][k] - 9][1] / 2);
                    }
                    ++k;
                    ++set;
                }
                return false;
            }
            case 55: {
                int k = 0;
                int anim = 66;
                while (levelWaveTypes[level][k] != -1) {
                    if (levelWaveTypes[level][k] >= 9) {
                        unitAnimations[anim].allocate(1);
                        // They also get a one-frame animation 66+k.
                        unitAnimations[anim].setFrame(0, 36 + k, 0, 0, 0, 1);
                    }
                    ++k;
                    ++anim;
                }
                return false;
            }
            case 57:
                // Done: the keys are cleared so nothing fires on the first frame, and the step
                // counter restarts.
                GameApp.keyBitsNext = 0;
                GameApp.keyBits = 0;
                System.gc();
                sleep(10L);
                GameApp.nextSubStep = 0;
                return true;
            case 58:
                GameApp.nextSubStep = 0;
                return true;
            default:
                break;
        }
        return false;
    }

	/**
	 * Cursor row inside sub-screens and yes/no prompts.
	 */
	public static int subMenuIndex;
	/**
	 * Raw code of the last key pressed, kept for the cheat entry.
	 */
	private static int lastKey;
	/**
	 * Boss rush loader: frees the stage images, then loads only the boss images, music, part
	 * frames and animations for bossLevel, one step per tick. It mirrors the boss steps of
	 * loadLevelStep with lower step numbers; steps 1, 3, 16 and 17 do nothing, and only step 23
	 * returns true.
	 */
	public static final boolean loadBossRush(int bossLevel)
	{
		int off = 0;
		int slot2 = 0;
		++nextSubStep;
		switch (subStep)
		{
		case 0:
			for (off = 0; off < 2; ++off)
			{
				// Both music players are closed before the rush track is loaded.
				closePlayer(off);
			}

			for (off = 26; off <= 77; ++off)
			{
				frameImages[off] = null;
			}

			System.gc();
			sleep(10L);
			break;
		case 2:
			// Level 2's boss also needs slot 54 from file 8.
			if (bossLevel == 2)
			{
				openDataFile(8);
				skipRecords(9);
				frameImages[54] = new Image[3];
				frameImages[54][0] = readImage();
				frameImages[54][1] = readImage();
				frameImages[54][2] = readImage();

				// A failed close frees slots 53-77 and repeats the step.
				if (!closeDataFile())
				{
					for (off = 53; off <= 77; ++off)
					{
						frameImages[off] = null;
					}

					System.gc();
					sleep(10L);
					nextSubStep = 2;
				}
			}

			break;
		case 4:
			// Levels 1-3 read boss images from file 6; other levels skip to step 7.
			if (bossLevel == 1 || bossLevel == 2 || bossLevel == 3)
			{
				openDataFile(6);
			}
			else
			{
				nextSubStep = 7;
			}

			break;
		case 5:
			int imageSlot = 53;

			if (bossLevel == 1)
			{
				for (slot2 = 0; slot2 < 24; ++slot2)
				{
					frameImages[imageSlot] = new Image[3];
					frameImages[imageSlot][0] = readImage();
					frameImages[imageSlot][1] = readImage();
					frameImages[imageSlot][2] = readImage();
					++imageSlot;
				}
			}
			else if (bossLevel == 2)
			{
				skipRecords(72);
				frameImages[53] = new Image[3];
				frameImages[53][0] = readImage();
				frameImages[53][1] = readImage();
				frameImages[53][2] = readImage();
			}
			else if (bossLevel == 3)
			{
				skipRecords(54);
				frameImages[53] = new Image[3];
				frameImages[53][0] = readImage();
				frameImages[53][1] = readImage();
				frameImages[53][2] = readImage();
			}

			break;
		case 6:
			// A failed close frees the boss slots and rewinds to reopen file 6.
			if (!closeDataFile())
			{
				for (off = 53; off <= 77; ++off)
				{
					frameImages[off] = null;
				}

				System.gc();
				sleep(10L);
				nextSubStep = 4;
			}

			break;
		case 7:
			// Levels 3 and 5 use file 7; other levels skip to step 10.
			if (bossLevel == 3 || bossLevel == 5)
			{
				openDataFile(7);
			}
			else
			{
				nextSubStep = 10;
			}

			break;
		case 8:
			off = 53;
			int slot = 54;
			int off3;

			// Any level other than 5 fills slots 54-65, as level 3 does.
			if (bossLevel != 5)
			{
				for (off3 = 1; off3 < 13; ++off3)
				{
					frameImages[slot] = new Image[3];
					frameImages[slot][0] = readImage();
					frameImages[slot][1] = readImage();
					frameImages[slot][2] = readImage();
					++slot;
				}
			}
			else if (bossLevel == 5)
			{
				skipRecords(36);

				for (off3 = 0; off3 < 2; ++off3)
				{
					frameImages[off] = new Image[3];
					frameImages[off][0] = readImage();
					frameImages[off][1] = readImage();
					frameImages[off][2] = readImage();
					++off;
				}
			}

			break;
		case 9:
			if (!closeDataFile())
			{
				for (off = 53; off <= 77; ++off)
				{
					frameImages[off] = null;
				}

				System.gc();
				sleep(10L);
				nextSubStep = 7;
			}

			break;
		case 10:
			// Level 4 uses files 17 and 20; other levels skip to the music step.
			if (bossLevel == 4)
			{
				openDataFile(17);
			}
			else
			{
				nextSubStep = 17;
			}

			break;
		case 11:
			frameImages[53] = new Image[3];
			frameImages[53][0] = readImage();
			frameImages[53][1] = readImage();
			frameImages[53][2] = readImage();
			break;
		case 12:
			if (!closeDataFile())
			{
				frameImages[53] = null;
				nextSubStep = 10;
			}

			break;
		case 13:
			openDataFile(20);
			break;
		case 14:
			skipRecords(3);
			frameImages[54] = new Image[3];
			frameImages[54][0] = readImage();
			frameImages[54][1] = readImage();
			frameImages[54][2] = readImage();
			break;
		case 15:
			if (!closeDataFile())
			{
				frameImages[54] = null;
				nextSubStep = 13;
			}

			break;
		case 18:
			// The track comes from the rush order rather than from bossLevel.
			loadMidi(0, levelMusic[bossRushOrder[bossRushIndex] - 1]);
			break;
		case 19:
			int off4 = 0;
			int set = 43;

			while (bossParts[bossLevel - 1][off4] != -1)
			{
				spriteSets[set] = new Frame[2];
				spriteSets[set][0] = new Frame();
				// Unlike the stage loader, part sizes here are also scaled by scalePercent.
				spriteSets[set][0].set(53 + off4, set, 0, 0, bossPartStats[bossLevel - 1][off4][0] / 2 * scalePercent / 100, bossPartStats[bossLevel - 1][off4][1] / 2 * scalePercent / 100);
				++off4;
				++set;
			}

			break;
		case 20:
			int slot3;

			if (bossLevel == 2)
			{
				openDataFile(13);
				slot3 = 0;
				skipRecords(8);
				byte[] bytes;

				if ((bytes = readBytes()) == null)
				{
					nextSubStep = 20;
					break;
				}

				int size = bytes.length;
				spriteSets[44] = new Frame[size / 6];

				for (off4 = 0; off4 < size - 3; off4 += 6)
				{
					spriteSets[44][off4 / 6] = new Frame();
					spriteSets[44][off4 / 6].set(54, slot3, bytes[off4 + 2] / 2, bytes[off4 + 3] / 2, bytes[off4 + 4] / 2, bytes[off4 + 5] / 2);
					++slot3;
				}

				if (!closeDataFile())
				{
					nextSubStep = 20;
				}
			}

			break;
		case 21:
			slot3 = 0;
			int anim = 96;

			while (bossParts[bossLevel - 1][slot3] != -1)
			{
				unitAnimations[anim].allocate(1);
				unitAnimations[anim].setFrame(0, 53 + slot3, 0, 0, 0, 1);
				++slot3;
				++anim;
			}

			break;
		case 22:
			if (bossLevel == 2)
			{
				openDataFile(14);
				skipRecords(56);
				byte[] bytes;

				if ((bytes = readBytes()) == null)
				{
					nextSubStep = 22;
					break;
				}

				int size = bytes.length;
				unitAnimations[97].loopCount = bytes[0];
				unitAnimations[97].allocate((size - 3) / 5);

				for (slot3 = 0; slot3 < size - 5; slot3 += 5)
				{
					unitAnimations[97].setFrame(slot3 / 5, 54, bytes[slot3 + 4], bytes[slot3 + 5], bytes[slot3 + 6], bytes[slot3 + 7]);
				}

				if (!closeDataFile())
				{
					nextSubStep = 22;
				}
			}

			break;
		case 23:
			// Done: rendering resumes, keys are cleared and the step counter restarts.
			skipRender = false;
			keyBitsNext = 0;
			keyBits = 0;
			System.gc();
			sleep(10L);
			nextSubStep = 0;
			return true;
		case 1:
		case 3:
		case 16:
		case 17:
		}

		return false;
	}

	public static final void resetAnimations()
	{
		// Every sequence is reset, whether or not the current level used it.
		for (int i = 0; i < 121; ++i)
		{
			unitAnimations[i].reset();
		}

	}

	public static final void resetUnits()
	{
		// Resets all 128 actors, which frees every pool slot.
		for (int i = 0; i < 128; ++i)
		{
			units[i].reset();
		}

	}

	/**
	 * Menu logic for gameState 4, by subState: 0 set-up, 1 title, 2 main menu, 3 settings, 4 high
	 * scores, 5 help, 6 about, 7 quit prompt. After the switch, the lead menu actor flies in and
	 * the three menu actors animate every tick.
	 */
	public static final void updateMenu()
	{
		int[] xPositions;
		int[] yPositions;
		int newFrame;

		++nextSubStep;

		switch (subState)
		{
		case 0:
			mainMenuIndex = 0;
			score = 0;
			level = 1;

			if (continueAvailable)
			{
				// Continue starts at the saved stage.
				level = currentStage;
			}

			// Offsets that place the second and third menu actors around the first.
			xPositions = new int[]
			{
				0, 32, -27
			};
			yPositions = new int[]
			{
				0, -73, -61
			};

			// Actor 0 starts far away (z 4200) and closes in at the end of every tick.
			units[0].init(0, 0, 0, xPositions[0], 4200 + yPositions[0], 800, spriteSets[0][unitAnimations[0].frames[0]].width, spriteSets[0][unitAnimations[0].frames[0]].height, 0, 0, 0);
			units[1].init(0, 0, 1, 80 + xPositions[1], -101 + yPositions[1], 1, spriteSets[0][unitAnimations[1].frames[1]].width, spriteSets[0][unitAnimations[1].frames[1]].height, 0, 0, 0);
			units[2].init(0, 0, 2, -71 + xPositions[2], -78 + yPositions[2], 1, spriteSets[0][unitAnimations[2].frames[2]].width, spriteSets[0][unitAnimations[2].frames[2]].height, 0, 0, 0);

			drawWorld = true;
			nextSubState = 1;
			break;
		case 1:
			if (keysPressed != 0)
			{
				nextSubState = 2;
			}

			break;
		case 2:
			labels = null;

			// 0x1004 is the up key or key 2, as keyDown sets them. Moving up wraps from the first
			// row to the last and steps over Continue when it is disabled.
			if ((keysPressed & 0x1004) != 0)
			{
				--mainMenuIndex;

				if (mainMenuIndex < 0)
				{
					mainMenuIndex = 6;
				}

				if (!continueAvailable && mainMenuIndex == 1)
				{
					--mainMenuIndex;
				}
			}

			// 0x8100 is down or key 8; the index wraps modulo the seven rows.
			if ((keysPressed & 0x8100) != 0)
			{
				++mainMenuIndex;
				mainMenuIndex %= 7;

				if (!continueAvailable && mainMenuIndex == 1)
				{
					++mainMenuIndex;
				}
			}

			// With cheats on, left or right (0x2010, 0x4040) on New Game cycle the start level
			// through 1 to stageCount-1.
			if (cheatsOn)
			{
				if ((keysPressed & 0x2010) != 0 && mainMenuIndex == 0)
				{
					--level;

					if (level <= 0)
					{
						level = stageCount - 1;
					}
				}

				if ((keysPressed & 0x4040) != 0 && mainMenuIndex == 0)
				{
					++level;

					if (level > stageCount - 1)
					{
						level = 1;
					}
				}
			}

			// 0x10020 is select or key 5.
			if ((keysPressed & 0x10020) != 0)
			{
				switch (mainMenuIndex)
				{
				case 0:
				case 1:
					// With cheats the game starts at the chosen level; otherwise New Game resets
					// to stage 1 and disables Continue.
					if (cheatsOn)
					{
						currentStage = level;
					}
					else if (mainMenuIndex == 0)
					{
						continueAvailable = false;
						currentStage = 1;
						level = 1;
					}

					if (mainMenuIndex == 1)
					{
						// Continue is capped below stageCount, the boss rush.
						if (currentStage >= stageCount)
						{
							currentStage = stageCount - 1;
						}

						level = currentStage;
					}

					paused = false;

					// Frees the menu actors' image slots before the stage loader refills them.
					for (int i = 0; i < 3; ++i)
					{
						frameImages[i] = null;
					}

					resetUnits();
					drawWorld = false;
					nextState = 5;
					nextSubState = nextSubStep = 0;
					break;
				case 2:
					subMenuIndex = 0;
					nextSubState = 3;
					break;
				case 3:
					nextSubState = 4;
					subMenuIndex = 0;
					break;
				case 4:
					labels = new String[10];
					labels[0] = "5\u952e\u2026\u2026\u5c04\u51fb";
					labels[1] = "1\u952e\u2026\u2026\u5411\u5de6\u4e0a\u65b9\u79fb\u52a8";
					labels[2] = "2\u952e\u2026\u2026\u5411\u6b63\u4e0a\u65b9\u79fb\u52a8";
					labels[3] = "3\u952e\u2026\u2026\u5411\u53f3\u4e0a\u65b9\u79fb\u52a8";
					labels[4] = "4\u952e\u2026\u2026\u5411\u6b63\u5de6\u65b9\u79fb\u52a8";
					labels[5] = "6\u952e\u2026\u2026\u5411\u6b63\u53f3\u65b9\u79fb\u52a8";
					labels[6] = "7\u952e\u2026\u2026\u5411\u5de6\u4e0b\u65b9\u79fb\u52a8";
					labels[7] = "8\u952e\u2026\u2026\u5411\u6b63\u4e0b\u65b9\u79fb\u52a8";
					labels[8] = "9\u952e\u2026\u2026\u5411\u53f3\u4e0b\u65b9\u79fb\u52a8";
					labels[9] = "0\u952e\u2026\u2026\u58f0\u97f3\u201c\u5f00\u201d/\u201c\u5173\u201d";

					subMenuIndex = 0;
					nextSubState = 5;
					break;
				case 5:
					cheatIndex = 0;
					nextSubState = 6;
					break;
				case 6:
					// The quit prompt preselects the second choice.
					subMenuIndex = 1;
					nextSubState = 7;
					break;
				}
			}

			break;

		case 7:
			switch (pollChoice())
			{
			case 0:
				// pollChoice gives 0 for the first choice, 1 for the second and -1 while
				// undecided.
				quit = true;
				break;
			case 1:
				nextSubState = 2;
				break;
			}

			break;
		case 3:
		case 4:
		case 5:
		case 6:
			if (subState == 6)
			{
				// entering CHEAT_ALLKEYS on this screen toggles the cheats
				if ((lastKey == -5 || lastKey == 53 || lastKey == -20) && cheatIndex == 0)
				{
					// A select key (53 is Canvas.KEY_NUM5) is dropped while nothing has matched,
					// so the press that opened the screen does not break the sequence.
					lastKey = 0;
				}

				if (cheatIndex < 6)
				{
					if (lastKey != 0)
					{
						// A wrong key restarts the match from the first entry.
						if (CHEAT_ALLKEYS[cheatIndex] == lastKey)
						{
							++cheatIndex;
						}
						else
						{
							cheatIndex = 0;
						}

						lastKey = 0;
					}
				}
				else
				{
					// All six matched: toggles cheats, turns infinite lives off and shows the
					// notice.
					cheatsOn = !cheatsOn;
					infiniteLives = false;
					showCheatNotice = true;
					cheatIndex = 0;
				}
			}

			// 0x20010020 adds the left soft key bit to select and key 5. In settings, select only
			// leaves from the third row (back), which also saves; the soft key leaves at once.
			if ((keysPressed & 0x20010020) != 0) {
				if (subState != 3 || subState == 3 && subMenuIndex == 2 || (keysPressed & 0x20000000) != 0) {
					if (subState == 3 && subMenuIndex == 2) {
						saveConfig();
					}

					nextSubState = 2;
					break;
				}

				// In settings, a select on another row falls through to toggle that option below.
				cheatIndex = 0;
			}

			switch (subState) {
			case 3:
				// Select toggles sound on row 0 and auto fire on row 1.
				if ((keysPressed & 0x10020) != 0) {
					switch (subMenuIndex) {
					case 0:
						soundOn = !soundOn;
						break;
					case 1:
						autoFire = !autoFire;
						break;
					}
				}

				// Three rows, wrapping at both ends.
				if ((keysPressed & 0x1004) != 0) {
					--subMenuIndex;
					if (subMenuIndex < 0) {
						subMenuIndex = 2;
					}
				} else if ((keysPressed & 0x8100) != 0) {
					++subMenuIndex;
					if (subMenuIndex > 2) {
						subMenuIndex = 0;
					}
				}
				break;
			case 5:
				if ((keysPressed & 0x1004) != 0) {
					--subMenuIndex;
					if (subMenuIndex < 0) {
						subMenuIndex = 0;
					}
				} else if ((keysPressed & 0x8100) != 0) {
					++subMenuIndex;
					// Help scrolls by rows, clamped so that the last page stays full. Example: 10
					// labels with 6 visible rows allow positions 0-4.
					if (subMenuIndex > labels.length - menuRows) {
						subMenuIndex = labels.length - menuRows;
					}
				}
			}
			break;
		}
		// The lead actor approaches 10 per tick until z 100; from 4200 that takes 410 ticks.
		if (units[0].position.z > 100) {
			(units[0]).position.z -= 10;
		} else {
			(units[0]).position.z = 100;
		}

		for (int i = 0; i < 3; ++i) {
			if (!units[i].animDone) {
				++units[i].frameTime;
				// nextFrame returns the next frame, 0 on a wrap (counted as a loop) or -1 once the
				// sequence is over, which parks the actor on frame 0.
				if ((newFrame = unitAnimations[i].nextFrame(units[i].animFrame, units[i].frameTime, units[i].loops)) != units[i].animFrame && newFrame == 0) {
					units[i].animFrame = newFrame;
					units[i].frameTime = 0;
					++units[i].loops;
				} else if (newFrame != units[i].animFrame) {
					units[i].animFrame = newFrame;
					units[i].frameTime = 0;
				}

				if (units[i].animFrame == -1) {
					units[i].animFrame = 0;
					units[i].frameTime = 0;
					units[i].animDone = true;
				}
			}
		}
	}

	/**
	 * White rectangle with a teal fill inset by border on every side. It draws through
	 * GameApp.graphics.
	 */
	public static final void drawBorderedRect(Graphics graphics, int x, int y, int w, int h, int border) {
		GameApp.graphics.setColor(16777215);
		GameApp.graphics.fillRect(x, y, w, h);
		GameApp.graphics.setColor(32896);
		GameApp.graphics.fillRect(x + border, y + border, w - border * 2, h - border * 2);
	}

	public static final void drawSplash() {
		graphics.setColor(16777215);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		// Splash image subStep (0 or 1, from advanceScreen) is centred; anchor 3 is
		// HCENTER|VCENTER.
		graphics.drawImage(images[subStep], centerX, centerY, 3);
	}

	public static final void drawFrame(int x, int y, int index, int anchor) {
		// Frame 88+index of sprite set 2, drawn from image slot 25: here 0 and 1 are the help
		// arrows and 3 the menu cursor.
		Frame frame = spriteSets[2][88 + index];
		Input.drawRegion(graphics, frameImages[25][0], frame.srcX, frame.srcY, frame.width, frame.height, Input.TRANS_NONE, x, y, anchor, false);
	}


	/**
	 * Scroll position into the panorama; updateBackgroundScroll wraps it.
	 */
	public static int bgOffsetX;

	/**
	 * Sideways slide of the floor and ceiling lines.
	 */
	public static int groundOffsetX;

	public static int bonusScore;

	/**
	 * Clock shared by the timeline, the wave schedule and the boss script.
	 */
	public static int timelineTick;

	public static int countdown;

	public static int gateTimer;

	/**
	 * Draws the menu for the committed subState: grey background, black bottom bar with a hint,
	 * the menu picture, the three flying actors, then the box for the current screen.
	 */
	public static final void drawMenu() {
		graphics.setFont(font);
		int fontHeight = graphics.getFont().getHeight();
		int offsetY = 0;

		int padding = fontHeight / 3;

		// Largura da caixa
		int menuBoxW = screenWidth * 90 / 100;

		// Altura total da caixa
		int menuBoxH = fontHeight * 8 + padding * 2;

		// Caixa menor para a confirmacao
		if (subState == 7) {
			menuBoxW = screenWidth * 60 / 100;
			menuBoxH = fontHeight * 4 + padding * 2;
		}

		// Pos Caixa
		int menuBoxX = (screenWidth - menuBoxW) / 2;
		int menuBoxY = (screenHeight - menuBoxH) / 2 + 10;

		graphics.setColor(0x636163);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		graphics.setColor(0x000000);
		graphics.fillRect(0, screenHeight - bottomBarHeight, screenWidth, bottomBarHeight);
		graphics.setColor(0xffffff);
		if (subState != 0 && subState != 1) {
			// The hint changes on the list screens 4-6, which can only go back.
			String startText = "按“5”键" + (subState >= 4 && subState <= 6 ? "返回" : "选择");
			graphics.drawString(startText, centerX, screenHeight - bottomBarHeight / 2 - fontHeight / 2, Graphics.HCENTER | Graphics.TOP);
		}

		graphics.drawImage(backdropImages[0], centerX, screenHeight - bottomBarHeight, Graphics.HCENTER | Graphics.BOTTOM);

		if (drawWorld) {

			for (int i = 0; i < 3; i++) {
				if (!units[i].detached) {
					// Menu actors are projected around the screen centre by dividing by depth.
					int posX = centerX + units[i].position.x / units[i].position.z;
					int posY = units[i].position.y / units[i].position.z;

					sizeIndex = 0;
					// Only the lead actor changes size: z up to 250 uses size 0, up to 570 size 1,
					// beyond that size 2.
					if (i == 0) {
						if (units[i].position.z > 100
								&& units[i].position.z <= 250)
							sizeIndex = 0;
						else if (units[i].position.z <= 570
								&& units[i].position.z > 250)
							sizeIndex = 1;
						else if (units[i].position.z > 570)
							sizeIndex = 2;
					}

					// Anchor 10 is VCENTER|RIGHT, 6 is VCENTER|LEFT and 3 is centred.
					int anchor = (i == 1) ? 10 : ((i == 2) ? 6 : 3);
					int texId = unitAnimations[units[i].animation].frames[units[i].animFrame];

					Frame fi = spriteSets[units[i].spriteSet][texId];

					// Image slot 2 is a single picture placed against the bottom bar. For slots 0
					// and 1 the stored rectangle is rescaled by (4 - size)*135/552 across and (4 -
					// size)*176/696 down. Example: srcX 100 at size 1 becomes 100*3*135/552 = 73.
					if (fi.imageIndex == 2) {
						Input.drawRegion(graphics, frameImages[fi.imageIndex][0],
								fi.srcX, fi.srcY, fi.width, fi.height, units[i].transform,
								posX, screenHeight + posY - bottomBarHeight, anchor, false);
					} else if (fi.imageIndex == 0 || fi.imageIndex == 1) {
						// Source rectangle scaled to the image of the chosen size
						Input.drawRegion(graphics,
								frameImages[fi.imageIndex][sizeIndex],
								fi.srcX * (4 - sizeIndex) * 135 / 552,
								fi.srcY * (4 - sizeIndex) * 176 / 696,
								fi.width * (4 - sizeIndex) * 135 / 552,
								fi.height * (4 - sizeIndex) * 176 / 696,
								units[i].transform, posX, posY,
								anchor, false);

					}
				}
			}
		}

		// ===========================================================================================
		// Desenhar Box Menu
		if (subState > 1 && subState != 7) {
			// Indexed by subState; entries 0 and 1 are never drawn because the box is skipped on
			// those screens.
			String titles[] = { "", "", "菜单", "设置", "最高得分",
					"帮助", "关于" };
			drawBorderedRect(graphics, menuBoxX, menuBoxY, menuBoxW,
					menuBoxH, 1);
			drawOutlined(0xcecbff, titles[subState],
					centerX, menuBoxY + padding, Graphics.HCENTER
							| Graphics.TOP);
		}
		// ===========================================================================================
		switch (subState) {
			// ===========================================================================================
			// Tela de mostrar logo press ok
			case 1:
				// subStep counts ticks in updateMenu, so the prompt shows for 5 ticks in every 10.
				if ((subStep % 10) < 5) {
					drawOutlined(0xffffff, "按任意键继续",
							centerX, centerY
									- graphics
											.getFont()
											.getHeight()
									/ 2, Graphics.HCENTER
									| Graphics.TOP);
					return;
				}
				break;

			// ===========================================================================================
			// Tela Menu Princ
			case 2:
				// With cheats on, the first row shows the chosen start level; Continue is grey
				// when unavailable.
				String[] option = {
						cheatsOn ? "Start stage "
								+ level : "新建游戏",
						"继续游戏", "设置", "最高得分", "帮助",
						"关于", "退出" };
				for (int i = 0; i < option.length; i++) {
					drawOutlined(i == 1 ? (continueAvailable ? 0xffffff : 0x808080)
							: 0xffffff, option[i], centerX,
							menuBoxY + padding + (i + 1) * fontHeight,
							Graphics.HCENTER | Graphics.TOP);
				}

				// The cursor sits half a line into the selected row; rows start one line below the
				// title.
				drawFrame(menuBoxX + 8 * scalePercent / 100, menuBoxY
						+ padding + fontHeight * (mainMenuIndex + 1)
						+ fontHeight / 2, 3, 6);
				return;

			// ===========================================================================================
			// Tela de config
			case 3:
				// Labels sit 26 scaled pixels in from the box edges, and rows start two lines
				// below the box top.
				int lw = 26 * scalePercent / 100;
				int ly = menuBoxY + padding + fontHeight * 2 + offsetY;

				drawOutlined(0xffffff, "声音", menuBoxX + lw,
						ly, Graphics.LEFT | Graphics.TOP);
				drawOutlined(0xffffff, soundOn ? "开" : "关",
						menuBoxX + menuBoxW - lw, ly, Graphics.RIGHT
								| Graphics.TOP);

				ly += fontHeight;
				drawOutlined(0xffffff, "射击", menuBoxX + lw,
						ly, Graphics.LEFT | Graphics.TOP);
				drawOutlined(0xffffff, autoFire ? "自动" : "手动",
						menuBoxX + menuBoxW - lw, ly, Graphics.RIGHT
								| Graphics.TOP);

				drawOutlined(0xffffff, "返回", menuBoxX + lw,
						ly + fontHeight, Graphics.LEFT | Graphics.TOP);

				// subMenuIndex rows 0-2 line up with sound, fire and back.
				drawFrame(menuBoxX + 8 * scalePercent / 100, menuBoxY + padding
						+ fontHeight * (subMenuIndex + 2) + fontHeight / 2 + offsetY, 3, 6);
				return;

			// ===========================================================================================
			// Lista de maiores pontos
			case 4:
				// The list is pulled up half a line so that the header and five rows fit.
				offsetY = -fontHeight / 2;

				int[] mx = { menuBoxX + 24 * scalePercent / 100,
						centerX * 80 / 100, menuBoxX + menuBoxW
								- 10 * scalePercent / 100 };

				drawOutlined(0xffff, "排名", mx[0], menuBoxY
						+ padding + fontHeight * 2 + offsetY,
						Graphics.HCENTER | Graphics.TOP);
				drawOutlined(0xffff, "过关", mx[1], menuBoxY
						+ padding + fontHeight * 2 + offsetY,
						Graphics.HCENTER | Graphics.TOP);
				drawOutlined(0xffff, "得分", mx[2], menuBoxY
						+ padding + fontHeight * 2 + offsetY,
						Graphics.RIGHT | Graphics.TOP);

				for (int i = 0; i < 5; i++) {
					drawOutlined(0xffffff, "" + (i + 1)
							+ (i == 0 ? "st" : (i == 1 ? "nd" : (i == 2 ? "rd" : "th"))),
							mx[0] + 8 * scalePercent / 100, menuBoxY
									+ padding + (i + 3)
									* fontHeight
									+ offsetY,
							Graphics.RIGHT | Graphics.TOP);
					// A stage value of 8 prints as a clear marker instead of a number.
					drawOutlined(0xe0ffe0, highScoreStages[i] == 8 ? "CL" : ""
							+ highScoreStages[i], mx[1], menuBoxY + padding
							+ (i + 3) * fontHeight
							+ offsetY, Graphics.HCENTER | Graphics.TOP);
					drawOutlined(0xe0ffe0, "" + highScores[i],
							mx[2], menuBoxY + padding
									+ (i + 3) * fontHeight
									+ offsetY, Graphics.RIGHT
									| Graphics.TOP);
				}
				break;

			// ===========================================================================================
			// Game Help
			case 5:
				// Shows menuRows labels, starting at the scroll position.
				for (int i = 0; i < menuRows; i++) {
					drawOutlined(0xffffff, labels[i
							+ subMenuIndex], centerX,
							menuBoxY + (i + 2) * fontHeight,
							Graphics.HCENTER | Graphics.TOP);
				}

				// The up arrow appears once the list has scrolled.
				if (subMenuIndex != 0) { // Seta acima
					drawFrame(centerX,
							menuBoxY + padding + fontHeight * 3 / 2,
							0, 3);
				}

				// The down arrow appears while more rows remain below.
				if (subMenuIndex != (labels.length - menuRows)) { // Seta baixo
					drawFrame(centerX,
							menuBoxY + padding + fontHeight
									* (menuRows + 2), 1, 3);
					return;
				}
				break;

			// ===========================================================================================
			// About
			case 6:
				// Name and version come from the MIDlet's application properties.
				String ver = "v" + instance.getAppProperty("MIDlet-Version");
				String appName = instance.getAppProperty("MIDlet-Name");

				String[] about = {
					appName + " " + ver,
						"(C) 1985, 2006",
						"riverbend汉化组荣誉汉化！", "stonepath汉化",
						"更多精彩内容，", "敬请访问：", "bbs.riverbend.example" };

				for (int i = 0; i < about.length; i++) {
					drawOutlined(0xffffff, about[i], centerX,
							menuBoxY + padding
									+ (i + 1) * fontHeight,
							Graphics.HCENTER | Graphics.TOP);
				}

				// The cheat notice is drawn over the about text while showCheatNotice is set.
				if (showCheatNotice) {
					drawBorderedRect(graphics, menuBoxX - 4, centerY
							- graphics.getFont().getHeight(), menuBoxW + 9,
							2 * graphics.getFont().getHeight(),
							1);
					graphics.setColor(0xffffff);
					drawOutlined(0xffffff,
							"Cheats: " + (cheatsOn ? "开" : "关"),
							centerX, centerY
									- graphics.getFont().getHeight()
									/ 2, Graphics.HCENTER
									| Graphics.TOP);
				}

				// The cheat notice stays for 25 frames
				if (cheatNoticeTicks < 25) {
					cheatNoticeTicks++;
					return;
				}
				showCheatNotice = false;
				cheatNoticeTicks = 0;
				return;

			// ===========================================================================================
			// Confirmacao
			case 7:
				// Quit prompt in the smaller box set up above.
				drawConfirm("确定？", menuBoxX, menuBoxY,
						menuBoxW, menuBoxH);
				break;
			default:
				break;
		}
	}

	// ===========================================================================================
	public static final void updateGame() {
		// Retorno do onResume
		if (GameApp.midiSuspended) {
			// After a suspend the game waits for any key, then clears the keys so that press does
			// nothing else. Only the ending substate resumes its music here.
			if ((GameApp.keysPressed) == 0) {
				return;
			}
			// Reset
			GameApp.midiSuspended = false;
			GameApp.keysPressed = 0;
			GameApp.keyBits = 0;

			if (GameApp.gameState == 5 && GameApp.subState == 16) {
				resumeMusic();
			}
		}

		// Pause keys are ignored while loading (0, 1, 7), in the rush transition (8), at game over
		// (14), at the continue prompt (15) and in the ending (16); elsewhere a paused game skips
		// the rest of the tick.
		if (subState != 0 && subState != 1 && subState != 7
			&& subState != 8 && subState != 14
			&& subState != 15 && subState != 16) {
			handlePauseKeys();
			if (GameApp.paused) {
				return;
			}
		}

		// HUD digits are refreshed every tick, before the substate logic.
		updateScoreDisplay();

		switch (subState) {
			// Substates: 0 shared stage data, 1 level data, 2 intro, 3 timeline, 4 boss music, 5
			// boss fight, 6 boss rush, 7 next-stage load, 8 rush transition, 10 stage exit, 12
			// screen adjust, 14 game over, 15 continue prompt, 16 ending.
			case 0:
				enterStage();
				break;

			case 1:
				if (loadLevelStep(level)) {
					phase2 = 1;

					GameApp.playMusic(0);

					drawWorld = true;
					// The intro lasts 30 ticks; level 4 scrolls at twice the usual forward speed.
					timer = 30;

					if (level != 4) {
						forwardSpeed = 20;
					} else {
						forwardSpeed = 40;
					}
					nextSubState++;
				}
				break;

			case 2:
				// When the intro ends, the timeline and waves start from their first entries;
				// level 4 also starts lowering its ceiling.
				if (timer == 0) {
					nextSubState++;

					if (level == 4) {
						ceilingPhase = 1;
					}
					units[99].detached = true;

					eventIndex = 0;
					scriptIndex = 0;

					wavesRunning = true;
					eventsRunning = true;

				} else {
					timer--;
				}

				updateScrollTarget();
				updateCeiling();
				updateScrollSpeed();

				// The intro runs the world without spawning, so the player can move before enemies
				// arrive.
				if (!finished) {
					updateBackgroundScroll();
					updateParallax();
				}

				updateProjectiles();
				updatePlayerShots();

				updatePlayerState();

				break;

			// ===========================================================================================
			// Running Stage Gameplay
			// ===========================================================================================
			case 3:
				updateRunning();

				// Cheat: holding the star key (0x20000, that is 64<<11) skips the timeline
				// straight to the boss and clears slots 0-70.
				if (cheatsOn && (keysHeld & 64 << 11) != 0) {
					timelineTick = 0;
					eventIndex = 0;
					scriptIndex = 0;
					nextSubState = 4;
					eventsRunning = false;

					if (level == 4) {
						ceilingPhase = 3;
					}

					drawWorld = false;

					for (int i = 0; i < lastShotSlot; i++) {
						units[i].reset();
					}
				}

				break;

			case 4:
				eventsRunning = true;

				phase = 0;
				timelineTick = 0;

				GameApp.playMusic(1);
				nextSubState = 5;
				break;

			case 5:
				if (cheatsOn) {
					drawWorld = true;
				}
				updatePlaying();
				break;

			case 6:
				updateBossRush();

				break;

			case 7:
				updateStageClear();

				break;

			case 8:
				updateTransition();

				break;

			case 9:
				break;

			case 10:
				// Substate 10 keeps the boss-phase logic running until the player is back in step
				// 0, 1 or 9, then runs the stage exit.
				if (player.step != 0 && player.step != 1 && player.step != 9) {
					updatePlaying();
				} else {
					advanceStage();
				}

				break;

			case 12:
				updateScreenAdjust();

				break;

			// ===========================================================================================
			// Fade Out
			case 14:
				// Game over: music stops while banner 100 shows for timer ticks; select cuts the
				// wait short.
				stopCurrent();

				if (timer == 0) {
					drawWorld = false;
					subMenuIndex = 0;
					nextSubState = 15;
				} else {
					timer--;

					if ((keysPressed & 0x10020) != 0) {
						timer = 0;
					}
				}

				break;

			// ===========================================================================================
			case 15:
				switch (pollChoice()) {
				// The first choice restarts the level through substate 0 with a new score and five
				// lives; the rush stage number is stepped back so that a normal stage is loaded.
				case 0: // "Sim"
					saveConfig();
					player.step = 10;
					player.animation = 0;
					player.timer = 16;
					player.position.x = 0;

					phase2 = 1;

					score = 0;
					lives = 5;
					resetUnits();
					timer = 0;
					ceilingPhase = 0;
					stageClearStep = 0;
					eventIndex = 0;
					scriptIndex = 0;
					finished = false;
					countdown = -1;
					gateTimer = 0;
					levelEnded = false;
					loadProgress = 0;

					if (level == stageCount) {
						level--;
					}

					nextSubState = nextSubStep = 0;
					break;

				case 1:
					// The second choice returns to the menu through the reset state.
					nextState = 6;
					nextSubState = nextSubStep = 0;
					break;
				}

				break;

			// ===========================================================================================
			// Ending
			// ===========================================================================================
			case 16:
				updateEnding();

				break;
			default:
				break;
		}
	}

	// ===========================================================================================
	// Toggles between two options; returns the selection when confirmed, else -1
	// ===========================================================================================
	public static final int pollChoice() {
		// Up, down, 2 or 8 flip between the two choices.
		if ((keysPressed & 0x9104) != 0) {
			subMenuIndex = 1 - subMenuIndex;
		}
		if ((keysPressed & 0x10020) != 0) {
			return subMenuIndex;
		}
		return -1;
	}

	// ===========================================================================================
	public static final void drawConfirm(String title, int menuBoxX, int menuBoxY, int menuBoxW, int menuBoxH) {
		// With menuBoxY 0 the prompt is laid out around the screen centre; otherwise the two
		// choices sit at the bottom of the box.
		int fontHeight = graphics.getFont().getHeight();
		int choiceY = menuBoxY == 0 ? centerY : (menuBoxY + menuBoxH
				- (fontHeight * 2 + fontHeight / 3));

		drawBorderedRect(graphics, menuBoxX, menuBoxY, menuBoxW,
				menuBoxH, 1);
		drawOutlined(0xcecbff, title, centerX, menuBoxY == 0 ? (centerY
				- fontHeight * 2)
				: (menuBoxY + fontHeight / 3), Graphics.HCENTER | Graphics.TOP);

		for (int i = 0; i < 2; i++) {
			drawOutlined(0xffffff, i == 0 ? "是" : "否", centerX,
					choiceY + i * fontHeight, Graphics.HCENTER | Graphics.TOP);
		}

		// The cursor is inset 12 scaled pixels in a full-screen prompt and 8 otherwise, and
		// follows subMenuIndex.
		drawFrame(menuBoxX + (menuBoxX == 0 ? 12 : 8)
				* scalePercent / 100, choiceY + fontHeight / 2
				+ subMenuIndex * fontHeight, 3, 6);
	}

	// ===========================================================================================
	public static final void handlePauseKeys() {
		// While paused, the quit prompt takes all input. Otherwise the left soft key (0x400000)
		// unpauses, and the right soft key (0x800000) opens the prompt with the second choice
		// preselected.
		if (paused) {
			if (confirmingQuit) {
				switch (pollChoice()) {
				case 0: // "Sim"
					drawWorld = false;
					nextState = 6;
					nextSubState = nextSubStep = 0;

					stopCurrent();
					confirmingQuit = false;
					break;

				case 1:
					confirmingQuit = false;
					subMenuIndex = 0;
					break;
				}
				return;
			}

			if ((keysPressed & 0x400000) != 0) {
				paused = false;
				resumeMusic();
			}

			if ((keysPressed & 0x800000) != 0) {
				confirmingQuit = true;
				subMenuIndex = 1;
				return;
			}
		} else if ((keysPressed & 0x400000) != 0) {
			// The left soft key pauses and stops playback.
			stopPlaying();
			paused = true;
		}
	}

	// ===========================================================================================
	// Game Start
	// ===========================================================================================

	private static final void enterStage() {
		// Drops the splash images before loading.
		images = null;
		Runtime.getRuntime().gc();

		// runLoadStep does one step per call; the rest runs only on the tick it finishes.
		if (runLoadStep()) {
			skipRender = false;
			eventsRunning = false;
			wavesRunning = false;
			currentMusic = -1;
			timelineTick = 0;
			eventIndex = 0;
			scriptIndex = 0;

			groundColors = new int[3][3];

			// Copies the level's ground colours so that runPhase can fade the copy.
			for (int i = 0; i < 3; i++) {
				groundColors[i][0] = levelGroundColors[(level - 1)][i][0];
				groundColors[i][1] = levelGroundColors[(level - 1)][i][1];
				groundColors[i][2] = levelGroundColors[(level - 1)][i][2];
			}

			// The player starts in the climb-in step after a 16-tick delay.
			player.step = 10;
			player.animation = 0;
			player.timer = 16;

			layoutStageUi();
		}
	}

	// ===========================================================================================
	private static final void layoutStageUi() {
		// m is the top margin; baseY, the label height minus the digit height, is reused as an
		// offset.
		int m = cellWidth / 4;
		int baseY = spriteSets[2][unitAnimations[18].frames[0]].height
				- spriteSets[2][unitAnimations[16].frames[0]].height;

		for (int i = 0; i < 5; i++) {
			Frame frameInfo = spriteSets[2][unitAnimations[42].frames[0]];
			// Five life icons in slots 72-76, each 4 pixels apart.
			units[72 + i].init(0, 2, 42, baseY + i * (frameInfo.width + 4), m + baseY, 0,
					frameInfo.width, frameInfo.height, 0, 0, 0);
		}

		updateLivesDisplay();

		// The level label is centred, allowing 7/5 of its width.
		units[77].init(0, 2, 18, centerX
				- spriteSets[2][unitAnimations[18].frames[0]].width * 7 / 5 / 2, m, 0,
				spriteSets[2][unitAnimations[18].frames[0]].width, spriteSets[2][unitAnimations[18].frames[0]].height, 0, 0, 0);

		// Eight score digits in slots 78-85, right-aligned; updateScoreDisplay picks their frames.
		for (int i = 0; i <= 7; i++) {
			Frame frameInfo = spriteSets[2][unitAnimations[16].frames[0] + 1];
			units[78 + i].init(0, 2, 16, screenWidth - 8 * frameInfo.width - baseY + i
					* frameInfo.width, m + baseY, 0, frameInfo.width,
					frameInfo.height, 0, 0, 0);
		}

		updateScoreDisplay();

		// Banner Level
		showBanner(level);

		// Banners stay hidden until needed: 100 is shown at game over, 101 during the respawn
		// grace and 106 while the next stage loads.
		units[100].init(0, 2, 43, centerX, areaHeight / 2, 0,
				spriteSets[2][unitAnimations[43].frames[0]].width,
				spriteSets[2][unitAnimations[43].frames[0]].height, 0, 0, 0);
		units[100].detached = true;

		units[101].init(0, 2, 36, centerX, areaHeight / 2, 0,
				spriteSets[2][unitAnimations[36].frames[0]].width,
				spriteSets[2][unitAnimations[36].frames[0]].height, 0, 0, 0);
		units[101].detached = true;
		units[101].inUse = false;

		units[104].init(0, 2, 46, centerX, areaHeight / 2, 0,
				spriteSets[2][unitAnimations[46].frames[0]].width,
				spriteSets[2][unitAnimations[46].frames[0]].height, 0, 0, 0);
		units[104].detached = true;

		units[106].init(0, 2, 55, centerX, areaHeight / 2 - 20, 0,
				spriteSets[2][unitAnimations[55].frames[0]].width,
				spriteSets[2][unitAnimations[55].frames[0]].height, 0, 0, 0);
		units[106].detached = true;
	}

	// ########################################################################################################################
	// Gameplay
	// ########################################################################################################################

	// ===========================================================================================
	private static final void updateRunning() {
		// Scroll values come from the player first, then spawning and enemy movement, and the
		// player last, so collisions see this tick's positions.
		updateScrollTarget();
		updateCeiling();
		updateScrollSpeed();

		if (!finished) {
			updateBackgroundScroll();
			updateParallax();
			spawnTimelineEvents();
		}

		updateEnemies();
		animateActors();
		updateLevelActors();

		updateProjectiles();
		updatePlayerShots();
		updatePlayerState();
	}

	// ===========================================================================================
	private static final void updatePlaying() {
		// Boss phase: the same order as updateRunning, but spawning reads the boss script and the
		// boss logic runs once a part exists.
		updateScrollTarget();
		updateCeiling();
		updateScrollSpeed();

		if (!finished) {
			updateBackgroundScroll();
			updateParallax();
			spawnLevelEvents(level);
		}

		updateEnemies();
		animateActors();
		updateLevelActors();

		if (bossSpawned) {
			updateBoss(level);
		}

		updateProjectiles();
		updatePlayerShots();

		updatePlayerState();
	}

	// ===========================================================================================
	private static final void updateBossRush() {
		// Hides the round banner, and the level banner with it, when the round banner's 64 ticks
		// are over.
		if (units[105].timer == 0) {
			units[105].detached = true;
			units[99].detached = true;
		} else {
			units[105].timer--;
		}

		updateScrollTarget();

		updateCeiling();
		updateScrollSpeed();

		if (!finished) {
			updateBackgroundScroll();
			updateParallax();
			spawnLevelEvents(bossRushOrder[bossRushIndex]);
		}

		animateActors();

		if (bossSpawned) {
			updateBoss(bossRushOrder[bossRushIndex]);
		}

		updateProjectiles();
		updatePlayerShots();

		updatePlayerState();

		// A boss beaten in the rush requests substate 10; it is redirected to the transition,
		// which loads the next boss in bossRushOrder.
		if (nextSubState == 10) {
			nextSubState = 8;
			bossRushIndex++;
		}
	}

	// ===========================================================================================
	private static final void updateStageClear() {
		// Step 0 loads the next level; step 1 lets the timer run down, then shows the banner and
		// starts the intro, or the boss rush after the last stage.
		switch (stageClearStep) {
		case 0:
			if (loadLevelStep(level)) {
				stageClearStep++;
			}
			break;
		case 1:
			if (timer == 0) {
				camera.y = 0;

				drawWorld = true;

				if (level != stageCount) {
					// Banner Level
					showBanner(level);
					updateLevelNumber();

					GameApp.playMusic(0);
				}

				timer = 30;
				if (level != 4) {
					forwardSpeed = 20;
				} else {
					forwardSpeed = 40;
				}

				// The last stage goes to the rush transition instead of the intro.
				if (level != stageCount) {
					nextSubState = 2;
				} else {
					bossRushIndex = 0;
					nextSubState = 8;
				}
				units[106].detached = true;
				nextSubStep = 0;
			} else {
				camera.y += (0 - cameraTarget.y) / 10;
				timer--;
			}
			break;
		}
	}

	// ===========================================================================================
	// Proximo estagio
	// ===========================================================================================
	private static final void updateTransition() {
		// Rush entry 8 means every boss is done: images are freed, the ending music starts and the
		// game switches to the ending.
		if (bossRushOrder[bossRushIndex] == 8) {
			stopCurrent();

			for (int i = 26; i <= 77; i++) {
				frameImages[i] = null;
			}
			System.gc();

			GameApp.sleep(10L);

			resetUnits();
			player.inUse = false;
			nextSubState = 16;
			nextSubStep = 0;
			level++;

			GameApp.loadMidi(0, 3);

			showRoundBanner(bossRushIndex);

			// Reset
			eventIndex = 0;
			scriptIndex = 0;
			timelineTick = 0;
			wavesRunning = true;
			eventsRunning = true;
			GameApp.playMusic(0);

			return;
		}
		// Otherwise the next boss loads, and the fight runs in substate 6 once loading completes.
		if (loadBossRush(bossRushOrder[bossRushIndex])) {
			nextSubState = 6;
			nextSubStep = 0;

			// The level banner shows only before the first rush boss.
			if (bossRushIndex == 0) {
				// Banner Level
				showBanner(level);
				updateLevelNumber();
			}

			showRoundBanner(bossRushIndex);
			GameApp.playMusic(0);

			// Reset
			eventIndex = 0;
			scriptIndex = 0;
			timelineTick = 0;
			wavesRunning = true;
			eventsRunning = true;
		}
	}

	// ===========================================================================================
	private static final void adjustVerticalOffset() {
		// Up and down move the horizon 3 per tick, kept between -scrollMin and -scrollMax.
		if ((keysHeld & 0x1004) != 0) {
			baseOffsetY -= 3;
			if (baseOffsetY < -scrollMin) {
				baseOffsetY = -scrollMin;
			}
		}

		if ((keysHeld & 0x8100) != 0) {
			baseOffsetY += 3;
			if (baseOffsetY > -scrollMax) {
				baseOffsetY = -scrollMax;
			}
		}
	}

	// ===========================================================================================
	private static final void advanceStage() {
		// After runPhase's five-tick fades the next stage is unlocked and saved; skipSave keeps
		// this save from entering the score in the table.
		if (runPhase(level, 5)) {
			units[101].detached = true;
			stopCurrent();

			level++;
			currentStage = level;

			// currentStage and maxStage stay below stageCount, the rush.
			if (currentStage >= stageCount) {
				currentStage = stageCount - 1;
			}

			skipSave = true;
			saveConfig();

			continueAvailable = true;

			if (level > maxStage) {
				maxStage = level;
			}

			if (maxStage > stageCount - 1) {
				maxStage = stageCount - 1;
			}

			// Reset
			timelineTick = 0;
			eventIndex = 0;
			scriptIndex = 0;
			eventsRunning = false;
			wavesRunning = false;
			stageClearStep = 0;
			nextSubState = 7;
			units[106].detached = false;
			loadProgress = 0;
		}
	}

	// Fades the colours out while the camera scrolls, waits, then fades in the colours of the given level
	public static final boolean runPhase(int level, int ticks) {

		// Steps: 0 arms the timer, 1 fades the ground to black and the sky to skyColorsTo while
		// the camera drops, 2 holds, 3 fades the ground up to the next level's colours, 4 resets
		// both subStep and nextSubStep and reports done. Each step advances only when its timer
		// ends.
		switch (subStep) {
		case 0:
			timer = ticks;
			// Total camera drop; each tick adds 1/ticks of it. Example: with 5 ticks the camera
			// drops 144000 per tick.
			respawnPoint.y = 720000;
			nextSubStep++;
			break;

		case 1:
			if (timer == 0) {
				timer = ticks;
				nextSubStep++;

				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						groundColors[i][j] = 0;
					}
				}

				for (int i = 0; i < 512; i++) {
					skyColors[i] = skyColorsTo[i];
				}
			} else {
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						// The ground moves toward 0 by 1/ticks of the current level's value per
						// tick, clamped at 0. Example: 200 over 5 ticks drops 40 a tick.
						groundColors[i][j] += (0 - levelGroundColors[level - 1][i][j])
							/ ticks;

						if (groundColors[i][j] < 0) {
							groundColors[i][j] = 0;
						}
					}
				}

				for (int i = 0; i < 512; i++) {
					skyColors[i] += (skyColorsTo[i] - skyColorsFrom[i]) / ticks;
				}

				camera.y += respawnPoint.y / ticks;
				timer--;
			}
			break;

		case 2:
			if (timer == 0) {
				timer = ticks;
				nextSubStep++;
			} else {
				timer--;
			}
			break;

		case 3:
			if (timer == 0) {
				nextSubStep++;

				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						// levelGroundColors[level] is the next level's row, because rows are
						// indexed level-1.
						groundColors[i][j] = levelGroundColors[level][i][j];
					}
				}
			} else {
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						groundColors[i][j] += levelGroundColors[level][i][j] / ticks;
					}
				}
				timer--;
			}
			break;

		case 4:
			subStep = 0;
			nextSubStep = 0;
			return true;
		}
		return false;
	}



	/**
	 * Forward scroll of the floor bands, wrapped by updateParallax.
	 */
	public static int groundOffsetZ;

	private static final void updateScreenAdjust() {
		if (units[105].timer == 0) {
			units[105].detached = true;
		} else {
			units[105].timer--;
		}
		adjustVerticalOffset();
		updateScrollSpeed();
		if (!finished) {
			updateBackgroundScroll();
			updateParallax();
		}
		animateActors();
	}

	private static final void updateEnding() {
		switch (subStep) {
			case 0:
				// free some assets
				for (int i = 26; i <= 77; i++) {
					frameImages[i] = null;
				}
				java.lang.Runtime.getRuntime().gc();
				events = null;
				openDataFile(3);
				nextSubStep += 1;
				break;
			case 1:
				skipRecords(74);
				frameImages[53] = new Image[3];
				frameImages[53][0] = readImage();
				frameImages[53][1] = readImage();
				frameImages[53][2] = readImage();
				nextSubStep += 1;
				break;
			case 2:
				if (!closeDataFile()) {
					nextSubStep = 0;
					break;
				}
				nextSubStep += 1;
				break;
			case 3:
				spriteSets[43][0].set(0x35, 0, 0, 0, 120 * scalePercent / 100, 76 * scalePercent / 100);
				nextSubStep += 1;
				break;
			case 4:
				unitAnimations[96].allocate(1);
				unitAnimations[96].setFrame(0, 53, 0, 0, 0, 1);
				nextSubStep += 1;
				break;
			case 5:
				for (int i = 0; i < 128; i++) {
					if (!units[i].inUse) {
						units[i].init(0, 43, 96, 0, 0, 1000, 120, 76, 0, 0, 0);
						break;
					}
				}
				nextSubStep += 1;
				break;
			case 6:
				for (int i = 0; i < 128; i++) {
					if (units[i].inUse) {
						if (moveEndingPicture(i, units[i])) {
							stopCurrent();
							units[i].remove();
							nextState = 6;
							nextSubState = 0;
							nextSubStep = 0;
						}
						break;
					}
				}
				break;
		}
		updateScrollTarget();
		updateScrollSpeed();
		if (!finished) {
			updateBackgroundScroll();
			updateParallax();
		}
	}

	private static final boolean moveEndingPicture(int i, Actor actor) {
		if (units[105].timer == 0) {
			units[105].detached = true;
			units[99].detached = true;
		} else {
			units[105].timer--;
		}
		switch (actor.step) {
			case 0: {
				paths[i].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[i].end.set(0, -12000, 100);
				paths[i].duration = actor.timer = 30;
				actor.step += 1;
				break;
			}
			case 1:
				if (actor.timer == 0) {
					actor.step += 1;
					break;
				}
				actor.timer -= 1;
				paths[i].update(actor.position);
				break;
			case 2:
				if ((keysPressed & 0x810020) != 0) {
					return true;
				}
				break;
		}
		return false;
	}

	private static final void updateLevelNumber() {
		units[96].animFrame = level % 10 - 1;
		if (units[96].animFrame < 0) {
			units[96].animFrame = 9;
		}
		units[97].animFrame = level / 10 - 1;
		if (units[97].animFrame < 0) {
			units[97].detached = true;
		} else {
			units[97].detached = false;
		}
	}

	private static final void addScore(int amount) {
		score += amount;
		if (score > 99999999) {
			score = 99999999;
		}
	}

	private static final void updateScoreDisplay() {
		for (int i = 0; i < 8; i++) {
			int j = 10;
			for (int k = 0; k < i; k++) {
				j *= 10;
			}
			if (j / 10 > score) {
				units[85 - i].detached = true;
				continue;
			}
			units[85 - i].detached = false;
			units[85 - i].animFrame = score % j / (j / 10) - 1;
			if (units[85 - i].animFrame < 0) {
				units[85 - i].animFrame = 9;
			}
			units[85 - i].animFrame += 20;
		}
		if (score > bestScore) {
			bestScore = score;
		}
	}

	private static final boolean loseLife() {
		if (lives == 0) {
			return true;
		}
		if(!infiniteLives) {
			lives--;
		}
		return false;
	}

	private static final void updateLivesDisplay() {
		for (int i = 0; i < 5; i++) {
			units[i + 72].detached = i > lives - 1;
		}
	}

	private static final void showBanner(int stage) {
		int sequenceIndex = 19 + stage;
		units[99].init(0, 2, sequenceIndex, centerX, areaHeight / 2, 0, spriteSets[2][unitAnimations[sequenceIndex].frames[0]].width, spriteSets[2][unitAnimations[sequenceIndex].frames[0]].height, 0, 0, 0);
		units[99].detached = false;
		units[99].timer = 64;
	}

	private static final void showRoundBanner(int round) {
		byte[] sequences = {49, 50, 47, 51, 48, 52 };
		units[105].init(0, 2, sequences[round], centerX, areaHeight / 2, 0, spriteSets[2][unitAnimations[sequences[round]].frames[0]].width, spriteSets[2][unitAnimations[sequences[round]].frames[0]].height, 0, 0, 0);
		units[105].detached = false;
		units[105].timer = 64;
	}

	private static final void updateScrollTarget() {
		int target = player.position.y / player.position.z / 7 * 5;
		if (baseOffsetY > target) {
			baseOffsetY -= 4;
		}
		if (baseOffsetY < target && baseOffsetY < scrollMax) {
			baseOffsetY += 4;
		}
	}
	private static final void updateScrollSpeed() {
		sideSpeed = player.position.x / player.position.z / 3;
	}
	private static final void updateBackgroundScroll() {
		if (player.position.x < 0) {
			bgOffsetX -= sideSpeed;
			bgOffsetX %= scrollOffset;
		}
		if (player.position.x > 0) {
			bgOffsetX -= sideSpeed;
			if (bgOffsetX <= 0) {
				bgOffsetX = scrollOffset - 1 + bgOffsetX;
			}
		}
	}
	private static final void updateParallax() {
		groundOffsetZ -= forwardSpeed;
		groundOffsetZ %= 200;
		groundOffsetX -= sideSpeed * 100;
		groundOffsetX %= halfAreaHeight * 100;
	}

	private static final void spawnTimelineEvents() {
		if (eventsRunning) {
			timelineTick += 1;
			// each event holds its tick in the high 16 bits, its type and argument in the two low bytes
			for (int eventTime = events[eventIndex] >> 16; timelineTick == eventTime; eventTime = events[eventIndex] >> 16) {
				int eventType = (events[eventIndex] & 65280) >> 8;
				int eventArg = events[eventIndex] & 255;

				if (eventType == 255) {
					timelineTick = 0;
					eventIndex = 0;
					scriptIndex = 0;
					nextSubState = 4;
					eventsRunning = false;

					if(level == 4) {
						ceilingPhase = 3;
					}

					break;
				}

				if (eventType < 30 && eventType != 0) {
					for (int slot = firstEnemySlot; slot <= lastEnemySlot; slot++) {
						if (!units[slot].inUse) {
							eventType -= 16;
							byte enemyType = levelEnemyTypes[level][eventType];
							units[slot].init(eventType, eventType + 3, eventType + 56, eventArg * 4000 - 60000 + player.position.x / 100 * 1000 / 2, enemyStats[enemyType][4] * -100, 1000, enemyStats[enemyType][0] / 2, enemyStats[enemyType][1] / 2, enemyStats[enemyType][2], enemyStats[enemyType][3], enemyStats[enemyType][5]);
							break;
						}
					}
				}
				eventIndex++;
			}
		}
		if (wavesRunning) {
			for (int waveTime = waveTable[scriptIndex][0]; timelineTick == waveTime; waveTime = waveTable[scriptIndex][0]) {
				if (waveTable[scriptIndex][1] == 255) {
					break;
				}
				if (waveTable[scriptIndex][1] != 0) {
					for (int slot = firstWaveSlot; slot < lastWaveSlot; slot++) {
						if (!units[slot].inUse) {
							int variant;

							if (levelWaveTypes[level][waveKinds[level][waveTable[scriptIndex][1] - 1]] >= 6 && levelWaveTypes[level][waveKinds[level][waveTable[scriptIndex][1] - 1]] <= 7) {
								variant = 1;
							} else {
								variant = 0;
							}

							byte kind = waveKinds[level][waveTable[scriptIndex][1] - 1];
							units[slot].init(waveTable[scriptIndex][1] - 1, kind + 13, kind + 66, waveTable[scriptIndex][2] * 6000 - 90000, waveTable[scriptIndex][3] * -100, 2000, spriteSets[kind + 13][unitAnimations[kind + 66].frames[0]].width, spriteSets[kind + 13][unitAnimations[kind + 66].frames[0]].height, 1, variant, 1);
							break;
						}
					}
				}

				scriptIndex++;
			}
		}
	}

	private static final void updateCeiling() {
		switch (ceilingPhase) {
			case 0:
				return;
			case 1:
				ceilingOffsetY += 10;
				if (ceilingOffsetY >= baseOffsetY) {
					ceilingOffsetY = baseOffsetY - 1;
					ceilingPhase = 2;
					return;
				}
				break;
			case 2:
				ceilingOffsetY = baseOffsetY - 1;
				return;
			case 3:
				ceilingOffsetY -= 10;
				if (ceilingOffsetY <= -areaTop * 2) {
					ceilingPhase = 0;
				}
				break;
		}
	}

	public static final void animateActors() {
		for (int i = 0; i < lastShotSlot; i++) {
			if (units[i].inUse) {
				if(finished){
					if(units[i].detached){
						advanceAnimation( units[i]);
					}
				} else {
					advanceAnimation( units[i]);
				}
			}
		}
	}
	private static final void updateBoss(final int level){
		switch (level) {
			case 1:
				for (int i = 0; i <= 15; i++) {
					if (units[i].step >= 1 && units[9].step != 0 && checkHit( units[i])) {
						units[i].hits--;
						if ( units[i].hits == 0) {
							levelEnded = true;
							timer = 64;
							for (int other = 0; other <= 15; other++) {
								if ( units[other].inUse) {
									units[other].spriteSet++;
									units[other].animation++;
									units[other].step = 3;
									units[other].timer = other;
								}
							}
						} else {
							for (int other = 0; other <= 15; other++) {
								if ( units[other].inUse && units[other].step != 0) {
									units[other].spriteSet++;
									units[other].animation++;
								}
							}
						}
					}
					if ( units[i].inUse && !units[i].detached) {
						stepWave(i, units[i]);
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (levelEnded) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							levelEnded = false;
							nextSubState = 10;
							nextSubStep = 0;
						}
					}
				}
				break;
			case 2:
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						if (i == 0) {
							addScore(100000);
							killActor( units[i],true);
							levelEnded = true;
							for (int other = 1; other <= 15; other++) {
								if ( units[other].inUse && !units[other].detached) {
									units[other].step = 5;
								}
							}
						} else {
							addScore(100000);
							killActor( units[i],true);
							for (int other = 1; other <= 15; other++) {
								if ( units[other].inUse && !units[other].detached && !levelEnded) {
									units[other].step = 3;
								}
							}
						}
					}
					if ( units[i].inUse && !units[i].detached) {
						if (stepFormation(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (levelEnded) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							levelEnded = false;
							nextSubState = 10;
							nextSubStep = 0;
						}
					}
				}
				break;
			case 3:
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						units[i].hits--;
						if ( units[i].hits <= 0) {
							killActor( units[i],true);
							for (int other = i + 2; other <= 15; other += 2) {
								if ( units[other].inUse) {
									units[other].step = 2;
									units[other].timer = other;
								}
							}
							if (levelEnded) {
								units[0].step = 5;
								units[0].timer = 14;
							}
							levelEnded = true;
						} else {
							for (int other = i; other <= 15; other += 2) {
								if ( units[other].inUse) {
									units[other].spriteSet++;
									units[other].animation++;
								}
							}
						}
					}
					if ( units[i].inUse && !units[i].detached) {
						if (stepChain(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (levelEnded) {
						if ( !units[0].inUse) {
							levelEnded = false;
							nextSubState = 10;
							nextSubStep = 0;
						}
					}
				}
				break;
			case 4:
				if (finished) {
					break;
				}
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						levelEnded = true;
						addScore(100000);
						killActor( units[i],false);
					}
					if ( units[i].inUse && !units[i].detached) {
						if (stepMirroredSweeps(i, units[i])) {
							levelEnded = true;
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (levelEnded) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							levelEnded = false;
							nextSubState = 10;
							nextSubStep = 0;
						}
					}
				}
				break;
			case 5:
				if (finished) {
					break;
				}
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						levelEnded = true;
						addScore(100000);
						killActor( units[i],false);
					}
					if ( units[i].inUse && !units[i].detached) {
						if (stepDives(i, units[i])) {
							levelEnded = true;
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (levelEnded) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							levelEnded = false;
							nextSubState = 10;
							nextSubStep = 0;
						}
					}
				}
				break;
			case 6:
				if (finished) {
					break;
				}
				for (int i = 0; i <= 15; i++) {
					if (i == 0) {
						int previousHits = units[i].hits;
						if (checkHitCounted( units[i])) {
							levelEnded = true;
							for (int other = 0; other <= 3; other++) {
								if ( units[other].inUse) {
									addScore(100000);
									killActor( units[other],true);
								}
							}
						} else {
							if (previousHits != units[i].hits) {
								if (units[i].hits == 22) {
									units[i].spriteSet++;
									units[i].animation++;
								}
								if (units[i].hits == 9) {
									units[i].spriteSet++;
									units[i].animation++;
								}
								if (units[i].hits == 6) {
									units[i].spriteSet = 46;
									units[i].animation = 99;
									units[1].remove();
								}
								if (units[i].hits == 3) {
									units[i].spriteSet = 47;
									units[i].animation = 100;
								}
								if (units[i].hits == 1) {
									units[i].spriteSet = 48;
									units[i].animation = 101;
								}
							}
						}
					} else {
						if (i != 1 && checkHit( units[i])) {
							addScore(100000);
							killActor( units[i],true);
						}
					}
					if ( units[i].inUse && !units[i].detached) {
						stepCoreAndParts(i, units[i]);
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (levelEnded) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							levelEnded = false;
							nextSubState = 10;
							nextSubStep = 0;
						}
					}
				}
				break;
		}
	}

	private static final void updateLevelActors() {
		switch (level) {
			case 1:
				for (int i = firstWaveSlot; i <= lastWaveSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						killActor( units[i],false);
					}
					if ( units[i].inUse && !units[i].detached && !finished) {
						if (stepBehavior(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;

			case 2:
				for (int i = firstWaveSlot; i <= lastWaveSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						killActor( units[i],false);
					}
					if ( units[i].inUse && !units[i].detached && !finished) {
						if (runManeuver(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 3:
				for (int i = firstWaveSlot; i <= lastWaveSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						killActor( units[i],false);
					}
					if ( units[i].inUse && !units[i].detached && !finished) {
						if (runAttack(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 4:
				for (int i = firstWaveSlot; i <= lastWaveSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						killActor( units[i],false);
					}
					if ( units[i].inUse && !units[i].detached && !finished) {
						if (runEntry(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 5:
				for (int i = firstWaveSlot; i <= lastWaveSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						killActor( units[i],false);
					}


					if ( units[i].inUse && !units[i].detached && !finished) {
						if (runScript(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 6:
				for (int i = firstWaveSlot; i <= lastWaveSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						killActor( units[i],false);
					}
					if ( units[i].inUse && !units[i].detached && !finished) {
						if (runPattern(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 7:
				for (int i = firstWaveSlot; i <= lastWaveSlot; i++) {
					if ( units[i].inUse && runEnding(i, units[i])) {
						units[i].remove();
					}
				}
				break;
			default:
				break;
		}
	}
	private static final void killActor(final Actor actor,final boolean is) {
		actor.transform = Input.TRANS_NONE;
		if (is) {
			actor.spriteSet = 0;
			actor.animation = 2;
			actor.animFrame = 0;
			actor.loops = 0;
			actor.frameTime = 0;
			actor.animDone = false;

			actor.moveStep = 0;
			actor.moveTimer = 0;

			actor.width = spriteSets[0][unitAnimations[2].frames[0]].width;
			actor.height = spriteSets[0][unitAnimations[2].frames[0]].height;

			actor.detached = true;

		} else {

			if (randomInt(50) != 0) {

				actor.spriteSet = 0;
				actor.animation = 0;
				actor.animFrame = 0;
				actor.frameTime = 0;
				actor.animDone = false;
				actor.loops = 0;
				actor.moveStep = 0;

				actor.moveTimer = 0;

				actor.width = spriteSets[0][unitAnimations[0].frames[0]].width;
				actor.height = spriteSets[0][unitAnimations[0].frames[0]].height;

				actor.detached = true;

			} else {

				actor.spriteSet = 0;
				actor.animation = 1;
				actor.animFrame = 0;
				actor.animDone = false;
				actor.frameTime = 0;
				actor.loops = 0;
				actor.timer = 4;
				actor.detached = true;
				actor.moveStep = 0;

				actor.width = spriteSets[0][unitAnimations[1].frames[0]].width;

				actor.moveTimer = 0;
				actor.height = spriteSets[0][unitAnimations[1].frames[0]].height;
				actor.position.y = 0;
			}
		}
	}
	private static final void updateDying(final Actor actor) {
		int step = actor.position.z / 20;
		if (!finished || subState == 5 || subState == 6) {
			if (step < forwardSpeed) {
				step = forwardSpeed;
			}
			actor.position.z -= step;
			if (actor.position.z <= 100) {
				actor.remove();
			}
			actor.position.x -= sideSpeed * 100;
		}
		// drift toward y = 0 without passing it
		actor.position.y += 8000;
		if (actor.position.y > 0) {
			actor.position.y = 0;
		}
		if (actor.animation == 1) {
			if (actor.timer == 0) {
				actor.remove();
			} else {
				actor.timer--;
			}
		}
	}
	private static final void updateEnemies() {
		for (int i = firstEnemySlot; i <= lastEnemySlot; i++) {
			if ( units[i].inUse && !units[i].detached) {
				if (!finished) {
					final int scale = 10;
					int step;
					step = ( units[i].position.z - 100) / (100 - forwardSpeed) * scale;
					if (step < forwardSpeed) {
						step = forwardSpeed;
					}
					units[i].position.z -= step;
					if ( units[i].position.z <= 100) {
						units[i].remove();
					}
					units[i].position.x -= sideSpeed * 100;
				} else if (checkHit( units[i])) {
					addScore(5000);
					killActor( units[i],false);
				}
			} else if ( units[i].inUse) {
				updateDying( units[i]);
			}
		}
	}


	public static boolean knockedDown;
	public static int fireCooldown;
	public static int lockedUnit;
	public static int lockTimer;

	// Returns the kind of the first unit that overlaps the area around the player, or 0.
	private static final int findCollisionKind()
	{
		int left = player.position.x - (((player.width * 100) / 2) >> 1);
		left -= 200;
		int right = player.position.x + (((player.width * 100) / 2) >> 1);
		right += 200;
		int top = player.position.y - (player.height * 100) / 2;
		top -= (((player.height * 100) / 2) >> 1) + 200;
		int bottom = player.position.y - (player.height * 100) / 2;
		bottom += (((player.height * 100) / 2) >> 1) + 200;
		int z1 = player.position.z - 40;
		int z2 = player.position.z + 40;
		
		for (int i = 1; i < 55; i++)
		{
			if ((!units[i].inUse) || (units[i].position.z > 300) || (units[i].detached) ||
			(units[i].position.x + (((units[i].width * 100) / 2) >> 1) <= left) ||
			(units[i].position.x - (((units[i].width * 100) / 2) >> 1) >= right) ||
			(units[i].position.y <= top) ||
			(units[i].position.y - (units[i].height * 100) >= bottom) ||
			(units[i].position.z + 40 <= z1) ||
			(units[i].position.z - 40 >= z2))
				continue;
				
			return (units[i].kind);
		}
		
		return 0;
	}

	
	private static final boolean checkHit(Actor actor)
	{
		int left = actor.position.x - (((actor.width / 3 * 2) * 100) >> 1);
		int right = actor.position.x + (((actor.width / 3 * 2) * 100) >> 1);
		int top = actor.position.y - (((actor.height / 3 * 2) * 100) >> 1);
		int bottom = actor.position.y + (((actor.height / 3 * 2) * 100) >> 1);
		int z1 = actor.position.z - 50;
		int z2 = actor.position.z + 50;
		
		for (int i = firstShotSlot; i < lastShotSlot; i++)
		{
			if (	(!units[i].inUse) ||
					(actor.detached) ||
					(units[i].position.x + ((units[i].width * 100) >> 1) <= left) ||
					(units[i].position.x - ((units[i].width * 100) >> 1) >= right) ||
					(units[i].position.y + ((units[i].height * 100) >> 1) <= top) ||
					(units[i].position.y - ((units[i].height * 100) >> 1) >= bottom) ||
					(units[i].position.z + 50 <= z1) ||
					(units[i].position.z - 50 >= z2)
			) continue;

			// In mode 1 the shot is deflected instead of destroying the actor
			if (actor.mode == 1)
			{
				units[i].detached = true;
				return false;
			}
			
			units[i].inUse = false;
			return true;
		}
		
		return false;
	}
	
	
	private static final boolean checkHitCounted(Actor actor)
	{		
		int left = actor.position.x - (((actor.width / 3 * 2) * 100) >> 1);
		int right = actor.position.x + (((actor.width / 3 * 2) * 100) >> 1);
		int top = actor.position.y - (((actor.height / 3 * 2) * 100) >> 1);
		int bottom = actor.position.y + (((actor.height / 3 * 2) * 100) >> 1);
		int z1 = actor.position.z - 50;
		int z2 = actor.position.z + 50;
		
		for (int i = firstShotSlot; i < lastShotSlot; i++)
		{
			if (	(!units[i].inUse) ||
					(actor.detached) ||
					(units[i].position.x + ((units[i].width * 100) >> 1) <= left) ||
					(units[i].position.x - ((units[i].width * 100) >> 1) >= right) ||
					(units[i].position.y + ((units[i].height * 100) >> 1) <= top) ||
					(units[i].position.y - ((units[i].height * 100) >> 1) >= bottom) ||
					(units[i].position.z + 50 <= z1) ||
					(units[i].position.z - 50 >= z2)
			) continue;

			// Each deflected shot uses up a charge; mode 1 ends when one is left
			if (actor.mode == 1)
			{
				if (actor.hits != 0)
				{
					actor.hits--;
					
					if (actor.hits == 1)
						actor.mode = 0;
				}
				
				units[i].detached = true;
				return false;
			}
			
			units[i].inUse = false;
			return true;
		}
		
		return false;
	}
	
	
	// Moves the player's shots; shots with a target in shotTargets home in on it
	private static final void updatePlayerShots()
	{
		for (int i = firstShotSlot; i <= lastShotSlot; i++)
		{
			if (!units[i].inUse)
				continue;
				
			if (units[i].kind == -1)
			{
				shotStepX[i - firstShotSlot] += (sideSpeed * 4);
			
				if (units[i].detached)
					units[i].position.z -= (shotSpeed / 4);
				else
					units[i].position.z += shotSpeed;
					
				units[i].position.x += shotStepX[i - firstShotSlot];
				units[i].position.y += shotStepY[i - firstShotSlot];
				
				if ((units[i].position.z >= 2000) || (units[i].position.z <= 100))
					units[i].inUse = false;
					
				continue;
			}
			
			// The target is gone, so this shot stops homing
			if (units[shotTargets[i - firstShotSlot]].detached)
			{
				units[i].kind = -1;
				continue;
			}
			
			if (units[i].detached)
				units[i].position.z -= (shotSpeed / 4);
			else
			{
				int steps = (units[shotTargets[i - firstShotSlot]].position.z - units[i].position.z) / shotSpeed;
				units[i].position.z += shotSpeed;
			
				if (steps > 0)
				{
					units[i].velocity.x = (units[shotTargets[i - firstShotSlot]].position.x / units[shotTargets[i - firstShotSlot]].position.z - units[i].position.x / units[i].position.z) * units[i].position.z;
					units[i].velocity.x /= steps;
					units[i].velocity.y = (units[shotTargets[i - firstShotSlot]].position.y / units[shotTargets[i - firstShotSlot]].position.z - units[i].position.y / units[i].position.z) * units[i].position.z;
					units[i].velocity.y /= steps;
					units[i].position.x += units[i].velocity.x;
					units[i].position.y += units[i].velocity.y;
				}
				else
				{
					units[i].position.x = units[shotTargets[i - firstShotSlot]].position.x;
					units[i].position.y = units[shotTargets[i - firstShotSlot]].position.y;
					units[i].position.z = units[shotTargets[i - firstShotSlot]].position.z;
				}
			}
			
			if ((units[i].position.z >= 2000) || (units[i].position.z <= 100))
				units[i].inUse = false;
		}
	}
	
	
	private static final void updatePlayerState()
	{
		boolean animDone = advancePlayerAnimation();
		player.width = playerFrames[playerAnimations[player.animation].frames[player.animFrame]].width;
		player.height = playerFrames[playerAnimations[player.animation].frames[player.animFrame]].height;
		
		if (GameApp.cheatsOn && ((GameApp.keysHeld & 0x40000) != 0))
			infiniteLives = !infiniteLives;

 		switch(player.step)
		{
			case 0:
				applyInput();
				addScore(10);
	
				if (player.position.y < 0)
				{
					player.animFrame = 0;
					player.step = 1;
					player.animation = 1;
				}

				if ((GameApp.subState == 5) || (GameApp.subState == 2))
					break;
	 
				// Keep the current lock for a while, else look for a new one
				if (lockedUnit != -1)
				{
					if (lockTimer == 0)
					{
						lockedUnit = -1;
					}
					else
						lockTimer--;
				}
				else if ((lockedUnit = findNearbyUnit()) != -1)
				{
					lockTimer = 10;
				}
				
				break;
			
			case 1:
				applyInput();
				addScore(10);
				
				if (player.position.y >= 0)
				{
					player.transform = Input.TRANS_NONE;
					player.step = 0;
					player.animation = 0;
				}

				if ((GameApp.subState == 5) || (GameApp.subState == 2))
					break;

				if (lockedUnit != -1)
				{
					if (lockTimer == 0)
					{
						lockedUnit = -1;
					}
					else
						lockTimer--;
				}
				else if ((lockedUnit = findNearbyUnit()) != -1)
				{
					lockTimer = 10;
				}
				
				break;
		
			case 2:
				if (animDone)
				{
					player.step = player.animFrame = player.animation = 0;
				}
				break;
				
			case 3:

				if (animDone)
				{
					player.animFrame = player.step = player.animation = 0;
				}

				break;
			
			// Falling after a hit
			case 4:
				player.velocity.y += 100;
				player.position.y += player.velocity.y;
				steerRespawnPoint();
				
				if (player.position.y >= 0)
				{
					player.timer = 10;
					player.position.y = 0;
					player.step = 5;
					player.animation = 4;
				}
				
				break;
				
			case 5:
 				if (player.timer == 0)
				{
 					if (loseLife())
					{
						GameApp.nextSubState = 14;
						units[100].detached = false;
						timer = 64;
					}
					else
					{
						player.animFrame = 0;
						player.frameTime = 0;
						player.step = 6;
						player.animation = 5;
						updateLivesDisplay();
					}
				}
 				else
				{
					player.timer--;
				}
				
				break;
				
			case 6:
				if (animDone)
				{
 					player.timer = 10;
					player.step = 7;
					player.animFrame = 0;
					player.animation = 1;
				}
				
				break;
				
			case 7:
				// Blink while moving back to where the player was hit
				if (player.position.x == respawnPoint.x)
				{
					player.timer = 10;
					player.step = 8;
				}
 				else
				{
					player.timer--;
					
					if ((player.timer % 2) == 0)
						player.detached = false;
					else
						player.detached = true;
 						
					if (player.position.x < respawnPoint.x)
						player.position.x += GameApp.sixthHeight * 100;
					
					if (player.position.x > respawnPoint.x)
						player.position.x -= GameApp.sixthHeight * 100;
				}
				
				break;
				
			case 8:	
				if (player.timer == 0)
				{
 					knockedDown = false;
					player.timer = 35;
					player.step = 9;
 					units[101].detached = false;
				}
 				else
				{
					player.timer--;
					
					if ((player.timer % 2) == 0)
						player.detached = false;
					else
						player.detached = true;
					
					if (((GameApp.keysHeld & 0x2010) != 0) && (player.position.x > -(GameApp.halfAreaHeight * 100)))
						player.position.x -= GameApp.sixthHeight * 100;
					
					if (((GameApp.keysHeld & 0x4040) != 0) && (player.position.x < (GameApp.halfAreaHeight * 100)))
						player.position.x += GameApp.sixthHeight * 100;

					fireBullet();
				}
				
				break;
				
			case 9:
				// Blinking with full control until the timer runs out
				applyInput();
				addScore(10);

				if (player.timer == 0)
				{
 					player.timer = 0;
					player.step = player.animation = 0;
					units[101].detached = true;
				}
 				else
				{
					player.timer--;
					
					if (player.position.y < 0)
					{
						player.animFrame = 0;
						player.animation = 1;
					}
					
					if (player.position.y >= 0)
					{
						player.transform = Input.TRANS_NONE;
						player.animation = 0;
					}
					
					if ((player.timer % 2) == 0)
						player.detached = false;
					else
						player.detached = true;
				}
				
				break;
				
			case 10:
				// Climb to half the maximum height, then continue flying
				if (player.timer == 0)
				{
					player.animation = 1;
					if (player.position.y > (-(GameApp.twoThirdsHeight / 2) * 100))
						player.position.y -= GameApp.eighthHeight * 100;
 					else
					{
						player.step = player.animation = 1;
					}
				}
 				else
					player.timer--;
				
				if (((GameApp.keysHeld & 0x2010) != 0) && (player.position.x > -(GameApp.halfAreaHeight * 100)))
					player.position.x -= GameApp.sixthHeight * 100;
				
				if (((GameApp.keysHeld & 0x4040) != 0) && (player.position.x < (GameApp.halfAreaHeight * 100)))
					player.position.x += GameApp.sixthHeight * 100;
					
				break;

			default:
				break;
		}
		
		// Collisions with units only while walking or flying
		if (((player.step == 0) || (player.step == 1)) && (GameApp.subState != 2))
		{
			switch (findCollisionKind())
			{
				case 0:
					return;

				case 1:
					player.animFrame = 0;
					player.step = 4;
					player.animation = 4;
					player.loops = 0;
					player.velocity.y = -800;
					knockedDown = true;
					respawnPoint.x = player.position.x;
					respawnPoint.y = player.position.y;
					return;

				case 2:
					player.animFrame = 0;
					player.position.y = 0;
					player.step = 2;
					player.animation = 2;
					player.loops = 0;
					return;

				case 3:
					player.animFrame = 0;
					player.position.y = 0;
					player.step = 3;
					player.animation = 3;
					player.loops = 0;
					break;

				default:
					break;
			}
		}
	}
	

	// Returns the index of a visible unit on screen inside the player's box, or -1
	private static final int findNearbyUnit()
	{
		int posX = GameApp.areaTop + (player.position.x / player.position.z);
		int posY = GameApp.viewOriginY + baseOffsetY + ((player.position.y - (baseOffsetY * 100)) / player.position.z);
		int left = posX - (player.width >> 1);
		int right = posX + (player.width >> 1);
		int top = posY - player.height;
		int bottom = posY;
		
		for (int i = firstWaveSlot; i <= lastWaveSlot; i++)
		{
			if (!units[i].inUse || units[i].detached)
				continue;

			int unitX = GameApp.areaTop + (units[i].position.x / units[i].position.z);
			int unitY = GameApp.viewOriginY + baseOffsetY + ((units[i].position.y - (baseOffsetY * 100)) / units[i].position.z);
			
			int imageIndex = spriteSets[units[i].spriteSet][unitAnimations[units[i].animation].frames[units[i].animFrame]].imageIndex;

			if ((imageIndex >= 42) && (imageIndex <= 46))
				continue;

			if ((unitX <= left) || (unitX >= right) || (unitY <= top) || (unitY >= bottom))
				continue;
			
			return i;
		}
		
		return -1;
	}
	
	
	private static final void applyInput()
	{
		if (((GameApp.keysHeld & 0x2092) != 0) && (player.position.x > -(GameApp.halfAreaHeight * 100)))
			 player.position.x -= GameApp.sixthHeight * 100;

		if (((GameApp.keysHeld & 0x4248) != 0) && (player.position.x < (GameApp.halfAreaHeight * 100)))
			player.position.x += GameApp.sixthHeight * 100;
			
		if (((GameApp.keysHeld & 0x100e) != 0) && (player.position.y > -(GameApp.twoThirdsHeight * 100)))
			player.position.y -= GameApp.eighthHeight * 100;
			
		if (((GameApp.keysHeld & 0x8380) != 0) && (player.position.y < 0))
			player.position.y += GameApp.eighthHeight * 100;
		
		if (GameApp.subState != 2)
			fireBullet();
	}


	private static final void fireBullet()
	{
		if ((GameApp.keysPressed & 0x10020) != 0)
			fireCooldown = 0;
						
		if (fireCooldown == 0)
			for (int i = firstShotSlot; i <= lastShotSlot; i++)
				if (!units[i].inUse)
				{
					if (lockedUnit != -1)
					{
						// Homing shot towards the locked unit
						units[i].init(0, 1, 3, player.position.x, player.position.y, 125, spriteSets[1][unitAnimations[3].frames[0]].width, spriteSets[1][unitAnimations[3].frames[0]].height, 0, 0, 1);
						shotTargets[i - firstShotSlot] = lockedUnit;
						int steps;

						if ((steps = (units[lockedUnit].position.z - units[i].position.z) / 190) != 0)
						{
							units[i].velocity.x = (units[lockedUnit].position.x - units[i].position.x) / steps;
							units[i].velocity.y = (units[lockedUnit].position.y - units[i].position.y) / steps;
						}
						
						units[i].animFrame = i % 3;
						lockedUnit = -1;
						lockTimer = 0;
						break;
					}

					units[i].init(0, 1, 3, player.position.x, player.position.y, 125, spriteSets[1][unitAnimations[3].frames[0]].width, spriteSets[1][unitAnimations[3].frames[0]].height, -1, 0, 1);
					units[i].animFrame = i % 3;
					shotStepX[i - firstShotSlot] = sideSpeed * 500;
					shotStepY[i - firstShotSlot] = player.position.y / player.position.z * units[i].position.z;
					break;
				}
		
		if (autoFire)
		{
			fireCooldown++;
			fireCooldown %= 2;
			return;
		}

		fireCooldown = 1;
	}
	

	private static final void steerRespawnPoint()
	{
		// left
		if (((GameApp.keysHeld & 0x2010) != 0) && (respawnPoint.x > -((GameApp.sixthHeight - 1) * 100)))
		{
			respawnPoint.x -= GameApp.sixthHeight * 100;
			respawnPoint.y = 0;
		}

		// right
		else if (((GameApp.keysHeld & 0x4040) != 0) && (respawnPoint.x < ((GameApp.sixthHeight - 1) * 100)))
		{
			respawnPoint.x += GameApp.sixthHeight * 100;
			respawnPoint.y = 0;
		}

		// up
		else if (((GameApp.keysHeld & 0x1004) != 0) && (respawnPoint.y > -((GameApp.eighthHeight + 3) * 100)))
		{
			respawnPoint.y -= GameApp.eighthHeight * 100;
			respawnPoint.x = player.position.x;
		}

		// down
		else if (((GameApp.keysHeld & 0x8100) != 0) && (respawnPoint.y < 0)) {
			respawnPoint.y += GameApp.eighthHeight * 100;
			respawnPoint.x = player.position.x;
		}
	}
	
	
	public static final void drawLoading(int offsetY)
	{
		GameApp.graphics.setColor(0x000000);
		GameApp.graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
		GameApp.graphics.setFont(GameApp.font);
		GameApp.drawOutlined(0xFFFFFF, "\u8f7d\u5165\u4e2d\u2026\u2026", GameApp.centerX, GameApp.centerY - offsetY, 3);
	}


	// Draws the units sorted from far to near, scaled by distance
	public static final void drawSprites() {
		Actor sorted[] = new Actor[lastShotSlot];

		for (int i = 0; i < lastShotSlot; i++) {
			sorted[i] = units[i];
		}

		for (int i = 0; i < (lastShotSlot - 1); i++)
			for (int j = i + 1; j < lastShotSlot; j++) {
				if (sorted[i].position.z < sorted[j].position.z) {
					Actor swap = sorted[i];
					sorted[i] = sorted[j];
					sorted[j] = swap;
				}
			}

		for (int i = 0; i < lastShotSlot; i++) {
			if (!sorted[i].inUse)
				continue;

			int x = GameApp.areaTop + (sorted[i].position.x / sorted[i].position.z) - 32;
			int y = GameApp.viewOriginY + baseOffsetY + ((sorted[i].position.y - (baseOffsetY * 100)) / sorted[i].position.z) - (GameApp.cellWidth - 2);
			int frameIndex = unitAnimations[sorted[i].animation].frames[sorted[i].animFrame];
			sizeIndex = 0;

			if ((sorted[i].position.z >= 100) && (sorted[i].position.z <= 250))
				sizeIndex = 0;
			else if ((sorted[i].position.z > 250) && (sorted[i].position.z <= 450))
				sizeIndex = 1;

			else if (sorted[i].position.z > 450)
				sizeIndex = 2;

			if (frameImages[spriteSets[sorted[i].spriteSet][frameIndex].imageIndex][sizeIndex] == null)
				sizeIndex = 0;

			Input.drawRegion
			(
				GameApp.graphics,
				frameImages[spriteSets[sorted[i].spriteSet][frameIndex].imageIndex][sizeIndex], 0, 0,
				frameImages[spriteSets[sorted[i].spriteSet][frameIndex].imageIndex][sizeIndex].getWidth(),
				frameImages[spriteSets[sorted[i].spriteSet][frameIndex].imageIndex][sizeIndex].getHeight(),
				sorted[i].transform, x, y - ((sorted[i].height * 50) / sorted[i].position.z) + GameApp.cellWidth, 3, true
			);
		}
	}
	
	
	public static final void renderGame()
	{
		GameApp.graphics.setColor(0x000000);
		GameApp.graphics.fillRect(0, 0, GameApp.screenWidth, GameApp.screenHeight);
		drawHud();

		GameApp.graphics.setClip(0, GameApp.cellWidth, GameApp.screenWidth, GameApp.screenHeight - GameApp.cellWidth);
		drawSky();
		drawFloor();
		drawCeiling();

		if (level != 8)
		{
			drawWorldUnits();

			if (player.inUse)
				drawPlayer();
		}
		else
			drawSprites();

		drawBanners();
		
		if (
			!units[106].detached &&
			units[106].inUse
		) drawLoadingBar(5);

		GameApp.graphics.setColor(0x000000);
		GameApp.graphics.fillRect(0, GameApp.screenHeight - GameApp.bottomBarHeight, GameApp.screenWidth, GameApp.bottomBarHeight);
		GameApp.graphics.setColor(0xFFFFFF);

		// Confirmation box
		if (GameApp.paused && GameApp.confirmingQuit)
		{
			int fontHeight = GameApp.graphics.getFont().getHeight();
			int boxWidth = (GameApp.screenWidth == 128) ? ((GameApp.screenWidth * 85) / 100) : ((GameApp.screenWidth * 70) / 100);
			int boxHeight = fontHeight * 4 + ((fontHeight * 2) / 3);
			int boxX = GameApp.centerX - (boxWidth / 2);
			int boxY = GameApp.centerY - (boxHeight / 2);
			drawConfirm("\u786e\u5b9a\uff1f", boxX, boxY, boxWidth, boxHeight);
		}

		// Soft key labels
		if ((GameApp.subState != 1) && (GameApp.subState != 7) && (GameApp.subState != 8) && (GameApp.subState != 0) && (GameApp.subState != 14) && (GameApp.subState != 15) && (GameApp.subState != 16) && (!GameApp.confirmingQuit))
		{
			if (GameApp.paused)
			{
				GameApp.graphics.drawString("\u8fd4\u56de", 2, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 20);
				GameApp.graphics.drawString("\u83dc\u5355", GameApp.screenWidth - 4, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 24);
			}
			else
				GameApp.graphics.drawString("\u6682\u505c", 2, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 20);

			return;
		}

		if ((GameApp.subState == 16) && !GameApp.midiSuspended)
			GameApp.graphics.drawString("\u8fd4\u56de", GameApp.screenWidth - 4, GameApp.screenHeight - GameApp.bottomBarHeight + 2, 24);
	}
	
	
	public static final void drawHud()
	{
		for (int i = 72; i <= 85; i++)
		{
			if (!units[i].inUse || units[i].detached)
				continue;
			
			int frameIndex = unitAnimations[units[i].animation].frames[units[i].animFrame];

			Input.drawRegion
			(
				GameApp.graphics,
				frameImages[spriteSets[units[i].spriteSet][frameIndex].imageIndex][0],
				spriteSets[units[i].spriteSet][frameIndex].srcX,
				spriteSets[units[i].spriteSet][frameIndex].srcY, 
				spriteSets[units[i].spriteSet][frameIndex].width, 
				spriteSets[units[i].spriteSet][frameIndex].height, 
				units[i].transform, units[i].position.x, units[i].position.y, 20, false
			);
		}
	}


	// Draws multi-part units, each part at its animation offset
	public static final void drawBanners()
	{
		for (int i = 99; i <= 106; i++)
		{
			if (!units[i].inUse || units[i].detached)
				continue;
				
			for (int j = 0; j < unitAnimations[units[i].animation].frameCount; j++)
			{
				int frameIndex = unitAnimations[units[i].animation].frames[j];
				int offsetX = 0;
				int offsetY = 0;
				
				if (i == 105)
					offsetY = 25;

				if
				(
					(i == 100) &&
					((j == 2) || (j > 4))
				)
					offsetX = 7;

				Input.drawRegion
				(
					GameApp.graphics,
					frameImages[spriteSets[units[i].spriteSet][frameIndex].imageIndex][0],
					spriteSets[units[i].spriteSet][unitAnimations[units[i].animation].frames[j]].srcX,
					spriteSets[units[i].spriteSet][unitAnimations[units[i].animation].frames[j]].srcY, 
					spriteSets[units[i].spriteSet][unitAnimations[units[i].animation].frames[j]].width, 
					spriteSets[units[i].spriteSet][unitAnimations[units[i].animation].frames[j]].height, 
					units[i].transform, units[i].position.x + offsetX + ((unitAnimations[units[i].animation].offsetX[j] * 105) / 100), units[i].position.y + offsetY + unitAnimations[units[i].animation].offsetY[j], 20, false
				);
			}
		}
	}

    public static final void drawFloor()
    {
        int _h,_v,i;
        int tox1,tox2,toy1,toy2;
        int screenX[]=new int[bandPointCount];
        int screenY[]=new int[bandPointCount];
        int depth;

        for(i=0;i<bandPointCount;i++)
        {
            depth=groundBands[i].z+groundOffsetZ;
            if(depth<100)
                depth=100;
            _h=groundBands[i].x/groundBands[i].z;
            _v=baseOffsetY+(groundBands[i].y-100*baseOffsetY)/depth;
            screenX[i]=GameApp.areaTop+_h;
            screenY[i]=GameApp.viewOriginY+_v;
        }

        i=2;
        int band=0;
        while(i<bandPointCount)
        {
            if(band%2==0)
            {
                graphics.setColor(groundColors[0][0],groundColors[0][1],groundColors[0][2]);
            }
            else
            {
                graphics.setColor(groundColors[1][0],groundColors[1][1],groundColors[1][2]);
            }
            graphics.fillRect(0,screenY[i]+cellWidth-2,screenWidth,-(screenY[i] - screenY[i-2]));
            i+=2;
            band++;
        }

        graphics.setColor(groundColors[2][0],groundColors[2][1],groundColors[2][2]);
        for(i=0;i<linePointCount;i++)
        {
            _h=(groundLines[i].x+groundOffsetX)/groundLines[i].z;
            _v=baseOffsetY+(groundLines[i].y-100*baseOffsetY)/groundLines[i].z;
            screenX[i]=GameApp.areaTop+_h;
            screenY[i]=GameApp.viewOriginY+_v;
        }

        i=1;
        while(i<linePointCount)
        {

            int c=i-1;
            int x1=screenX[i]-32;
            int y1=screenY[i]+cellWidth-(cellWidth-2);
            int x2=screenX[c];
            int y2=screenY[c]+cellWidth;
            tox1=x1;
            toy1=y1;
            tox2=x2;
            toy2=y2;

            // clip both ends to the bottom of the screen
            if(y1>screenHeight)
            {
                toy1=screenHeight;
                tox1=interpolate(screenHeight, x1, x2, y1, y2);
            }
            if(y2>screenHeight)
            {
                toy2=screenHeight;
                tox2=interpolate(screenHeight, x1, x2, y1, y2);
            }

            graphics.drawLine(tox1,toy1,tox2,toy2);
            i+=2;
        }

    }

    static final int interpolate(int y,int x1,int x2,int y1,int y2)
	{
        if(y2==y1||x2==x1){if(x2==x1)return x1;return y1;}
        return (y-y1)*(x2-x1)/(y2-y1)+x1;
	}

    public static final void drawCeiling()
    {
        int _h,_v,i;
        int tox1,tox2,toy1,toy2;
        int screenX[]=new int[bandPointCount];
        int screenY[]=new int[bandPointCount];
        int depth;

        if(ceilingPhase!=0)
        {
            for(i=0;i<bandPointCount;i++)
            {
                depth=groundBands[i].z + groundOffsetZ;
                if(depth<100) depth=100;
                _h=groundBands[i].x/ceilingBands[i].z;
                _v=ceilingOffsetY+(ceilingBands[i].y-100*ceilingOffsetY)/depth;
                screenX[i]=GameApp.areaTop+_h;
                screenY[i]=GameApp.viewOriginY+_v;
            }

            i=2;
            int band=0;
            while(i<bandPointCount-2)
            {
                if(band%2==0)
                {
                    graphics.setColor(groundColors[0][0],groundColors[0][1],groundColors[0][2]);
                }
                else
                {
                    graphics.setColor(groundColors[1][0],groundColors[1][1],groundColors[1][2]);
                }
                graphics.fillRect(0,cellWidth+screenY[i],screenWidth,-(screenY[i] - screenY[i+2]));
                i+=2;
                band++;
            }

            graphics.setColor(groundColors[2][0],groundColors[2][1],groundColors[2][2]);
            for(i=0;i<linePointCount;i++)
            {
                _h=(ceilingLines[i].x + groundOffsetX)/ceilingLines[i].z;
                _v=ceilingOffsetY+(ceilingLines[i].y-100*ceilingOffsetY)/ceilingLines[i].z;
                screenX[i]=GameApp.areaTop+_h;
                screenY[i]=GameApp.viewOriginY+_v;
            }

            i=1;
            while(i<linePointCount)
            {
                int c=i-1;
                int x1=screenX[i]-32;
                int y1=screenY[i]+cellWidth-(cellWidth-2);
                int x2=screenX[c];
                int y2=screenY[c]+cellWidth;
                tox1=x1;
                toy1=y1;
                tox2=x2;
                toy2=y2;
                // clip both ends to the top of the screen
                if(y1<0)
                {
                    tox1=interpolate(0,x1,x2, y1, y2);
                    toy1=0;
                }
                if(y2<0)
                {
                    tox2=interpolate(0,x1,x2, y1, y2);
                    toy2=0;
                }
                graphics.drawLine(tox1,toy1,tox2,toy2);
                i+=2;
            }
        }
    }

    public static final void drawSky()
    {
	    int i,piece,neighbour;
	    int tox1,toy1;
        int imageWidth=GameApp.scrollOffset/backdropCount;
        int scrollX=bgOffsetX%imageWidth;
        int horizonY=GameApp.viewOriginY+baseOffsetY+(camera.y-100*baseOffsetY)/camera.z;

		graphics.setColor(skyColors[510],skyColors[509],skyColors[508]);
        graphics.fillRect(0,0,screenWidth,GameApp.viewOriginY+baseOffsetY+cellWidth);

		for(i=0;i<128;i++)
		{
			graphics.setColor(skyColors[i*4+2],skyColors[i*4+1],skyColors[i*4]);
            graphics.fillRect(0,GameApp.viewOriginY+baseOffsetY-i*2+cellWidth,screenWidth,2);
        }

        piece=(GameApp.scrollOffset-bgOffsetX-1)/imageWidth;
        tox1=scrollX-24;
        toy1=horizonY+2;
        if(backdropImages[piece]!=null)graphics.drawImage(backdropImages[piece],tox1,toy1,33);
        if((neighbour=piece-1)<0)
        {
            neighbour=backdropCount-1;
        }
        if(backdropImages[piece]!=null)graphics.drawImage(backdropImages[neighbour],tox1-imageWidth,toy1,33);
        neighbour=(piece+1)%backdropCount;
        if(backdropImages[piece]!=null)graphics.drawImage(backdropImages[neighbour],tox1+imageWidth,toy1,33);

    }

    public static final void drawWorldUnits()
    {
        int x,y,i;
        int imageIndex;
        int frameIndex;
        try
        {
            Actor ordered[]=new Actor[lastShotSlot];
            for(i=0;i<lastShotSlot;i++)
                ordered[i]=units[i];
            sortByDepth(ordered,lastShotSlot);
            for(i=0;i<lastShotSlot;i++)
            {
                if(ordered[i].inUse)
                {
                    x=GameApp.areaTop+ordered[i].position.x/(ordered[i].position.z+selectedMode);
                    y=GameApp.viewOriginY+baseOffsetY+(ordered[i].position.y-100*baseOffsetY)/(ordered[i].position.z);
                    x-=32;
                    y-=cellWidth-2;
                    if(ordered[i].shadowType==1)    // draw shadow
                    {
                        int shadowY=GameApp.viewOriginY+baseOffsetY+(-100*baseOffsetY)/(ordered[i].position.z);
                        frameIndex=unitAnimations[10].frames[0];
                        sizeIndex=0;
                        if(ordered[i].position.z>=100 && ordered[i].position.z<=250)
                        {
                            sizeIndex=0;
                        }
                        else if(ordered[i].position.z>250 && ordered[i].position.z<=450)
                        {
                            sizeIndex=1;
                        }
                        else if(ordered[i].position.z>450)
                        {
                            sizeIndex=2;
                        }
                        if(frameImages[spriteSets[1][frameIndex].imageIndex][sizeIndex]==null)
                        {
                            sizeIndex=0;
                        }
                        Input.drawRegion(graphics,frameImages[spriteSets[1][frameIndex].imageIndex][sizeIndex],0,0,frameImages[spriteSets[1][frameIndex].imageIndex][sizeIndex].getWidth(),frameImages[spriteSets[1][frameIndex].imageIndex][sizeIndex].getHeight(),Input.TRANS_NONE,x,shadowY+cellWidth,3,true);
                    }

                    // draw actor
                    frameIndex=unitAnimations[ordered[i].animation].frames[ordered[i].animFrame];
                    imageIndex =spriteSets[ordered[i].spriteSet][frameIndex].imageIndex;
                    sizeIndex=0;
                    if(ordered[i].position.z>=100 && ordered[i].position.z<=250)
                    {
                        sizeIndex=0;
                    }
                    else if(ordered[i].position.z>250 && ordered[i].position.z<=450)
                    {
                        sizeIndex=1;
                    }
                    else if(ordered[i].position.z>450)
                    {
                        sizeIndex=2;
                    }
                    if(frameImages[spriteSets[ordered[i].spriteSet][frameIndex].imageIndex][sizeIndex]==null)
                    {
                        sizeIndex=0;
                    }

                    if(ordered[i].rotation!=0) // rotated sprite
                    {
                        if(ordered[i].rotation==0x400||ordered[i].rotation==0xc00)
                        {
                            Input.drawRegion(graphics,rotatedImages[6+sizeIndex],0,0,rotatedImages[6+sizeIndex].getWidth(),rotatedImages[6+sizeIndex].getHeight(),ordered[i].transform,x,y-ordered[i].height*50/ordered[i].position.z+cellWidth,3,true);
                        }
                        else if(ordered[i].rotation==0x600 || ordered[i].rotation==0xe00)
                        {
                            Input.drawRegion(graphics,rotatedImages[3+sizeIndex],0,0,rotatedImages[3+sizeIndex].getWidth(),rotatedImages[3+sizeIndex].getHeight(),ordered[i].transform,x,y-ordered[i].height*50/ordered[i].position.z+cellWidth,3,true);
                        }
                        else
                        {
                            Input.drawRegion(graphics,rotatedImages[sizeIndex],0,0,rotatedImages[sizeIndex].getWidth(),rotatedImages[sizeIndex].getHeight(),ordered[i].transform,x,y-ordered[i].height*50/ordered[i].position.z+cellWidth,3,true);
                        }
                    }
                    else if((subState>=4&&subState!=14&&subState!=5) || (imageIndex!=37 && imageIndex!=38 && imageIndex!=41 && imageIndex!=42 && imageIndex!=43 && imageIndex!=44))
                    {
                        if((ordered[i].transform==Input.TRANS_MIRROR) && (level==6))
                        {
                            Input.drawRegion(graphics,sizeIndex==1?frameImages[65][1]:frameImages[65][2],0,0,spriteSets[ordered[i].spriteSet][frameIndex].width*(4-sizeIndex)/3,
                                    spriteSets[ordered[i].spriteSet][frameIndex].height*(4-sizeIndex)/3,Input.TRANS_NONE,
                                    x,y-ordered[i].height*50/ordered[i].position.z+cellWidth,3,false);
                        }
                        else
                        {
                            Input.drawRegion(graphics,frameImages[spriteSets[ordered[i].spriteSet][frameIndex].imageIndex][sizeIndex],0,0,frameImages[spriteSets[ordered[i].spriteSet][frameIndex].imageIndex][sizeIndex].getWidth(),frameImages[spriteSets[ordered[i].spriteSet][frameIndex].imageIndex][sizeIndex].getHeight(),ordered[i].transform,
                                    x,y-ordered[i].height*50/ordered[i].position.z+cellWidth,3,true);
                        }
                    }
                    else
                    {
                        Input.drawRegion(graphics,frameImages[spriteSets[ordered[i].spriteSet][frameIndex].imageIndex][sizeIndex],spriteSets[ordered[i].spriteSet][unitAnimations[ordered[i].animation].frames[ordered[i].animFrame]].srcX*(4-sizeIndex)/3,
                                spriteSets[ordered[i].spriteSet][unitAnimations[ordered[i].animation].frames[ordered[i].animFrame]].srcY*(4-sizeIndex)/3,
                                spriteSets[ordered[i].spriteSet][unitAnimations[ordered[i].animation].frames[ordered[i].animFrame]].width*(4-sizeIndex)/3,
                                spriteSets[ordered[i].spriteSet][unitAnimations[ordered[i].animation].frames[ordered[i].animFrame]].height*(4-sizeIndex)/3,ordered[i].transform,
                                x,y-ordered[i].height*50/ordered[i].position.z+cellWidth,3,false);
                    }
                }
            }
        }
        catch(Exception e){}
	}

    /**
     * Fills steps with Shell sort gaps 1, 5, 19, 41, 109, ... and returns the index of the largest gap to start with.*/
     private static int fillSteps(int steps[],int length)
     {
         int p1=1;
         int p2=1;
         int p3=1;
         int s=-1;

         do
         {
           if (++s % 2==1)         { steps[s] =  8*p3 - 6*p2 + 1;  }
           else                    { steps[s] =  9*p3 - 9*p1 + 1;  p2 *= 2;  p1 *= 2; }
           p3 *= 2;
         }
         while (3*steps[s] < length);
         return (s>0)?--s:0;
     }

     // Shell sort by descending depth, so far actors are drawn first
     private static void sortByDepth(Actor ordered[],int length)
     {
        int steps[]=new int[40];
        int s=fillSteps(steps,length);
        int i,j,gap;
        Actor held;
        while(s>=0)
        {
            gap=steps[s--];
            for(i=gap;i<length;i++)
            {
                held=ordered[i];
                j=i-gap;
                while(j>=0 && (ordered[j].position.z<held.position.z))
                {
                    ordered[j+gap]=ordered[j];
                    j-=gap;
                }
                ordered[j+gap]=held;
            }
        }
     }

    public static final void drawPlayer()
	{
        //player
        int x,y,column,frameIndex;
        x=GameApp.areaTop+player.position.x/(player.position.z);
        y=GameApp.viewOriginY+baseOffsetY+(player.position.y-100*baseOffsetY)/(player.position.z);
        x-=32;
        y-=cellWidth-2;

        frameIndex=unitAnimations[10].frames[0]; //shadow
        Input.drawRegion(graphics,frameImages[spriteSets[1][frameIndex].imageIndex][0],0,0,frameImages[spriteSets[1][frameIndex].imageIndex][0].getWidth(),frameImages[spriteSets[1][frameIndex].imageIndex][0].getHeight(),Input.TRANS_NONE,x,GameApp.viewOriginY+10,33,true);

        if(!player.detached)
        {
            column=(player.transform==Input.TRANS_MIRROR)?1:0;
            if(player.transform==Input.TRANS_MIRROR)player.transform=Input.TRANS_NONE;
            Input.drawRegion(graphics,frameImages[player.spriteSet][column],playerFrames[playerAnimations[player.animation].frames[player.animFrame]].srcX,
                    playerFrames[playerAnimations[player.animation].frames[player.animFrame]].srcY,playerFrames[playerAnimations[player.animation].frames[player.animFrame]].width,
                    playerFrames[playerAnimations[player.animation].frames[player.animFrame]].height,player.transform,
                    x,y+cellWidth,33,false);
        }
	}

	protected static final void drawLoadingBar(int step)
	{
		if(!midiSuspended)
		{
			if((loadProgress+=step)>256)
			{
				loadProgress=256;
			}
			if(gameState==56)
			{
				loadProgress=256;
			}
		}
		int margin=screenWidth/6;
		drawProgressBar(graphics,margin,centerY,screenWidth-margin*2,screenHeight/16,loadProgress,256,0xFFFFFF,0x008080);
	}

	public static final boolean advanceAnimation(Actor actor)
	{
		int nextFrame;
		if(!actor.animDone)
		{
			actor.frameTime++;
			nextFrame=unitAnimations[actor.animation].nextFrame(actor.animFrame,actor.frameTime,actor.loops);
			if(nextFrame!=actor.animFrame && nextFrame==0)
			{
				actor.animFrame=nextFrame;
				actor.frameTime=0;
				actor.loops++;
			}
			else if(nextFrame!=actor.animFrame && nextFrame!=-1)
			{
				actor.animFrame=nextFrame;
				actor.frameTime=0;
			}
			if(nextFrame==-1)
			{
				actor.frameTime=0;
				actor.animDone=true;
				return true;
			}
		}
		return false;
	}

    public static final boolean advancePlayerAnimation()   // player update
	{
		int screenX,screenY;
        screenX=player.position.x/(player.position.z);
        screenY=GameApp.viewOriginY+baseOffsetY+(player.position.y-100*baseOffsetY)/(player.position.z);
        byte frameByZone[][]={{3,2,1,0,1,2,3},{2,1,0,0,0,1,2},{1,0,0,0,0,0,1}};
		int nextFrame;
        if(player.animation==1)     // frame picked from screen position
        {
            int column=(screenX+halfAreaHeight)/(halfAreaHeight/3);
            int row=screenY/(twoThirdsHeight/2);
            if(column<0){column=0;}else if(column>6){column=6;}
            if(row<0){row=0;}else if(row>2){row=2;}

            player.animFrame=(frameByZone[row][column]);
            if((frameByZone[row][column]!=0) && (column>=4))
            {
                player.transform=Input.TRANS_MIRROR;
            }
            else
            {
                player.transform=Input.TRANS_NONE;
            }
        }
        else
        {
			player.transform=Input.TRANS_NONE;
            player.frameTime++;
            nextFrame=playerAnimations[player.animation].nextFrame(player.animFrame,player.frameTime,player.loops);
            if(nextFrame!=player.animFrame && nextFrame==0)
            {
                player.animFrame=nextFrame;
                player.frameTime=0;
                player.loops++;
            }
            else if(nextFrame!=player.animFrame && nextFrame!=-1)
            {
                player.animFrame=nextFrame;
                player.frameTime=0;
            }
            if(nextFrame==-1)
            {
                player.frameTime=0;
                player.animDone=true;
                return true;
            }
		}
		return false;
	}

	public final void keyDown(int keyCode)
	{
		lastKey=keyCode;
		if(keyCode>=Canvas.KEY_NUM0 && keyCode<=Canvas.KEY_NUM9)
		{
			keyBits|=1<<(keyCode-Canvas.KEY_NUM0);
			keyBitsNext|=1<<(keyCode-Canvas.KEY_NUM0);
		}
		else if (keyCode == softKeyLeft)
		{
			keyBits|=0x20000000;
			keyBitsNext|=0x20000000;
		}
		else if(keyCode==-1 || keyCode==1)
		{
			keyBits|=0x1000;
			keyBitsNext|=0x1000;
		}
		else if(keyCode==-3 || keyCode==3)
		{
			keyBits|=0x2000;
			keyBitsNext|=0x2000;
		}
		else if(keyCode==-4 || keyCode==4)
		{
			keyBits|=0x4000;
			keyBitsNext|=0x4000;
		}
		else if(keyCode==-2 || keyCode==2)
		{
			keyBits|=0x8000;
			keyBitsNext|=0x8000;
		}
		else if(keyCode==-5 || keyCode==5)
		{
			keyBits|=0x10000;
			keyBitsNext|=0x10000;
		}
		else if (keyCode == Canvas.KEY_STAR && cheatsOn)
		{
			keyBits|=0x20000;
			keyBitsNext|=0x20000;
		}
		else if (keyCode == Canvas.KEY_POUND && cheatsOn)
		{
			keyBits|=0x40000;
			keyBitsNext|=0x40000;
		}
		else if(keyCode==-6 || keyCode==6)
		{
			keyBits|=0x400000;
			keyBitsNext|=0x400000;
		}
		else if (keyCode == -7 || keyCode == 7)
		{
			keyBits |= 0x800000;
			keyBitsNext |= 0x800000;
		}
	}

	public final void keyUp(int keyCode)
	{
		keyBits=0;
	}

    public static final void spawnProjectile(int kind, Camera origin, int speed)
    {
        int i=40;
        int hSpeed;
        hSpeed = speed * scalePercent / 100;
        int frameIndex = unitAnimations[4+kind].frames[0];
        int width=spriteSets[1][frameIndex].width;
        int height=spriteSets[1][frameIndex].height;
        while(i<=55)
        {
            if(!units[i].inUse)
            {
                if(kind!=1)
                {
                    units[i].init(kind,1,4+kind,origin.x,origin.y,origin.z,width,height,1,0,1);
                    hSpeed=(player.position.z-origin.z)/hSpeed;
                    if(hSpeed==0) hSpeed=-1; // within a step of the player's depth: there next frame
                    units[i].velocity.z=-(player.position.z-origin.z)/hSpeed;
                    units[i].velocity.y=-(player.position.y-player.height*100/2-origin.y)/hSpeed;
                    units[i].velocity.x=-(player.position.x-origin.x)/hSpeed;
                    break;
                }
                else
                {
                    units[i].init(kind,1,4+kind,origin.x,origin.y,origin.z,width,height,1,0,1);
                    hSpeed=(player.position.z-origin.z)/hSpeed;
                    if(hSpeed==0) hSpeed=-1; // within a step of the player's depth: there next frame
                    units[i].velocity.z=-(player.position.z-origin.z)/hSpeed;
                    units[i].velocity.y=-(player.position.y-player.height*100/2-origin.y)/hSpeed;
                    units[i].velocity.x=-(player.position.x-origin.x)/hSpeed;
                    break;
                }
            }
            else
            {
                i++;
            }
        }
    }

    public static final void updateProjectiles()
    {
        int i=40;
        while(i<=55)
        {
            if(units[i].inUse)
            {
                units[i].position.z+=units[i].velocity.z;
                units[i].position.y+=units[i].velocity.y;
                units[i].position.x+=units[i].velocity.x;
                if(units[i].position.z<100)
                {
                    units[i].remove();
                }
                switch(units[i].behavior)
                {
                    case 0:
                        units[i].rotation+=512;
                        units[i].rotation%=4096;
                        break;
                }

            }
            i++;
        }
    }

    public static final boolean stepBehavior(int index,Actor actor)
    {
       switch(actor.behavior)
       {
          case 0:
             return sweepManeuver(index,actor);
          case 1:
             return swoopManeuver(index,actor);
          case 2:
             return rollLeftManeuver(index,actor);
          case 3:
             return rollRightManeuver(index,actor);
          case 4:
             return loopManeuver(index,actor);
          case 5:
             return diveManeuver(index,actor);
          case 6:
             return climbLeftManeuver(index,actor);
          case 7:
             return climbRightManeuver(index,actor);
       }
       return false;
    }

    public static final boolean sweepManeuver(int index, Actor actor)
    {
       switch(actor.step)
       {
          case 0:
             {
             paths[index].reset();

             actor.position.set(-60000,-40000,500);
             paths[index].start.set(-60000,-40000,500);
             paths[index].end.set(0,-40000,500);


            paths[index].duration=actor.timer=16;

             actor.step+=1;
            }
             break;
          case 1:
             if(actor.timer==0)
             {
                paths[index].start.set(0,-40000,500);
                paths[index].end.set(60000,-40000,500);
               paths[index].duration=actor.timer=8;
                actor.step+=0x01;
             }
             else
             {
               actor.timer-=0x01;
             }
            paths[index].update(actor.position);
            break;
          case 2:
             if(actor.timer==0)
             {
                paths[index].start.set(60000,-40000,500);
                paths[index].end.set(-30000,-7500,100);
                paths[index].duration=actor.timer=28;
                actor.step+=0x01;
             }
             else
             {
                actor.timer-=0x01;
             }
             paths[index].update(actor.position);
             break;
          case 3:
             if(actor.timer==0)
             {
                return true;
             }
             actor.timer--;
            paths[index].update(actor.position);
            break;
       }
       return false;
    }

    public static final boolean swoopManeuver(int index, Actor actor)
    {
       switch(actor.step)
       {
          case 0 :
             {
             paths[index].reset();
             actor.position.set(actor.position.x,-10000,1000);
             paths[index].start.set(actor.position.x,actor.position.y,1000);
             paths[index].end.set(actor.position.x/1000*400,0,400);

             paths[index].duration=actor.timer=10;
             actor.step+=1;
             }
             break;
          case 1:
            if(actor.timer==0)
             {
            paths[index].start.set(actor.position.x,actor.position.y,actor.position.z);
               paths[index].end.set(actor.position.x,-100*actor.position.z,actor.position.z);
               paths[index].duration=actor.timer=24;
               actor.step+=0x01;
             }
             else
             {
               actor.timer-=0x01;
            }
            paths[index].update(actor.position);
            break;
          case 2:
             if(actor.timer==0)
             {
                spawnProjectile(0,actor.position,20);

                paths[index].start.set(actor.position.x,actor.position.y,actor.position.z);
                paths[index].end.set(actor.position.x/400*300,0,300);

                paths[index].duration=actor.timer=8;

                actor.step+=0x01;
             }
             else
             {
                actor.timer-=0x01;
             }
             paths[index].update(actor.position);
             break;
          case 3:
             if(actor.timer==0)
             {
            paths[index].start.set(actor.position.x,actor.position.y,actor.position.z);
               paths[index].end.set(actor.position.x/300*100,-3000,100);
                paths[index].duration=actor.timer=9;
               actor.step+=0x01;
             }
             else
             {
               actor.timer-=0x01;
            }

            paths[index].update(actor.position);
            if(actor.position.y>0)actor.position.y=0;
             break;
          case 4:
            if(actor.timer==0)
             {
                return true;
             }
             actor.timer-=0x01;
            paths[index].update(actor.position);
             break;
       }
       return false;
    }



	// dispatches to the maneuver selected by the actor's behavior
	public static final boolean runManeuver( int id, Actor enemy )
	{
		switch ( enemy.behavior )
		{
		case 0:
			return pitchUpRightManeuver( id, enemy );

		case 1:
			return pitchUpLeftManeuver( id, enemy );

		case 2:
			return stallManeuver( id, enemy );

		case 3:
			return runDive( id, enemy );

		case 4:
			return runBomb( id, enemy );

		default:
			return false;
		}
	}

	public static final boolean rollLeftManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			enemy.position.set( 24000, enemy.position.y * 10 / 1000 * 100, 200 );
			paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
			paths[id].end.set( 0, enemy.position.y, 250 );
			paths[id].duration = ( enemy.timer = 10 );
			enemy.step++;
			break;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -21000, enemy.position.y, 300 );
				paths[id].duration = ( enemy.timer = 8 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				spawnProjectile( 0, enemy.position, 20 );
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -58500, enemy.position.y, 600 );
				paths[id].duration = ( enemy.timer = 10 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 3:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -60000, enemy.position.y, 1000 );
				paths[id].duration = ( enemy.timer = 10 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 4:
			if( enemy.timer == 0 )
			{
				return true;
			}

			enemy.timer--;
			paths[id].update( enemy.position );
			break;
		}

		return false;
	}

	public static final boolean rollRightManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			enemy.position.set( -24000, enemy.position.y * 10 / 1000 * 100, 200 );
			paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
			paths[id].end.set( 0, enemy.position.y, 250 );
			paths[id].duration = ( enemy.timer = 10 );
			
			enemy.step++;
			break;
			
		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 21000, enemy.position.y, 300 );
				paths[id].duration = ( enemy.timer = 8 );
				
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}
			
			paths[id].update( enemy.position );
			break;
			
		case 2:
			if( enemy.timer == 0 )
			{
				spawnProjectile( 0, enemy.position, 20 );
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 58500, enemy.position.y, 600 );
				paths[id].duration = ( enemy.timer = 10 );
				
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}
			
			paths[id].update( enemy.position );
			break;
			
		case 3:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 60000, enemy.position.y, 1000 );
				paths[id].duration = ( enemy.timer = 10 );
				
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}
			
			paths[id].update( enemy.position );
			break;
			
		case 4:
			if( enemy.timer == 0 )
			{
				return true;
			}
			
			enemy.timer--;
			paths[id].update( enemy.position );
			break;
		}
		
		return false;
	}

	public static final boolean loopManeuver( int id, Actor enemy )
	{
		if( enemy.animFrame >= 5 && enemy.animFrame <= 9 )
		{
			enemy.facing = 0;
		}
		else
		{
			enemy.facing = 1;
		}

		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			paths[id].arm.set( enemy.position.x / 1000 * 400, enemy.position.y / 100 * 400, 400 );
			enemy.position.set( 0, -60000, 1000 );
			enemy.alert = true;

			paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
			paths[id].end.set( enemy.position.x / 1000 * 500, enemy.position.y / 1000 * 500, 500 );
			paths[id].duration = ( enemy.timer = 12 );
			enemy.step++;
			break;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( paths[id].arm.x, paths[id].arm.y, paths[id].arm.z );
				paths[id].duration = ( enemy.timer = 6 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				enemy.alert = false;
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( enemy.position.x / 400 * 350, enemy.position.y / 400 * 350, 350 );
				paths[id].duration = ( enemy.timer = 6 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 3:
			if( enemy.timer == 0 )
			{
				paths[id].duration = ( enemy.timer = 12 );
				enemy.step++;
			}
			else
			{
				paths[id].update( enemy.position );
				enemy.timer--;
			}
			break;

		case 4:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( enemy.position.x / 350 * 250, enemy.position.y / 350 * 250, 250 );
				paths[id].duration = ( enemy.timer = 6 );
				enemy.step++;
			}
			else
			{
				if( enemy.timer == 3 )
				{
					spawnProjectile( 0, enemy.position, 20 );
				}

				enemy.timer--;
			}
			break;

		case 5:
			if( enemy.timer == 0 )
			{
				paths[id].duration = ( enemy.timer = 12 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
				paths[id].update( enemy.position );
			}
			break;

		case 6:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( enemy.position.x / 250 * 150, enemy.position.y / 250 * 150, 150 );
				paths[id].duration = ( enemy.timer = 6 );
				enemy.step++;
			}
			else
			{
				if( enemy.timer == 3 )
				{
					spawnProjectile( 0, enemy.position, 10 );
				}

				enemy.timer--;
			}
			break;

		case 7:
			if( enemy.timer == 0 )
			{
				paths[id].duration = ( enemy.timer = 11 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
				paths[id].update( enemy.position );
			}
			break;

		case 8:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 0, -18000, 200 );
				paths[id].duration = ( enemy.timer = 5 );
				enemy.step++;
			}
			else
			{
				if( enemy.timer == 2 )
				{
					spawnProjectile( 0, enemy.position, 8 );
				}

				enemy.timer--;
			}
			break;

		case 9:
			if( enemy.timer == 0 )
			{
				enemy.alert = true;
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 0, -60000, 1000 );
				paths[id].duration = ( enemy.timer = 12 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}
			paths[id].update( enemy.position );
			break;

		case 10:
			if( enemy.timer == 0 )
			{
				return true;
			}
			enemy.timer--;
			paths[id].update( enemy.position );
			break;
		}

		return false;
	}

	public static final boolean diveManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			enemy.position.set( -24000, -6000, 200 );
			paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
			paths[id].end.set( 0, -32000, 400 );
			paths[id].duration = ( enemy.timer = 8 );
			enemy.step++;
			break;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -45000, -55000, 500 );
				paths[id].duration = ( enemy.timer = 8 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -36000, -44000, 400 );
				paths[id].duration = ( enemy.timer = 4 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 3:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 0, -9000, 150 );
				paths[id].duration = ( enemy.timer = 8 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 4:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 5000, -4000, 100 );
				paths[id].duration = ( enemy.timer = 2 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;			
			
		case 5:
			if( enemy.timer == 0 )
			{

				return true;
			}

			enemy.timer--;
			paths[id].update( enemy.position );
			break;
		}

		return false;
	}
	
	public static final boolean climbLeftManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
			case 0:
				
				paths[id].reset();
				enemy.position.set( 24000, -6000, 200 );
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 16000, -12000, 200 );
				paths[id].duration = ( enemy.timer = 3 );
				enemy.step++;
			break;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -18000, -18000, 300 );
				paths[id].duration = ( enemy.timer = 6 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -28000, -24000, 400 );
				paths[id].duration = ( enemy.timer = 3 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 3:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -24000, -20000, 400 );
				paths[id].duration = ( enemy.timer = 3 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 4:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 20000, -20000, 400 );
				paths[id].duration = ( enemy.timer = 10 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;		
			
		case 5:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 24500, -21000, 350 );
				paths[id].duration = ( enemy.timer = 2 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;		
			
		
			case 6:
				if( enemy.timer == 0 )
				{
					spawnProjectile( 0, enemy.position, 20 );
					
					paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
					paths[id].end.set( 12000, -8000, 100 );					
					paths[id].duration = ( enemy.timer = 6 );
					enemy.step++;
				}
				else
				{
					enemy.timer--;
				}
	
				paths[id].update( enemy.position );
				break;		
				
			case 7:
				if( enemy.timer == 0 )
				{
	
					return true;
				}
	
				enemy.timer--;
				paths[id].update( enemy.position );
				break;
			}
	
			return false;
	
	}

	public static final boolean climbRightManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			enemy.position.set( -24000, -6000, 200 );
			paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
			paths[id].end.set( -16000, -12000, 200 );
			paths[id].duration = ( enemy.timer = 3 );
			enemy.step++;
			break;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 18000, -18000, 300 );
				paths[id].duration = ( enemy.timer = 6 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 28000, -24000, 400 );
				paths[id].duration = ( enemy.timer = 3 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 3:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 24000, -20000, 400 );
				paths[id].duration = ( enemy.timer = 3 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;

		case 4:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -20000, -20000, 400 );
				paths[id].duration = ( enemy.timer = 10 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;		
			
		case 5:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( -24500, -21000, 350 );
				paths[id].duration = ( enemy.timer = 2 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.position );
			break;		
			
			case 6:
				if( enemy.timer == 0 )
				{
					spawnProjectile( 0, enemy.position, 20 );
					
					paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
					paths[id].end.set( -12000, -8000, 100 );					
					paths[id].duration = ( enemy.timer = 6 );
					enemy.step++;
				}
				else
				{
					enemy.timer--;
				}
	
				paths[id].update( enemy.position );
				break;		
				
			case 7:
				if( enemy.timer == 0 )
				{
	
					return true;
				}
	
				enemy.timer--;
				paths[id].update( enemy.position );
				break;
			}
	
			return false;
	
	}


	public static final boolean pitchUpRightManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			enemy.position.set( 0, -9000, 101 );
			enemy.target.set( 72000, -36000, 600 );

			paths[id].start.set( 72000, -36000, 600 );
			paths[id].end.set( 3000 * 2, -3000 * 2, 600 );
			paths[id].arm.set( 0, 1500 * 3, 450 );

			enemy.angle = 0;
			paths[id].startAngle = 0;
			paths[id].endAngle = 1600;
			paths[id].duration = ( enemy.timer = 16 );
			enemy.step++;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.target.x, enemy.target.y, enemy.target.z );
				paths[id].end.set( -80 * enemy.target.z, enemy.target.y, enemy.target.z );
				paths[id].arm.set( 0, 1500 * 6, 450 );
				paths[id].startAngle = enemy.angle;
				paths[id].endAngle = 2048;
				paths[id].duration = ( enemy.timer = 8 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.target );
			enemy.position.x = enemy.target.x / enemy.target.z;

			paths[id].advance( enemy );
			enemy.position.x *= enemy.position.z;
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.target.x, enemy.target.y, enemy.target.z );
				paths[id].end.set( 60 * enemy.target.z, -10 * enemy.target.z, enemy.target.z );
				paths[id].arm.set( 0, 1500 * 24, 450 );
				paths[id].startAngle = enemy.angle;
				paths[id].endAngle = 4000;
				paths[id].duration = ( enemy.timer = 24 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.target );
			enemy.position.x = enemy.target.x / enemy.target.z;

			paths[id].advance( enemy );
			enemy.position.x *= enemy.position.z;
			break;

		case 3:
			if( enemy.timer == 0 )
			{
				return true;
			}
			else if( enemy.timer == 17 )
			{
				spawnProjectile( 0, enemy.position, 30 );
			}

			enemy.timer--;

			paths[id].update( enemy.target );
			enemy.position.x = enemy.target.x / enemy.target.z;

			paths[id].advance( enemy );
			enemy.position.x *= enemy.position.z;
			break;
		}

		return false;
	}

	public static final boolean pitchUpLeftManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			enemy.position.set( 0, -9000, 101 );
			enemy.target.set( -72000, -36000, 600 );

			paths[id].start.set( -72000, -36000, 600 );
			paths[id].end.set( -3000 * 2, -3000 * 2, 600 );
			paths[id].arm.set( 0, 1500 * 3, 450 );

			enemy.angle = 0;
			paths[id].startAngle = 0;
			paths[id].endAngle = 1600;
			paths[id].duration = ( enemy.timer = 16 );
			enemy.step++;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.target.x, enemy.target.y, enemy.target.z );
				paths[id].end.set( 80 * enemy.target.z, enemy.target.y, enemy.target.z );
				paths[id].arm.set( 0, 1500 * 6, 450 );
				paths[id].startAngle = enemy.angle;
				paths[id].endAngle = 2048;
				paths[id].duration = ( enemy.timer = 8 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.target );
			enemy.position.x = enemy.target.x / enemy.target.z;

			paths[id].advance( enemy );
			enemy.position.x *= enemy.position.z;
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.target.x, enemy.target.y, enemy.target.z );
				paths[id].end.set( -60 * enemy.target.z, -10 * enemy.target.z, enemy.target.z );
				paths[id].arm.set( 0, 1500 * 24, 450 );
				paths[id].startAngle = enemy.angle;
				paths[id].endAngle = 4000;
				paths[id].duration = ( enemy.timer = 24 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}

			paths[id].update( enemy.target );
			enemy.position.x = enemy.target.x / enemy.target.z;

			paths[id].advance( enemy );
			enemy.position.x *= enemy.position.z;
			break;

		case 3:
			if( enemy.timer == 0 )
			{
				return true;
			}
			else if( enemy.timer == 17 )
			{
				spawnProjectile( 0, enemy.position, 30 );
			}

			enemy.timer--;

			paths[id].update( enemy.target );
			enemy.position.x = enemy.target.x / enemy.target.z;

			paths[id].advance( enemy );
			enemy.position.x *= enemy.position.z;
			break;
		}

		return false;
	}

	public static final boolean stallManeuver( int id, Actor enemy )
	{
		switch ( enemy.step )
		{
		case 0:
			paths[id].reset();
			enemy.position.set( 0, 0, 950 );

			paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
			paths[id].end.set( 0, 0, 150 );
			paths[id].duration = ( enemy.timer = 30 );
			enemy.step++;
			break;

		case 1:
			if( enemy.timer == 0 )
			{
				paths[id].start.set( enemy.position.x, enemy.position.y, enemy.position.z );
				paths[id].end.set( 0, -27000, 150 );
				paths[id].duration = ( enemy.timer = 15 );
				enemy.step++;
			}
			else
			{
				enemy.timer--;
			}
			paths[id].update( enemy.position );
			break;

		case 2:
			if( enemy.timer == 0 )
			{
				return true;
			}

			enemy.timer--;
			paths[id].update( enemy.position );
			break;
		}

		return false;
	}

	public static int[][] frameData;
	public static int[][] animData;

	public static int level2;

	public static final boolean runDive(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(-120000, -60000, 1000);
			paths[j].start.set(-120000, -60000, 1000);
			paths[j].end.set(0, -60000, 1000);
			paths[j].duration = actor.timer = 20;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				paths[j].start.set(0, -60000, 1000);
				paths[j].end.set(120000, -60000, 1000);
				paths[j].duration = actor.timer = 12;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].update(actor.position);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				actor.target.set(actor.position.x, 0, actor.position.z);
				paths[j].arm.set(0, -actor.position.y, 500);
				paths[j].start.set(actor.position.x, 0, 1000);
				paths[j].end.set(0, 0, 1000);
				actor.angle = 3072;
				paths[j].startAngle = 3072;
				paths[j].endAngle = 2048;
				paths[j].duration = actor.timer = 16;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].update(actor.position);
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				actor.target.set(0, 0, 300);
				paths[j].arm.set(0, -12000, actor.position.z - 300);
				paths[j].start.set(0, 0, 300);
				paths[j].end.set(-36000, -3000, 300);
				actor.angle = 0;
				paths[j].startAngle = 0;
				paths[j].endAngle = 1856;
				paths[j].duration = actor.timer = 16;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].update(actor.target);
			// x is taken per unit of depth while the offset is applied, then scaled back
			actor.position.x = actor.target.x / actor.target.z;
			paths[j].advance(actor);
			actor.position.x = actor.position.x * actor.position.z;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].update(actor.target);
			actor.position.x = actor.target.x / actor.target.z;
			paths[j].advance(actor);
			actor.position.x = actor.position.x * actor.position.z;
			break;
		}
		}
		return false;
	}

	public static final boolean runBomb(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(actor.position.x, actor.position.y * 10, 1000);
			actor.angle = 4;
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(0, actor.position.y / 1000 * 400, 400);
			actor.target.set(0, -18000, 400);
			paths[j].arm.set(actor.position.y / 1000 * 400 - actor.target.y, actor.position.y / 1000 * 400 - actor.target.y, 0);
			paths[j].duration = actor.timer = 16;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				++actor.angle;
				// after a full turn the orbit ends with a climb out
				if (actor.angle > 20) {
					paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
					paths[j].end.set(0, -80000, 1000);
					paths[j].duration = actor.timer = 12;
					actor.step += 2;
					break;
				}
				paths[j].duration = actor.timer = 1;
				if (actor.angle >= 8 && actor.angle % 2 == 0) {
					spawnProjectile(1, actor.position, 20);
				}
				++actor.step;
				break;
			}
			--actor.timer;
			paths[j].update(actor.position);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(paths[j].arm.x * Bone.cos(actor.angle * 256) / 255 + actor.target.x, paths[j].arm.y * Bone.sin(actor.angle * 256) / 255 + actor.target.y,
						actor.position.z);
				paths[j].duration = actor.timer = 1;
				--actor.step;
				break;
			}
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].update(actor.position);
			break;
		}
		}
		return false;
	}

	public static final boolean runAttack(final int j, final Actor actor) {
		switch (actor.behavior) {
		case 0: {
			return runStrike(j, actor);
		}
		case 1: {
			return runSweep(j, actor);
		}
		case 2: {
			return rollRightManeuver(j, actor);
		}
		case 7: {
			return runDiveLeft(j, actor);
		}
		case 9: {
			return runDiveRight(j, actor);
		}
		case 8: {
			return rollLeftManeuver(j, actor);
		}
		case 5: {
			return runBankLeft(j, actor);
		}
		case 6: {
			return runBankRight(j, actor);
		}
		case 3: {
			return runCircle(j, actor);
		}
		case 4: {
			return runSpiral(j, actor);
		}
		}
		return false;
	}

	public static final boolean runStrike(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.target.set(actor.position.x, actor.position.y * 10, 1000);
			paths[j].start.set(actor.position.x, actor.position.y * 10, 1000);
			paths[j].end.set(actor.position.x / 1000 * 100, actor.position.y / 1000 * 100, 100);
			paths[j].arm.set(5000, 5000, 0);
			paths[j].duration = actor.timer = 16;
			actor.angle = 0;
			paths[j].startAngle = 0;
			paths[j].endAngle = 8192;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].update(actor.target);
			actor.position.z = actor.target.z;
			paths[j].apply(actor);
			break;
		}
		}
		return false;
	}

	public static final boolean runSweep(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(15150, -4040, 101);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(11250, -1250, 250);
			paths[j].duration = actor.timer = 8;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				actor.curve.set(0, 1, 0);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x, -17500, 250);
				paths[j].duration = actor.timer = 12;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].update(actor.position);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.position, 15);
				actor.curve.set(0, 1, 0);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x, -2500, 250);
				paths[j].duration = actor.timer = 12;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(30000, -10000, 1000);
				paths[j].duration = actor.timer = 16;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].update(actor.position);
			break;
		}
		}
		return false;
	}

	public static final boolean runCircle(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			paths[j].end.set(actor.position.x / 1000 * 500, 0, 500);
			actor.position.set(0, 0, 1000);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].duration = actor.timer = 16;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x / 500 * 400, -12000, 400);
				actor.curve.set(0, 1, 0);
				paths[j].duration = actor.timer = 6;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].update(actor.position);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x / 400 * 300, 0, 300);
				actor.curve.set(0, 1, 0);
				paths[j].duration = actor.timer = 6;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x / 300 * 100, -16000, 100);
				actor.curve.set(0, 1, 0);
				paths[j].duration = actor.timer = 12;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			if (actor.timer == 4) {
				spawnProjectile(0, actor.position, 10);
			}
			if (actor.timer == 8) {
				spawnProjectile(0, actor.position, 10);
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		}
		return false;
	}

	public static final boolean runSpiral(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.target.set(actor.position.x, actor.position.y * 10, 1000);
			paths[j].start.set(actor.position.x, actor.position.y * 10, 1000);
			paths[j].end.set(actor.position.x, actor.position.y * 10, 100);
			paths[j].arm.set(5000, 7000, 0);
			paths[j].duration = actor.timer = 16;
			actor.angle = 3072;
			paths[j].startAngle = 3072;
			paths[j].endAngle = 11264;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].update(actor.target);
			actor.position.z = actor.target.z;
			paths[j].advance(actor);
			break;
		}
		}
		return false;
	}

	public static final boolean runBankLeft(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(-12120, -6060, 101);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(-18000, -27000, 300);
			actor.curve.set(0, 1, 0);
			paths[j].duration = actor.timer = 16;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.position, 20);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(36000, -18000, 600);
				actor.curve.set(0, -1, 0);
				paths[j].duration = actor.timer = 16;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(-12120, -9090, 101);
				paths[j].duration = actor.timer = 16;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				return true;
			}
			paths[j].update(actor.position);
			--actor.timer;
			if (actor.timer == 8) {
				spawnProjectile(0, actor.position, 15);
				break;
			}
			break;
		}
		}
		return false;
	}

	public static final boolean runBankRight(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(12120, -6060, 101);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(18000, -27000, 300);
			actor.curve.set(0, 1, 0);
			paths[j].duration = actor.timer = 16;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.position, 20);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(-36000, -18000, 600);
				actor.curve.set(0, -1, 0);
				paths[j].duration = actor.timer = 16;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(12120, -9090, 101);
				paths[j].duration = actor.timer = 16;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				return true;
			}
			paths[j].update(actor.position);
			--actor.timer;
			if (actor.timer == 8) {
				spawnProjectile(0, actor.position, 15);
				break;
			}
			break;
		}
		}
		return false;
	}

	public static final boolean runDiveLeft(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(actor.position.x, -100000, 1000);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(actor.position.x / 1000 * 200, -16000, 200);
			actor.curve.set(0, -1, -1);
			paths[j].duration = actor.timer = 16;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(1, actor.position, 5);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x, -32000, 200);
				actor.curve.set(0, -1, 0);
				paths[j].duration = actor.timer = 24;
				++actor.step;
				break;
			}
			--actor.timer;
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		}
		return false;
	}

	public static final boolean runDiveRight(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(actor.position.x, -100000, 1000);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(0, -16000, 200);
			paths[j].arm.set(actor.position.x / 1000 * 200, -32000, 200);
			actor.curve.set(0, -1, -1);
			paths[j].duration = actor.timer = 16;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(1, actor.position, 5);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(paths[j].arm.x, paths[j].arm.y, paths[j].arm.z);
				actor.curve.set(0, -1, 0);
				paths[j].duration = actor.timer = 12;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		}
		return false;
	}

	public static final boolean runEntry(final int j, final Actor actor) {
		switch (actor.behavior) {
		case 0:
		case 1: {
			return runHeadOn(j, actor);
		}
		case 2: {
			return rollRightManeuver(j, actor);
		}
		case 6: {
			return climbRightManeuver(j, actor);
		}
		case 5: {
			return rollLeftManeuver(j, actor);
		}
		case 4: {
			return runSweep(j, actor);
		}
		case 3: {
			return runSweepFromLeft(j, actor);
		}
		}
		return false;
	}

	public static final boolean runHeadOn(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(actor.position.x / 2000 * 1000 + Harrier.player.position.x / 100 * 1000 / 2, actor.position.y / 2000 * 1000, 1000);
			++actor.step;
			break;
		}
		case 1: {
			// depth shrinks faster while far away, but never by less than forwardSpeed
			int drop;
			if ((drop = (actor.position.z - 100) / 80 * 10) < Harrier.forwardSpeed) {
				drop = Harrier.forwardSpeed;
			}
			actor.position.z -= drop;
			if (actor.position.z <= 100) {
				return true;
			}
			actor.position.x -= Harrier.sideSpeed * 100;
			break;
		}
		}
		return false;
	}

	public static final boolean runSweepFromLeft(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(-15150, -4040, 101);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(-11250, -1250, 250);
			paths[j].duration = actor.timer = 8;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				actor.curve.set(0, 1, 0);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x, -17500, 250);
				paths[j].duration = actor.timer = 12;
				++actor.step;
			} else {
				--actor.timer;
			}
			paths[j].update(actor.position);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.position, 15);
				actor.curve.set(0, 1, 0);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(actor.position.x, -2500, 250);
				paths[j].duration = actor.timer = 12;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(-30000, -10000, 1000);
				paths[j].duration = actor.timer = 16;
				++actor.step;
				break;
			}
			paths[j].apply(actor.position, actor.curve, actor.timer);
			--actor.timer;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].update(actor.position);
			break;
		}
		}
		return false;
	}

	public static final boolean runZigzag(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			paths[j].reset();
			actor.position.set(0, 0, 1000);
			actor.curve.set(2, 0, -2);
			paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
			paths[j].end.set(-54000, 0, 600);
			paths[j].duration = actor.timer = 12;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				actor.curve.set(-2, 0, -2);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(36000, 0, 400);
				paths[j].duration = actor.timer = 12;
				++actor.step;
				break;
			}
			--actor.timer;
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				actor.transform = Input.turnTransform;
				paths[j].duration = actor.timer = 6;
				++actor.step;
				break;
			}
			--actor.timer;
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				spawnProjectile(4, actor.position, 20);
				actor.curve.set(2, 0, -2);
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(-18000, 0, 200);
				paths[j].duration = actor.timer = 12;
				++actor.step;
				break;
			}
			--actor.timer;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				paths[j].duration = actor.timer = 6;
				++actor.step;
				break;
			}
			--actor.timer;
			paths[j].apply(actor.position, actor.curve, actor.timer);
			break;
		}
		case 5: {
			if (actor.timer == 0) {
				paths[j].start.set(actor.position.x, actor.position.y, actor.position.z);
				paths[j].end.set(24000, 0, 150);
				paths[j].duration = actor.timer = 6;
				++actor.step;
				break;
			}
			--actor.timer;
			break;
		}
		case 6: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			paths[j].update(actor.position);
			break;
		}
		}
		return false;
	}

	public static final boolean runScript(final int n, final Actor actor) {
		switch (actor.behavior) {
		case 0: {
			return runClimbRoll(n, actor);
		}
		case 1: {
			return runDiveRecovery(n, actor);
		}
		case 2: {
			return runRollLeft(n, actor);
		}
		case 3: {
			return runSplitS(n, actor);
		}
		case 4: {
			return runRollRight(n, actor);
		}
		case 5: {
			return runSpinLeft(n, actor);
		}
		case 6: {
			return runZigzag(n, actor);
		}
		case 7: {
			return runSpinRight(n, actor);
		}
		case 8: {
			return runHover(n, actor);
		}
		default: {
			return false;
		}
		}
	}


    public static int phase3;

    public static final boolean runClimbRoll(
        int index,
        Actor actor
    ) {
        switch (actor.step) {
            case 0:
                paths[index].reset();
                actor.position.set(-60000, -10000, 500);
                paths[index].start
                    .set(actor.position.x, actor.position.y, actor.position.z);
                paths[index].end
                    .set(0, -10000, 500);
                paths[index].duration =
                    actor.timer = 16;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(30000, -10000, 500);
                    paths[index].duration = actor.timer = 4;
                    actor.step++;
                } else actor.timer--;
                paths[index].update(actor.position);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(0, actor.position, 30);
                    actor.target.set(10000, -10000, 500);
                    paths[index].arm.set(20000, 0, 300);
                    paths[index].duration = actor.timer = 16;
                    actor.angle = 1024;
                    paths[index].startAngle = 1024;
                    paths[index].endAngle = 4096;
                    actor.step++;
                } else {
                    paths[index].update(actor.position);
                    actor.timer--;
                }
                break;
            case 3:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].apply(actor);
                break;
        }
        return false;
    }

    public static final boolean runDiveRecovery(
        int index,
        Actor actor
    ) {
        switch (actor.step) {
            case 0:
                paths[index].reset();
                actor.position.set(actor.position.x, -10000, 1000);
                paths[index].start
                    .set(actor.position.x, actor.position.y, 1000);
                paths[index].end
                    .set(actor.position.x / 1000 * 400, 0, 400);
                paths[index].duration =
                    actor.timer = 10;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(
                            actor.position.x, -100 * actor.position.z, actor.position.z);
                    paths[index].duration = actor.timer = 24;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(0, actor.position, 20);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(
                            actor.position.x / 400 * 300, 0, 300);
                    paths[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 3:
                if (actor.timer == 0) {
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(
                            actor.position.x / 300 * 100, -3000, 100);
                    paths[index].duration =
                        actor.timer = 9;
                    actor.step++;
                } else {
                    if (actor.timer == 6) {
                        spawnProjectile(0, actor.position, 20);
                    }
                    actor.timer--;
                }

                paths[index].update(actor.position);
                if (actor.position.y > 0) actor.position.y = 0;
                break;
            case 4:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].update(actor.position);
                break;
        }
        return false;
    }

    public static final boolean runRollLeft(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                paths[index].reset();
                actor.position.set(110000, -70000, 1000);
                spawnProjectile(0, actor.position, 40);
                actor.curve.set(0, 1, 0);
                paths[index].start
                    .set(actor.position.x, actor.position.y, actor.position.z);
                paths[index].end
                    .set(25000, 0, 500);
                paths[index].duration =
                    actor.timer = 16;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.curve.set(0, 1, 0);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(0, 0, 400);
                    paths[index].duration = actor.timer = 8;
                    actor.step++;
                } else actor.timer--;
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
            case 2:
                if (actor.timer == 0) {
                    actor.curve.set(0, 1, 0);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end.set(-9000, 0, 300);
                    paths[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.curve.set(0, 1, 0);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(0, 0, 100);
                    paths[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
            case 4:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
        }
        return false;
    }

    public static final boolean runSplitS(int index, Actor actor) {
        if (
            actor.animFrame >= 5
                && actor.animFrame <= 9
        ) actor.facing = 0;
        else actor.facing = 1;
        switch (actor.step) {
            case 0:
                paths[index].reset();
                paths[index].arm.set(
                    actor.position.x / 1000 * 400,
                    actor.position.y / 100 * 400,
                    400
                );
                actor.position.set(0, -60000, 1000);
                actor.alert = true;
                paths[index].start.set(
                    actor.position.x,
                    actor.position.y,
                    actor.position.z
                );
                paths[index].end.set(
                    actor.position.x / 1000 * 500,
                    actor.position.y / 1000 * 500,
                    500
                );
                paths[index].duration = actor.timer = 12;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    paths[index].start.set(
                        actor.position.x,
                        actor.position.y,
                        actor.position.z
                    );
                    paths[index].end.set(
                        paths[index].arm.x,
                        paths[index].arm.y,
                        paths[index].arm.z
                    );
                    paths[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 2:
                if (actor.timer == 0) {
                    actor.alert = false;
                    paths[index].start.set(
                        actor.position.x,
                        actor.position.y,
                        actor.position.z
                    );
                    paths[index].end.set(
                        actor.position.x / 400 * 350,
                        actor.position.y / 400 * 350,
                        350
                    );
                    paths[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 3:
                if (actor.timer == 0) {
                    paths[index].duration = actor.timer = 12;
                    actor.step++;
                } else {
                    paths[index].update(actor.position);
                    actor.timer--;
                }
                break;
            case 4:
                if (actor.timer == 0) {
                    paths[index].start.set(
                        actor.position.x,
                        actor.position.y,
                        actor.position.z
                    );
                    paths[index].end.set(
                        actor.position.x / 350 * 250,
                        actor.position.y / 350 * 250,
                        250
                    );
                    paths[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    if (actor.timer == 7) spawnProjectile(0, actor.position, 20);
                    if (actor.timer == 5) spawnProjectile(0, actor.position, 20);
                    if (actor.timer == 1) spawnProjectile(0, actor.position, 20);
                    actor.timer--;
                }
                break;
            case 5:
                if (actor.timer == 0) {
                    paths[index].duration = actor.timer = 12;
                    actor.step++;
                } else {
                    actor.timer--;
                    paths[index].update(actor.position);
                }
                break;
            case 6:
                if (actor.timer == 0) {
                    paths[index].start.set(
                        actor.position.x,
                        actor.position.y,
                        actor.position.z
                    );
                    paths[index].end.set(
                        actor.position.x / 250 * 150,
                        actor.position.y / 250 * 150,
                        150
                    );
                    paths[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    if (actor.timer == 7) spawnProjectile(0, actor.position, 10);
                    if (actor.timer == 5) spawnProjectile(0, actor.position, 10);
                    if (actor.timer == 1) spawnProjectile(0, actor.position, 10);
                    actor.timer--;
                }
                break;
            case 7:
                if (actor.timer == 0) {
                    paths[index].duration = actor.timer = 11;
                    actor.step++;
                } else {
                    actor.timer--;
                    paths[index].update(actor.position);
                }
                break;
            case 8:
                if (actor.timer == 0) {
                    paths[index].start.set(
                        actor.position.x,
                        actor.position.y,
                        actor.position.z
                    );
                    paths[index].end.set(0, -18000, 200);
                    paths[index].duration = actor.timer = 5;
                    actor.step++;
                } else {
                    if (actor.timer == 7) spawnProjectile(0, actor.position, 8);
                    if (actor.timer == 5) spawnProjectile(0, actor.position, 8);
                    actor.timer--;
                }
                break;
            case 9:
                if (actor.timer == 0) {
                    actor.alert = true;
                    paths[index].start.set(
                        actor.position.x,
                        actor.position.y,
                        actor.position.z
                    );
                    paths[index].end.set(
                        0,
                        -60000,
                        1000
                    );
                    paths[index].duration = actor.timer = 12;
                    actor.step++;
                } else {
                    actor.timer--;
                }

                paths[index].update(actor.position);
                break;
            case 10:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].update(actor.position);
                break;
        }
        return false;
    }

    public static final boolean runRollRight(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                paths[index].reset();
                actor.position.set(-110000, -70000, 1000);
                spawnProjectile(0, actor.position, 40);
                actor.curve.set(0, 1, 0);
                paths[index].start
                    .set(actor.position.x, actor.position.y, actor.position.z);
                paths[index].end
                    .set(-25000, 0, 500);
                paths[index].duration =
                    actor.timer = 16;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.curve.set(0, 1, 0);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(0, 0, 400);
                    paths[index].duration = actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
            case 2:
                if (actor.timer == 0) {
                    actor.curve.set(0, 1, 0);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end.set(9000, 0, 300);
                    paths[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.curve.set(0, 1, 0);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(0, 0, 100);
                    paths[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
            case 4:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].apply(actor.position, actor.curve, actor.timer);
                break;
        }
        return false;
    }

    public static final boolean runSpinLeft(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                paths[index].reset();
                actor.spriteSet += 2;
                actor.animation += 2;
                paths[index].arm.set(
                    -48000,
                    actor.position.y * 10 / actor.position.z * 600,
                    600
                );
                actor.position.set(-60000, 0, 1000);
                paths[index].start
                    .set(actor.position.x, actor.position.y, actor.position.z);
                paths[index].end
                    .set(-48000, 0, 600);
                paths[index].duration =
                    actor.timer = 8;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end.set(paths[index].arm.x, paths[index].arm.y, paths[index].arm.z);
                    paths[index].duration = actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.position, 30);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(actor.position.x, 0, actor.position.z);
                    paths[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end.set(32000, 0, 400);
                    paths[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                if (actor.position.y > 0) actor.position.y = 0;
                break;
            case 4:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(
                            actor.position.x, paths[index].arm.y / paths[index].arm.z * 400, 400);
                    paths[index].duration = actor.timer = 4;
                    actor.step++;
                } else actor.timer--;
                paths[index].update(actor.position);
                break;
            case 5:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.position, 25);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(actor.position.x, 0, actor.position.z);
                    paths[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else actor.timer--;
                paths[index].update(actor.position);
                break;
            case 6:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(0, 0, 100);
                    paths[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else actor.timer--;
                paths[index].update(actor.position);
                if (actor.position.y > 0) actor.position.y = 0;
                break;
            case 7:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].update(actor.position);
                break;
        }
        return false;
    }

    public static final boolean runSpinRight(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                paths[index].reset();
                actor.spriteSet += 2;
                actor.animation += 2;
                paths[index].arm.set(
                    48000,
                    actor.position.y * 10 / actor.position.z * 600,
                    600
                );
                actor.position.set(60000, 0, 1000);
                paths[index].start
                    .set(actor.position.x, actor.position.y, actor.position.z);
                paths[index].end
                    .set(48000, 0, 600);
                paths[index].duration =
                    actor.timer = 8;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(paths[index].arm.x, paths[index].arm.y, paths[index].arm.z);
                    paths[index].duration = actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.position, 30);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(actor.position.x, 0, actor.position.z);
                    paths[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end.set(-32000, 0, 400);
                    paths[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                if (actor.position.y > 0) actor.position.y = 0;
                break;
            case 4:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(
                            actor.position.x, paths[index].arm.y / paths[index].arm.z * 400, 400);
                    paths[index].duration = actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 5:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.position, 25);
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(actor.position.x, 0, actor.position.z);
                    paths[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 6:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(0, 0, 100);
                    paths[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                paths[index].update(actor.position);
                if (actor.position.y > 0) actor.position.y = 0;
                break;
            case 7:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].update(actor.position);
                break;
        }
        return false;
    }

    public static final boolean runHover(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                paths[index].reset();
                actor.position.set(0, 0, 1000);
                paths[index].start
                    .set(actor.position.x, actor.position.y, actor.position.z);
                paths[index].end
                    .set(-48000, 0, 600);
                paths[index].duration =
                    actor.timer = 8;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(32000, 0, 400);
                    paths[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                    paths[index].update(actor.position);
                }
                break;
            case 2:
                if (actor.timer == 0) {
                    if (level == 5) {
                        actor.spriteSet -= 3;
                        actor.animation -= 3;
                    }
                    if (level == 6) {
                        actor.spriteSet -= 4;
                        actor.animation -= 4;
                    }
                    paths[index].duration =
                        actor.timer = 12;
                    actor.step++;
                } else {
                    spawnProjectile(2, actor.position, 30);
                    actor.timer--;
                }
                paths[index].update(actor.position);
                break;
            case 3:
                if (actor.timer == 0) {
                    if (level == 5) {
                        actor.spriteSet += 3;
                        actor.animation += 3;
                    }
                    if (level == 6) {
                        actor.spriteSet += 4;
                        actor.animation += 4;
                    }
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end.set(-24000, 0, 300);
                    paths[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    if (actor.timer < 6) {
                        spawnProjectile(2, actor.position, 30);
                    }
                    actor.timer--;
                }
                break;
            case 4:
                if (actor.timer == 0) {
                    if (level == 5) {
                        actor.spriteSet -= 3;
                        actor.animation -= 3;
                    }
                    if (level == 6) {
                        actor.spriteSet -= 4;
                        actor.animation -= 4;
                    }
                    paths[index].duration =
                        actor.timer = 12;
                    actor.step++;
                } else actor.timer--;
                paths[index].update(actor.position);
                break;
            case 5:
                if (actor.timer == 0) {
                    if (level == 5) {
                        actor.spriteSet += 3;
                        actor.animation += 3;
                    }
                    if (level == 6) {
                        actor.spriteSet += 4;
                        actor.animation += 4;
                    }
                    paths[index].start
                        .set(actor.position.x, actor.position.y, actor.position.z);
                    paths[index].end
                        .set(0, 0, 100);
                    paths[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    if (actor.timer < 6) {
                        spawnProjectile(2, actor.position, 30);
                    }
                    actor.timer--;
                }
                break;
            case 6:
                if (actor.timer == 0) return true;
                actor.timer--;
                paths[index].update(actor.position);
                break;
        }
        return false;
    }


    public static int bonusTimer;

    public static final boolean runBounce(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                paths[slot].reset();
                enemy.position.set(60000, 0, 1000);
                enemy.curve.set(0, 1, 0);
                paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                paths[slot].end.set(60000, -90000, 1000);
                paths[slot].duration = enemy.timer = 16;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    spawnProjectile(0, enemy.position, 30);
                    enemy.curve.set(0, 1, 0);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(enemy.position.x / 1000 * 800, 0, 800);
                    paths[slot].duration = enemy.timer = 11;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                break;

            case 2:
                if (enemy.timer == 0) {
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(-20000, 0, 500);
                    paths[slot].duration = enemy.timer = 12;
                    enemy.step++;
                } else {
                    paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 3:
                if (enemy.timer == 0) {
                    enemy.curve.set(0, 1, 0);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(-20000, -45000, 500);
                    paths[slot].duration = enemy.timer = 16;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                paths[slot].update(enemy.position);
                break;
            case 4:
                if (enemy.timer == 0) {
                    spawnProjectile(0, enemy.position, 20);
                    enemy.curve.set(0, 1, 0);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(-9000, 0, 300);
                    paths[slot].duration = enemy.timer = 11;
                    enemy.step++;
                } else {
                    paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                    enemy.timer--;
                }
                break;

            case 5:
                if (enemy.timer == 0) {
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(0, 0, 250);
                    paths[slot].duration = enemy.timer = 12;
                    enemy.step++;
                } else {
                    paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 6:
                if (enemy.timer == 0) {
                    enemy.curve.set(0, 1, 0);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(0, -22500, 250);
                    paths[slot].duration = enemy.timer = 16;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                paths[slot].update(enemy.position);
                break;
            case 7:
                if (enemy.timer == 0) {
                    spawnProjectile(0, enemy.position, 10);
                    enemy.curve.set(0, 1, 0);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(0, 0, 200);
                    paths[slot].duration = enemy.timer = 6;
                    enemy.step++;
                } else {
                    paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 8:
                if (enemy.timer == 0) {
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(0, 0, 100);
                    paths[slot].duration = enemy.timer = 6;
                    enemy.step++;
                } else {
                    paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 9:
                if (enemy.timer == 0) {
                    return true;
                }
                paths[slot].update(enemy.position);
                enemy.timer--;
                break;
        }
        return false;
    }

    public static final boolean runTurn(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                paths[slot].reset();
                enemy.hits = 3;
                enemy.curve.set(0, 0, 13);
                paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                paths[slot].end.set(-28000, enemy.position.y / 2000 * 400, 400);
                paths[slot].duration = enemy.timer = 16;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    if (level == 6) {
                        enemy.spriteSet -= 4;
                        enemy.animation -= 4;
                    }
                    enemy.curve.set(0, 5, 0);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(70 * enemy.position.z, enemy.position.y, enemy.position.z);
                    paths[slot].duration = enemy.timer = 8;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                break;

            case 2:
                if (enemy.timer == 0) {
                    enemy.curve.set(0, 0, 5);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(-70 * enemy.position.z, enemy.position.y, enemy.position.z);
                    paths[slot].duration = enemy.timer = 8;
                    spawnProjectile(2, enemy.position, 30);
                    if (level == 6) {
                        enemy.spriteSet += 4;
                        enemy.animation += 4;
                    }
                    enemy.step++;
                } else {
                    if (enemy.timer == 6) {
                        spawnProjectile(2, enemy.position, 30);
                    }
                    enemy.timer--;
                }
                paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                break;
            case 3:
                if (enemy.timer == 0) {
                    enemy.curve.set(0, 0, 2);
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(enemy.position.x / enemy.position.z * 200,
                            enemy.position.y / enemy.position.z * 200, 200);
                    paths[slot].duration = enemy.timer = 8;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                break;
            case 4:
                if (enemy.timer == 0) {
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end
                            .set(enemy.position.x * -1 / enemy.position.z * 100,
                                    enemy.position.y / enemy.position.z * 100, 100);
                    paths[slot].duration = enemy.timer = 4;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    paths[slot].apply(enemy.position, enemy.curve, enemy.timer);
                }
                break;
            case 5:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                paths[slot].update(enemy.position);
                break;
        }
        return false;
    }

    public static final boolean runOvertake(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                paths[slot].reset();
                enemy.position.set(-16000, -5400, 120);
                paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                paths[slot].end.set(40000, enemy.position.y / enemy.position.z * 400, 400);
                paths[slot].duration = enemy.timer = 12;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    enemy.animation--;
                    enemy.spriteSet--;
                    paths[slot].duration = enemy.timer = 4;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    paths[slot].update(enemy.position);
                }
                break;
            case 2:
                if (enemy.timer == 0) {
                    enemy.animation++;
                    enemy.spriteSet++;
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(0, enemy.position.y / enemy.position.z * 1000, 1000);
                    paths[slot].duration = enemy.timer = 16;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    if (enemy.timer == 2) {
                        spawnProjectile(5, enemy.position, 25);
                    }
                }
                break;
            case 3:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                paths[slot].update(enemy.position);
                break;
        }
        return false;
    }

    public static final boolean runDrop(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                paths[slot].reset();
                enemy.position.set(enemy.position.x, enemy.position.y * 10, enemy.position.z);
                paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                paths[slot].end.set(enemy.position.x / enemy.position.z * 300,
                        enemy.position.y / enemy.position.z * 300 + 3000, 300);
                paths[slot].duration = enemy.timer = 12;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    paths[slot].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[slot].end.set(enemy.position.x / enemy.position.z * 100,
                            enemy.position.y / enemy.position.z * 100, 100);
                    paths[slot].duration = enemy.timer = 8;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    paths[slot].update(enemy.position);
                }
                break;
            case 2:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                paths[slot].update(enemy.position);
                break;
        }
        return false;
    }

    public static final boolean runPattern(int index, Actor enemy) {
        switch (enemy.behavior) {
            case 0:
                return runHeadOn(index, enemy);
            case 1:
                return runBomb(index, enemy);
            case 2:
                return runBounce(index, enemy);
            case 3:
                return runTurn(index, enemy);
            case 4:
                return runDrop(index, enemy);
            case 5:
                return runHover(index, enemy);
            case 6:
                return runOvertake(index, enemy);
        }
        return false;
    }

    public static final boolean runEnding(int unused, Actor enemy) {
        return false;
    }

    public static final void spawnLevelEvents(int level) {
        if (eventsRunning) {
            timelineTick++;
            // each script row: start tick, unit type, x, y; a type of -1 ends the script
            while (timelineTick == bossScript[level - 1][scriptIndex][0]) {
                int type = bossScript[level - 1][scriptIndex][1];
                int x = bossScript[level - 1][scriptIndex][2];
                int y = bossScript[level - 1][scriptIndex][3];
                if (type == -1) {
                    eventsRunning = false;
                    break;
                }
                for (int i = 0; i < 15; i++) {
                    if (!units[i].inUse) {
                        units[i].init(type, type + 43, type + 96, x * 2000, y * -2000,
                                2000, bossPartStats[level - 1][type][0] / 2, bossPartStats[level - 1][type][1] / 2,
                                1, bossPartStats[level - 1][type][2], 1);
                        break;
                    }
                }
                bossSpawned = true;
                scriptIndex++;
            }
        }
    }

    public static final boolean stepWave(int index, Actor enemy) {
        return runWeave(index, enemy);
    }

    public static final boolean runWeave(int index, Actor enemy) {
        switch (enemy.step) {
            case 0:
                paths[index].reset();
                enemy.hits = 5;
                enemy.spriteSet += enemy.hits - units[0].hits;
                enemy.animation += enemy.hits - units[0].hits;
                enemy.target.set(enemy.position.x / 2, enemy.position.y / 2, 1000);
                paths[index].start.set(enemy.target.x, enemy.target.y, enemy.target.z);
                paths[index].end.set(enemy.target.x / 2000 * 140, -6300, 140);
                paths[index].arm.set(12500, 0, 0);
                paths[index].duration = enemy.timer = 16 * 5;
                enemy.angle = 0;
                paths[index].startAngle = 0;
                paths[index].endAngle = 4096;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    if (index == 0) {
                        enemy.spriteSet += 12;
                        enemy.animation += 12;
                    }
                    paths[index].start.set(enemy.target.x, enemy.target.y, enemy.target.z);
                    paths[index].end.set(0, -15000, 1000);
                    paths[index].arm.set(12500, 0, 0);
                    paths[index].duration = enemy.timer = 16 * 5;
                    enemy.angle = 0;
                    paths[index].startAngle = 0;
                    paths[index].endAngle = 4096;
                    enemy.step++;
                } else {
                    if (index == 0) {
                        if (enemy.timer == 55 || enemy.timer == 53 || enemy.timer == 51
                                || enemy.timer == 49 || enemy.timer == 47 || enemy.timer == 45
                                || enemy.timer == 25 || enemy.timer == 23 || enemy.timer == 21
                                || enemy.timer == 19 || enemy.timer == 17 || enemy.timer == 15) {
                            spawnProjectile(1, enemy.position, 30);
                        }
                    }
                    enemy.timer--;
                }
                if (player.position.x < 0) {
                    enemy.target.x += enemy.target.z / 2;
                } else {
                    enemy.target.x -= enemy.target.z / 2;
                }
                paths[index].update(enemy.target);
                paths[index].bend(enemy, enemy.target, -10000, -2);
                enemy.position.z = enemy.target.z;
                paths[index].apply(enemy);
                break;
            case 2:
                if (enemy.timer == 0) {
                    if (index == 0) {
                        enemy.spriteSet -= 12;
                        enemy.animation -= 12;
                    }
                    paths[index].start.set(enemy.target.x, enemy.target.y, enemy.target.z);
                    paths[index].end.set(enemy.target.x / 2000 * 140, -6300, 140);
                    paths[index].arm.set(12500, 0, 0);
                    paths[index].duration = enemy.timer = 16 * 5;
                    enemy.angle = 0;
                    paths[index].startAngle = 0;
                    paths[index].endAngle = 4096;
                    enemy.step--;
                } else {
                    enemy.timer--;
                }
                paths[index].update(enemy.target);
                paths[index].bend(enemy, enemy.target, -5000, -2);
                enemy.position.z = enemy.target.z;
                paths[index].apply(enemy);
                break;
            case 3:
                if (enemy.timer == 0) {
                    addScore(100_000);
                    killActor(enemy, true);
                } else {
                    enemy.timer--;
                }
                break;
        }
        return false;
    }

    public static final boolean stepFormation(int index, Actor enemy) {
        switch (enemy.behavior) {
            case 0:
                return runAdvanceAndFire(index, enemy);
            case 1:
                return runOrbitLead(index, enemy);
        }
        return false;
    }

    public static final boolean runAdvanceAndFire(int index, Actor enemy) {
        if (player.step == 6) {

            enemy.timer = 16 * 7 + 8;
            enemy.step = 2;

        }
        switch (enemy.step) {
            case 0:
                paths[index].reset();
                paths[index].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                paths[index].end.set(enemy.position.x / 2000 * 500,
                        enemy.position.y / 2000 * 500, 500);
                paths[index].duration = enemy.timer = 16 * 2;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer == 16 || enemy.timer == 16 - 1 || enemy.timer == 16 - 2 || enemy.timer == 4
                            || enemy.timer == 4 - 1 || enemy.timer == 4 - 2) {
                        spawnProjectile(1, enemy.position, 20);
                    }
                    enemy.timer--;
                }
                paths[index].update(enemy.position);
                break;
            case 2:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer % 12 == 0) {
                        spawnProjectile(1, enemy.position, 20);
                    }
                    enemy.timer--;
                }
                break;
            case 3:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer % 8 == 0) {
                        spawnProjectile(1, enemy.position, 40);
                    }
                    enemy.timer--;
                }
                break;
            case 4:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer % 4 == 0) {
                        spawnProjectile(1, enemy.position, 60);
                    }
                    enemy.timer--;
                }
                break;
            case 5:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                } else {
                    if (enemy.timer % 4 == 0) {
                        spawnProjectile(1, enemy.position, 80);
                    }
                    enemy.timer--;
                }
                break;
        }
        return false;
    }

    public static final boolean runOrbitLead(int index, Actor enemy) {
        switch (enemy.step) {
            case 0:
                paths[index].reset();
                enemy.hits = 11;
                int startZ = enemy.position.z;
                enemy.angle = enemy.position.x / 2000 * 512;
                enemy.position.z = 10 * Bone.cos(enemy.angle) / 255 + units[0].position.z;
                enemy.position.x = 10 * enemy.position.z * Bone.sin(enemy.angle) /
                        255 + units[0].position.x;
                enemy.curve.y = enemy.position.y / startZ;
                enemy.position.y = enemy.curve.y * 500 +
                        units[0].position.y;

                paths[index].duration = enemy.timer = 16;
                paths[index].arm.set(10000, 0, 10);
                paths[index].start.set(10000, 0, 10);
                paths[index].end.set(20000, 0, 20);
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    enemy.step++;
                    paths[index].duration = enemy.timer = 16;
                    paths[index].arm.set(20000, 0, 20);
                    paths[index].start.set(20000, 0, 20);
                    paths[index].end.set(10000, 0, 10);
                } else {
                    enemy.timer--;
                }
                paths[index].update(paths[index].arm);
                // circle around the lead unit
                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.position.z = paths[index].arm.z * Bone.cos(enemy.angle) / 255 + units[0].position.z;
                enemy.position.x = paths[index].arm.x * Bone.sin(enemy.angle) / 255
                        + units[0].position.x;
                enemy.position.y = enemy.curve.y * 500 + units[0].position.y;

                break;
            case 2:
                if (enemy.timer == 0) {
                    enemy.step--;
                    paths[index].duration = enemy.timer = 16;
                    paths[index].arm.set(10000, 0, 10);
                    paths[index].start.set(10000, 0, 10);
                    paths[index].end.set(20000, 0, 20);
                } else {
                    enemy.timer--;
                }
                paths[index].update(paths[index].arm);

                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.position.z = paths[index].arm.z * Bone.cos(enemy.angle) / 255 + units[0].position.z;
                enemy.position.x = paths[index].arm.x * Bone.sin(enemy.angle) / 255
                        + units[0].position.x;
                enemy.position.y = enemy.curve.y * 500 + units[0].position.y;

                break;
            case 3:
                enemy.step++;
                paths[index].duration = enemy.timer = 16;
                paths[index].arm.set(paths[index].arm.x, 0, paths[index].arm.y);
                paths[index].start.set(paths[index].arm.x, 0, paths[index].arm.y);
                paths[index].end.set(20000, 0, 300);

                break;
            case 4:
                if (enemy.timer == 0) {
                    if (randomInt(3) == 0) {
                        spawnProjectile(1, units[0].position, 15);
                    }
                    enemy.step = 2;
                    paths[index].duration = enemy.timer = 16;
                    paths[index].arm.set(20000, 0, 300);
                    paths[index].start.set(20000, 0, 300);
                    paths[index].end.set(10000, 0, 10);

                } else {
                    enemy.timer--;
                }
                paths[index].update(paths[index].arm);

                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.position.z = paths[index].arm.z * Bone.cos(enemy.angle) / 255 + units[0].position.z;
                enemy.position.x = paths[index].arm.x * Bone.sin(enemy.angle) / 255
                        + units[0].position.x;
                enemy.position.y = enemy.curve.y * 500 + units[0].position.y;

                break;
            case 5:
                enemy.target.x = 0;
                enemy.target.y = -30 * (units[0].position.z);
                enemy.target.z = units[0].position.z;
                paths[index].start.set(enemy.target.x, enemy.target.y, enemy.target.z);
                paths[index].end.set(0, -3000, 100);
                paths[index].duration = enemy.timer = 16 * 2;
                enemy.step++;
                break;
            case 6:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                paths[index].update(enemy.target);

                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.position.z = paths[index].arm.z * Bone.cos(enemy.angle) / 255 + enemy.target.z;
                enemy.position.x = paths[index].arm.x * Bone.sin(enemy.angle) / 255
                        + enemy.target.x;
                enemy.position.y = enemy.curve.y * 500 + enemy.target.y;

                if (enemy.position.z < 100) {
                    return true;
                }
                break;
        }
        return false;
    }

    public static final boolean stepChain(int index, Actor enemy) {
        switch (enemy.behavior) {
            case 0:
                return runAttack(index, enemy);
            case 1:
            case 7:
                return stepApproach(index, enemy);
        }
        return false;
    }

    public static final boolean stepApproach(int index, Actor enemy) {
        switch (enemy.step) {
            case 0:
                paths[index].reset();
                enemy.target.set(enemy.position.x, enemy.position.y, enemy.position.z);
                paths[index].start.set(enemy.target.x, enemy.target.y, enemy.target.z);
                paths[index].end.set(enemy.target.x / 2000 * 600, enemy.target.y / 2000 * 600, 600);
                paths[index].arm.set(15000, 5000, 100);
                paths[index].duration = enemy.timer = 16 * 2;
                enemy.angle = 0;
                paths[index].startAngle = 0;
                paths[index].endAngle = 4096;
                enemy.step++;
                break;
            case 1:
                // close in on the hover point, then weave round it until a part is shot
                if (enemy.timer != 0) {
                    enemy.timer--;
                    paths[index].update(enemy.target);
                }
                paths[index].apply(enemy);
                enemy.angle &= 4095;
                if (enemy.angle == 2048 && index < 2) {
                    spawnProjectile(1, enemy.position, 20);
                }
                break;
            case 2:
                // a part ahead was shot: hold for timer ticks, then break away up and back
                if (enemy.timer == 0) {
                    paths[index].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[index].end.set(enemy.position.x / enemy.position.z * 4000,
                            enemy.position.y / enemy.position.z * 2000 - 200000, 2000);
                    paths[index].duration = enemy.timer = 16;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                break;
            case 3:
            case 6:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                paths[index].update(enemy.position);
                break;
            case 5:
                // the last part: hold and fire for timer ticks, then dive away past the player
                if (enemy.timer == 0) {
                    paths[index].start.set(enemy.position.x, enemy.position.y, enemy.position.z);
                    paths[index].end.set(enemy.position.x < 0 ? -15000 : 15000, 0, 100);
                    paths[index].duration = enemy.timer = 12;
                    enemy.step++;
                } else {
                    if (enemy.timer % 4 == 0) {
                        spawnProjectile(1, enemy.position, 20);
                    }
                    enemy.timer--;
                }
                break;
        }
        return false;
    }

    public static final boolean stepMirroredSweeps(int index, Actor enemy) {
        // the stage-4 waves, but the two boss parts fly the mirrored sweeps, which fire
        switch (enemy.behavior) {
            case 0:
                return runSweep(index, enemy);
            case 1:
                return runSweepFromLeft(index, enemy);
        }
        return runEntry(index, enemy);
    }

    public static final boolean stepDives(int index, Actor enemy) {
        switch (enemy.behavior) {
            case 0:
                return runDiveRecovery(index, enemy);
            case 1:
                return runSplitS(index, enemy);
        }
        return runScript(index, enemy);
    }

    public static final boolean stepCoreAndParts(int index, Actor enemy) {
        // part 0 is the core: it deflects shots until its hits run down (updateBoss case 6)
        if (index == 0) {
            if (enemy.step == 0) {
                enemy.hits = 25;
                enemy.mode = 1;
            }
            return runAdvanceAndFire(index, enemy);
        }
        return runOrbitLead(index, enemy);
    }

}
