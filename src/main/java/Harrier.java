import java.io.IOException;
import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp
{
    public static Actor player;
    public static Actor units[];
    public static Image images2[];
    public static Image[][] frameImages;
    public static Image menuImages[];
    public static int events[];
    public static int curveTable[][];
    public static int pitchOffsets[];
    public static int counts[];
    public static int counts2[];
    public static Frame frames[];
    public static AnimSequence animations[];
    public static Frame[][] spriteSets;
    public static AnimSequence[] animations2;
    public static int colorTable[][];
    public static Bone effects2[];
    public static int difficulty2 = 5;
    public static int scrollPos;
    public static int scrollStep;
    public static boolean eventsRunning;
    public static boolean active;
    public static boolean finished;
    public static boolean drawWorld;
    public static boolean levelEnded;
    public static boolean continueAvailable;
    public static boolean altMode;
    public static Camera camera;
    public static Camera backLayers[];
    public static Camera effects[];
    public static Camera backLayersLow[];
    public static Camera bridgePointsShifted[];
    public static int heading;
    public static int stageTime;
    public static int yaw;
    public static int pitch;
    public static int roll;
    public static int maxStage;
    public static int currentStage;
    public static int timer;
    public static int rightOffsetY;
    public static int baseOffsetY;
    public static int phase;
    public static int level;
    public static int kills;
    public static int altitude;
    public static int bombsUsed;
    public static int[] digitOffsets;
    public static int[] digitValues;
    public static Camera cameraTarget;
    public static Camera camera2;
    public static int driftX;
    public static int driftY;
    public static int eventIndex;
    public static int counter;
    public static int[] hitFlags;
    public static int targetIndex;
    public static int targetTimer;
    public static int pauseTimer;
    public static int alertTimer;
    public static boolean optionFlags[];
    public static boolean vibrationOn;
    public static int score;
    public static int bestScore;
    public static int highScores[];
    public static byte highScoreStages[];
    public static int delayTicks;
    public static boolean debugMode = false;
    public static int[][] mapTiles;
    public static byte actorOrder[][];
    public static byte mapMeta[][];
    public static int[][] mapHeights;
    public static byte levelMaps[][];
    public static int animFrames[][][];
    public static int animTimings[][][];
    public static int animLinks[][][];
    public static byte scripts[][];
    public static int[] keyIndexMap = {
        0, 1, 5, 4, 4, 4
    };
    public static int[] comboTable = {
        3, 4, 1, 5, 2, 8, -1
    };
    public static boolean skipSave = false;
    private static final byte CHEAT_ALLKEYS[] = {
        42, 50, 52, 51, 50, 56
    };
    private static byte cheatIndex = 0;
    private static short savedShort = 0;
    private static boolean exitFlag = false;
    public static int firstPlayerSlot = 16;
    public static int lastPlayerSlot = 27;
    public static int cellSize = 28;
    public static int lastEnemySlot = 39;
    public static int firstUnit = 56;
    public static int firstAlly = 56;
    public static int lastAlly = 71;
    public static int maxSlots = 140;
    public static int farLayerCount = 80;
    public static int nearLayerCount = 82;
    public static short selectedMode = 0;
    private static int stateParam;

    static
    {
        int[] thirds = {100, 66, 33};
        int[] quarters = {100, 75, 50};
    }

    public Harrier()
    {
        resumeState = 0;
        resumeSub = 0;
        resumeSubAlt = 0;
    }

    public final void update(boolean flag)
    {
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
        commitState();
        switch(gameState)
        {
        default:
            break;

        case 0: // '\0'
            loadAssets();
            break;

        case 1: // '\001'
            advanceScreen();
            break;

        case 4: // '\004'
            updateMenu();
            break;

        case 5: // '\005'
            updateGame();
            break;

        case 6: // '\006'
            resetState();
            break;
        }
    }

    public static final void advanceScreen()
    {
        resumeSub++;
        if(keysPressed != 0)
            resumeSub = subState >= 40 ? 80 : 40;
        if(subState >= 80)
        {
            resumeState = 4;
            resumeSub = 0;
            resumeSubAlt = 0;
        } else
        {
            resumeSubAlt = subState >= 40 ? 1 : 0;
        }
    }

    public final void render(boolean flag)
    {
        if(exitFlag)
            return;
        switch(gameState)
        {
        default:
            break;

        case 0: // '\0'
            drawLoading(0x14);
            fadeIn(0x10);
            break;

        case 1: // '\001'
            drawSplash();
            break;

        case 4: // '\004'
            drawMenu();
            break;

        case 6: // '\006'
            drawLoading(0);
            break;

        case 5: // '\005'
            if(subState == 0 || subState == 1)
            {
                drawLoading(0x14);
                fadeIn(4);
            }
            if(drawWorld)
                Harrier.renderGame();
            if(midiSuspended && System.currentTimeMillis() % 1500L < 1000L)
            {
                int temp = graphics.getFont().getHeight();
                int temp2 = (screenWidth * 85) / 100;
                int temp3 = temp * 4;
                drawBorderedRect(graphics, centerX - temp2 / 2, centerY - temp3 / 2, temp2, temp3, 1);
                drawOutlined(0xffffff, "\u6309\u4efb\u610f\u952e\u7ee7\u7eed", centerX, centerY - temp / 2, 17);
            }
            if(subState == 15)
                drawConfirm("\u7ee7\u7eed\uff1f", 0, 0, screenWidth, screenHeight);
            break;
        }
    }

    public static final void commitState()
    {
        gameState = resumeState;
        subState = resumeSub;
        lastState = resumeSubAlt;
    }

    // Record layout: option bits, five 32-bit high scores, their five stages, max stage, current stage.
    public static final void loadConfig()
    {
        optionFlags = new boolean[3];
        highScores = new int[5];
        highScoreStages = new byte[5];
        byte buf[];
        if((buf = loadRecord("cfg2")) == null || buf.length == 0)
        {
            for(int i = 0; i < 5; i++)
                highScores[i] = 0;
            
            for(int i = 0; i < 5; i++)
                highScoreStages[i] = 0;
            
            for(int i = 0; i < 3; i++)
                optionFlags[i] = true;
            
            soundOn = optionFlags[0];
            vibrationOn = optionFlags[2];
            maxStage = 1;
            currentStage = 0;
            saveConfig();
        } else
        {
            byte byte0 = buf[0];
            for(int i = 0; i < 3; i++)
            {
                optionFlags[i] = byte0 % 2 != 0;
                byte0 /= 2;
            }

            soundOn = optionFlags[0];
            vibrationOn = optionFlags[2];
            int j = 1;
            for(int i = 0; i < 5; i++)
            {
                highScores[i] = 0;
                for(int temp = 0; temp < 4; temp++)
                {
                    highScores[i] <<= 8;
                    highScores[i] += buf[j++] & 0xff;
                }

            }

            for(int i = 0; i < 5; i++)
                highScoreStages[i] = buf[j++];

            maxStage = buf[j++];
            currentStage = buf[j];
            if(debugOverlay)
                maxStage = lineSpacing - 1;
        }
        bestScore = highScores[0];
    }

    public static final void saveConfig()
    {
        if(currentStage == 0)
            currentStage = 1;
        byte[] buf = new byte[28];
        buf[0] = 0;
        optionFlags[0] = soundOn;
        optionFlags[1] = true;
        optionFlags[2] = vibrationOn;
        for(int i = 0; i < 3; i++)
            if(optionFlags[i])
                buf[0] |= 1 << i;

        // Insert the current score into the high score table unless told to skip once.
        if(!skipSave)
        {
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
            skipSave = false;
        }
        int j = 1;
        for(int i = 0; i < 5; i++)
        {
            for(int temp1 = 24; temp1 >= 0; temp1 -= 8)
                buf[j++] = (byte)(highScores[i] >> temp1 & 0xff);

        }

        for(int i = 0; i < 5; i++)
            buf[j++] = (byte)(highScoreStages[i] & 0xff);

        buf[j++] = (byte)maxStage;
        buf[j] = (byte)currentStage;
        saveRecord("cfg2", buf);
    }

    public static final void loadAssets()
    {
        Image img = null;
        resumeSub++;
        switch(subState)
        {
        case 0: // '\0'
        default:
            break;

        case 1: // '\001'
            try
            {
                loadConfig();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if(currentStage > 1)
                continueAvailable = true;
            drawWorld = true;
            Harrier.images2 = new Image[difficulty2];
            try
            {
                Harrier.images2[0] = Image.createImage("/img.png");
                System.gc();
                sleep(10L);
            }
            catch(IOException e) { }
            break;

        case 2: // '\002'
            frameImages = new Image[78][3];
            for(int i = 0; i < 78; i++)
                frameImages[i] = null;
            break;

        case 3: // '\003'
            openDataFile(2);
            break;

        case 4: // '\004'
            for(int i = 0; i < 2; i++)
            {
                Harrier.frameImages[i] = new Image[3];
                Harrier.frameImages[i][0] = readImage();
                Harrier.frameImages[i][1] = readImage();
                Harrier.frameImages[i][2] = readImage();
            }
            break;

        case 5: // '\005'
            Harrier.frameImages[2] = new Image[1];
            Harrier.frameImages[2][0] = readImage();
            Harrier.frameImages[25] = new Image[1];
            Harrier.frameImages[25][0] = readImage();
            break;

        case 6: // '\006'
            if(!closeDataFile())
            {
                resumeSub = 2;
                for(int i = 0; i < 3; i++)
                    Harrier.frameImages[i] = null;
                break;
            }
            break;

        case 7: // '\007'
            initObjectTables();
            break;

        case 8: // '\b'
            openDataFile(13);
            break;

        case 9: // '\t'
            byte buf[];
            int j = (buf = readBytes()).length;
            Harrier.spriteSets[0] = new Frame[j / 6];
            for(int temp_ = 0; temp_ < j - 3; temp_ += 6)
            {
                Harrier.spriteSets[0][temp_ / 6] = new Frame();
                Harrier.spriteSets[0][temp_ / 6].set(buf[temp_], buf[temp_ + 1], buf[temp_ + 2] >= 0 ? buf[temp_ + 2] : buf[temp_ + 2] + 256, buf[temp_ + 3] >= 0 ? buf[temp_ + 3] : buf[temp_ + 3] + 256, buf[temp_ + 4] >= 0 ? buf[temp_ + 4] : buf[temp_ + 4] + 256, buf[temp_ + 5] >= 0 ? buf[temp_ + 5] : buf[temp_ + 5] + 256);
            }

            skipRecords(3);
            byte buf1[];
            int k = (buf1 = readBytes()).length;
            Harrier.spriteSets[2] = new Frame[k / 6];
            for(int temp_ = 0; temp_ < k - 3; temp_ += 6)
            {
                Harrier.spriteSets[2][temp_ / 6] = new Frame();
                Harrier.spriteSets[2][temp_ / 6].set(buf1[temp_], buf1[temp_ + 1], buf1[temp_ + 2] >= 0 ? buf1[temp_ + 2] : buf1[temp_ + 2] + 256, buf1[temp_ + 3] >= 0 ? buf1[temp_ + 3] : buf1[temp_ + 3] + 256, buf1[temp_ + 4] >= 0 ? buf1[temp_ + 4] : buf1[temp_ + 4] + 256, buf1[temp_ + 5] >= 0 ? buf1[temp_ + 5] : buf1[temp_ + 5] + 256);
            }

            break;

        case 10: // '\n'
            if(!closeDataFile())
            {
                resumeSub = 8;
                break;
            }
            break;

        case 11: // '\013'
            openDataFile(14);
            break;

        case 12: // '\f'
            byte buf4[];
            for(int i1 = 0; i1 < 3; i1++)
            {
                int j1 = (buf4 = readBytes()).length;
                Harrier.animations2[i1].loopCount = buf4[0];
                Harrier.animations2[i1].allocate((j1 - 3) / 5);
                for(int temp_ = 0; temp_ < j1 - 5; temp_ += 5)
                    Harrier.animations2[i1].setFrame((temp_ + 3) / 5, buf4[temp_ + 3], buf4[temp_ + 4], buf4[temp_ + 5], buf4[temp_ + 6], buf4[temp_ + 7]);

            }

            skipRecords(17);
            for(int i1 = 12; i1 <= 55; i1++)
                if(i1 < 27 || i1 < 53 && i1 > 35 || i1 == 55)
                {
                    int k1 = (buf4 = readBytes()).length;
                    Harrier.animations2[i1].loopCount = buf4[0];
                    Harrier.animations2[i1].allocate((k1 - 2 - buf4[1]) / 5);
                    int l1 = buf4[2];
                    int i2 = 0;
                    for(int temp_ = 2; temp_ < k1 - 5; temp_ += 5)
                    {
                        if(l1 == 0)
                        {
                            l1 = buf4[temp_ + 1];
                            temp_++;
                        }
                        if(buf4[temp_ + 2] >= 0)
                            Harrier.animations2[i1].setFrame(i2, buf4[temp_ + 1], buf4[temp_ + 2], buf4[temp_ + 3], buf4[temp_ + 4], buf4[temp_ + 5]);
                        else
                            Harrier.animations2[i1].setFrame(i2, buf4[temp_ + 1], buf4[temp_ + 2] + 256, buf4[temp_ + 3], buf4[temp_ + 4], buf4[temp_ + 5]);
                        i2++;
                        l1--;
                    }

                }

            break;

        case 13: // '\r'
            if(!closeDataFile())
            {
                resumeSub = 11;
                break;
            }
            break;

        case 14: // '\016'
            initCameras();
            break;

        case 15: // '\017'
            System.gc();
            sleep(10L);
            resumeState = 1;
            resumeSub = 0;
            resumeSubAlt = 0;
            break;
        }
    }

    public static final void initObjectTables()
    {
        delayTicks = 5;
        Harrier.animations = new AnimSequence[11];
        for(int i = 0; i < 11; i++)
            Harrier.animations[i] = new AnimSequence();
        Harrier.player = new Actor(0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0);
        Harrier.units = new Actor[128]; for(int i = 0; i < 128; i++) Harrier.units[i] = new Actor();
        Harrier.digitOffsets = new int[16];
        Harrier.digitValues = new int[16];
        Harrier.spriteSets = new Frame[68][];
        Harrier.hitFlags = new int[16];
        Harrier.animations2 = new AnimSequence[121];
        for(int i = 0; i < 121; i++)
            Harrier.animations2[i] = new AnimSequence();
        Harrier.effects2 = new Bone[40];
        for(int i = 0; i < 40; i++)
            Harrier.effects2[i] = new Bone();
        eventIndex = -1;
        counter = 0;
    }

    public static final void initCameras()
    {
        camera = new Camera();
        cameraTarget = new Camera();
        camera2 = new Camera();
        Harrier.backLayers = new Camera[nearLayerCount];
        Harrier.effects = new Camera[farLayerCount];
        Harrier.backLayersLow = new Camera[nearLayerCount];
        Harrier.bridgePointsShifted = new Camera[farLayerCount];
        camera.set(0, 0, 4000);
        baseOffsetY = areaTop;
        rightOffsetY = -areaTop * 2;
        timer = scrollMax;
        kills = 0;
        phase = 0;
        level = 0;
        eventsRunning = true;
        active = true;
        int i = ((areaTop / 2) * listHeight) / 100;
        int zLayer = (100 * listHeight) / 100;
        for(int i1 = 0; i1 < nearLayerCount; i1++)
        {
            Harrier.backLayers[i1] = new Camera();
            Harrier.backLayers[i1].set((240 * (i1 % 2)), 0, zLayer * (i1 / 2) + 100);
        }

        for(int i1 = 0; i1 < farLayerCount; i1++)
        {
            Harrier.effects[i1] = new Camera();
            Harrier.effects[i1].set(((i * farLayerCount) / 4) * 100 - (i * 100 * (i1 / 2)), 0, 2000 * (i1 % 2) + 1);
        }

        for(int i1 = 0; i1 < nearLayerCount; i1++)
        {
            Harrier.backLayersLow[i1] = new Camera();
            Harrier.backLayersLow[i1].set((240 * (i1 % 2)), -36000, zLayer * (i1 / 2) + 100);
        }

        for(int i1 = 0; i1 < farLayerCount; i1++)
        {
            Harrier.bridgePointsShifted[i1] = new Camera();
            Harrier.bridgePointsShifted[i1].set(((i * farLayerCount) / 4) * 100 - (i * 100 * (i1 / 2)), -36000, 2000 * (i1 % 2) + 1);
        }

    }

    public static final void resetState()
    {
        Image img = null;
        resumeSub++;
        switch(subState)
        {
        case 0: // '\0'
            skipSave = false;
            saveConfig();
            for(int i = 1; i < difficulty2; i++)
                images2[i] = null;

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
                Harrier.menuImages[i] = null;

            for(int i = 0; i < 2; i++)
                closePlayer(i);

            Runtime.getRuntime().gc();
            Harrier.events = null;
            Harrier.curveTable = (int[][])null;
            Harrier.pitchOffsets = null;
            Harrier.counts = null;
            Harrier.counts2 = null;
            Harrier.mapTiles = (int[][])null;
            Harrier.actorOrder = (byte[][])null;
            Harrier.mapMeta = (byte[][])null;
            Harrier.mapHeights = (int[][])null;
            Harrier.levelMaps = (byte[][])null;
            Harrier.animFrames = (int[][][])null;
            Harrier.animTimings = (int[][][])null;
            Harrier.animLinks = (int[][][])null;
            Harrier.scripts = (byte[][])null;
            resetSprites();
            resetPlanes();
            Harrier.spriteSets = (Frame[][])null;
            Harrier.animations2 = null;
            Harrier.units = null;
            Runtime.getRuntime().gc();
            initObjectTables();
            initCameras();
            System.gc();
            sleep(10L);
            break;

        case 1: // '\001'
            try
            {
                Harrier.images2[0] = Image.createImage("/img.png");
                System.gc();
                sleep(10L);
            }
            catch(IOException e) { }
            break;

        case 3: // '\003'
            break;

        case 4: // '\004'
            openDataFile(2);
            for(int i = 0; i < 2; i++)
            {
                Harrier.frameImages[i][0] = readImage();
                Harrier.frameImages[i][1] = readImage();
                Harrier.frameImages[i][2] = readImage();
            }

            break;

        case 5: // '\005'
            Harrier.frameImages[2][0] = readImage();
            Harrier.frameImages[25][0] = readImage();
            break;

        case 6: // '\006'
            closeDataFile();
            break;

        case 7: // '\007'
            openDataFile(14);
            for(int i1 = 0; i1 < 3; i1++)
            {
                byte buf[];
                if((buf = readBytes()) == null)
                {
                    resumeSub = 7;
                    break;
                }
                int l1 = buf.length;
                Harrier.animations2[i1].loopCount = buf[0];
                Harrier.animations2[i1].allocate((l1 - 3) / 5);
                for(int temp = 0; temp < l1 - 5; temp += 5)
                    Harrier.animations2[i1].setFrame((temp + 3) / 5, buf[temp + 3], buf[temp + 4], buf[temp + 5], buf[temp + 6], buf[temp + 7]);

            }

            skipRecords(17);
            for(int i1 = 12; i1 <= 55; i1++)
                if(i1 < 27 || i1 < 53 && i1 > 35 || i1 == 55)
                {
                    byte buf[];
                    if((buf = readBytes()) == null)
                    {
                        resumeSub = 7;
                        break;
                    }
                    int l1 = buf.length;
                    Harrier.animations2[i1].loopCount = buf[0];
                    Harrier.animations2[i1].allocate((l1 - 2 - buf[1]) / 5);
                    int k2 = buf[2];
                    int i2 = 0;
                    for(int temp = 2; temp < l1 - 5; temp += 5)
                    {
                        if(k2 == 0)
                        {
                            k2 = buf[temp + 1];
                            temp++;
                        }
                        if(buf[temp + 2] >= 0)
                            Harrier.animations2[i1].setFrame(i2, buf[temp + 1], buf[temp + 2], buf[temp + 3], buf[temp + 4], buf[temp + 5]);
                        else
                            Harrier.animations2[i1].setFrame(i2, buf[temp + 1], buf[temp + 2] + 256, buf[temp + 3], buf[temp + 4], buf[temp + 5]);
                        i2++;
                        k2--;
                    }

                }

            if(!closeDataFile())
            {
                resumeSub = 7;
                break;
            }
            break;

        case 8: // '\b'
            openDataFile(13);
            byte buf1[];
            int j2;
            if((buf1 = readBytes()) == null)
            {
                resumeSub = 8;
                break;
            }
            j2 = buf1.length;
            Harrier.spriteSets[0] = new Frame[j2 / 6];
            for(int temp_ = 0; temp_ < j2 - 3; temp_ += 6)
            {
                Harrier.spriteSets[0][temp_ / 6] = new Frame();
                Harrier.spriteSets[0][temp_ / 6].set(buf1[temp_], buf1[temp_ + 1], buf1[temp_ + 2] >= 0 ? buf1[temp_ + 2] : buf1[temp_ + 2] + 256, buf1[temp_ + 3] >= 0 ? buf1[temp_ + 3] : buf1[temp_ + 3] + 256, buf1[temp_ + 4] >= 0 ? buf1[temp_ + 4] : buf1[temp_ + 4] + 256, buf1[temp_ + 5] >= 0 ? buf1[temp_ + 5] : buf1[temp_ + 5] + 256);
            }

            skipRecords(3);
            byte buf2[];
            int j3;
            if((buf2 = readBytes()) == null)
            {
                resumeSub = 8;
                break;
            }
            j3 = buf2.length;
            Harrier.spriteSets[2] = new Frame[j3 / 6];
            for(int temp_ = 0; temp_ < j3 - 3; temp_ += 6)
            {
                Harrier.spriteSets[2][temp_ / 6] = new Frame();
                Harrier.spriteSets[2][temp_ / 6].set(buf2[temp_], buf2[temp_ + 1], buf2[temp_ + 2] >= 0 ? buf2[temp_ + 2] : buf2[temp_ + 2] + 256, buf2[temp_ + 3] >= 0 ? buf2[temp_ + 3] : buf2[temp_ + 3] + 256, buf2[temp_ + 4] >= 0 ? buf2[temp_ + 4] : buf2[temp_ + 4] + 256, buf2[temp_ + 5] >= 0 ? buf2[temp_ + 5] : buf2[temp_ + 5] + 256);
            }

            if(!closeDataFile())
            {
                resumeSub = 12;
                break;
            }
            break;

        case 9: // '\t'
            stageTime = 0;
            scrollPos = 0;
            scrollStep = 0;
            driftX = 0;
            driftY = 0;
            finished = false;
            drawWorld = true;
            paused = false;
            score = 0;
            delayTicks = 5;
            bombsUsed = 0;
            eventIndex = -1;
            counter = 0;
            Harrier.levelEnded = false;
            pauseTimer = 0;
            resumeState = 4;
            resumeSub = 0;
            resumeSubAlt = 0;
            break;
        }
    }
}
