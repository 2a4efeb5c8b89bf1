import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp {
    public static boolean canMove = false;
    public static int minDrop;

    /** Runs one step of the resource loading sequence; returns true once the sequence is complete. */
    public static final boolean advanceState(final int index) {
        ++GameApp.resumeSubAlt;
        int state = GameApp.lastState;
        switch (state) {
            case 0:
                for (int i = 0; i < difficulty2; ++i) {
                    images2[i] = null;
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
                curveTable = null;
                pitchOffsets = null;
                counts2 = null;
                canMove = false;
                Runtime.getRuntime().gc();
                sleep(10L);
                break;
            case 1:
                openDataFile(8);
                return false;
            case 2: {
                int skip = mapMeta[index][0];
                for (int k = 0; mapMeta[index][k] != -1 && mapMeta[index][k] < 6; ++k) {
                    skipRecords(skip * 3);
                    frameImages[mapMeta[index][k] + 36] = new Image[3];
                    frameImages[mapMeta[index][k] + 36][0] = readImage();
                    frameImages[mapMeta[index][k] + 36][1] = readImage();
                    frameImages[mapMeta[index][k] + 36][2] = readImage();
                    skip = mapMeta[index][k + 1] - mapMeta[index][k] - 1;
                }
                return false;
            }
            case 3:
                if (!closeDataFile()) {
                    for (int k = 36; k <= 65; ++k) {
                        frameImages[k] = null;
                        System.gc();
                        sleep(10L);
                    }
                    GameApp.resumeSubAlt = 1;
                    break;
                }
                return false;
            case 4:
                if (index < 4) {
                    GameApp.resumeSubAlt = 7;
                    break;
                }
                openDataFile(21);
                return false;
            case 5: {
                int skip = mapMeta[index][0] - 6;
                for (int k = 0; mapMeta[index][k] != -1 && mapMeta[index][k] < 9; ++k) {
                    if (mapMeta[index][k] >= 6) {
                        skipRecords(skip * 3);
                        frameImages[mapMeta[index][k] + 36] = new Image[3];
                        frameImages[mapMeta[index][k] + 36][0] = readImage();
                        frameImages[mapMeta[index][k] + 36][1] = readImage();
                        frameImages[mapMeta[index][k] + 36][2] = readImage();
                    }
                    if (mapMeta[index][k] >= 6) {
                        skip = mapMeta[index][k + 1] - mapMeta[index][k] - 1;
                    } else {
                        skip = mapMeta[index][k + 1] - 6;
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
                    GameApp.resumeSubAlt = 1;
                    break;
                }
                return false;
            case 8:
                if (index == 2) {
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
                        GameApp.resumeSubAlt = 8;
                        break;
                    }
                }
                return false;
            case 10:
                openDataFile(9);
                skipRecords((index - 1) * 5);
                return false;
            case 11:
                for (int k = 0; k < difficulty2; ++k) {
                    images2[k] = readImage();
                    GameApp.scrollOffset = images2[k].getWidth() * 5;
                }
                return false;
            case 12:
                if (!closeDataFile()) {
                    for (int k = 0; k < difficulty2; ++k) {
                        images2[k] = null;
                        System.gc();
                        sleep(10L);
                    }
                    GameApp.resumeSubAlt = 10;
                    break;
                }
                return false;
            case 13: {
                openDataFile(12);
                skipRecords(index - 1);
                final byte[] bytes;
                if ((bytes = readBytes()) == null) {
                    GameApp.resumeSubAlt = 13;
                    break;
                }
                final int length = bytes.length;
                minDrop = bytes[2];
                events = new int[length];
                // each event is packed in four bytes
                int slot = 0;
                for (int pos = 0; pos < length - 1; pos += 4, ++slot) {
                    events[slot] = (((bytes[pos] < 0) ? (bytes[pos] + 256) : bytes[pos]) << 16) + (bytes[pos + 1] << 24) + (bytes[pos + 2] << 8) + bytes[pos + 3];
                }
                if (!closeDataFile()) {
                    for (int k = 26; k <= 35; ++k) {
                        frameImages[k] = null;
                        System.gc();
                        sleep(10L);
                    }
                    GameApp.resumeSubAlt = 13;
                }
                Runtime.getRuntime().gc();
                return false;
            }
            case 14: {
                openDataFile(12);
                skipRecords(16 + (index - 1));
                final byte[] bytes;
                if ((bytes = readBytes()) == null) {
                    GameApp.resumeSubAlt = 14;
                    break;
                }
                final int length = bytes.length;
                curveTable = new int[length / 4][4];
                int pos = 0;
                int row = 0;
                while (pos < length - 1) {
                    curveTable[row][0] = ((bytes[pos] < 0) ? (bytes[pos] + 256) : bytes[pos]) + (bytes[pos + 1] << 8);
                    curveTable[row][1] = bytes[pos + 2];
                    curveTable[row][2] = bytes[pos + 3];
                    if (bytes[pos + 4] < 0) {
                        curveTable[row][3] = bytes[pos + 4] + 256;
                    } else {
                        curveTable[row][3] = bytes[pos + 4];
                    }
                    pos += 5;
                    ++row;
                }
                if (!closeDataFile()) {
                    GameApp.resumeSubAlt = 14;
                }
                Runtime.getRuntime().gc();
                return false;
            }
            case 15:
                if (index != 5 && index != 6) {
                    GameApp.resumeSubAlt = 21;
                    break;
                }
                openDataFile(17);
                return false;
            case 16:
                if (index == 5) {
                    for (int k = 0; k < 2; ++k) {
                        frameImages[45 + k] = new Image[3];
                        frameImages[45 + k][0] = readImage();
                        frameImages[45 + k][1] = readImage();
                        frameImages[45 + k][2] = readImage();
                    }
                } else if (index == 6) {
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
                    int shift = 0;
                    for (int k = 0; mapMeta[index][k] != -1 && mapMeta[index][k] < 13; ++k) {
                        if (mapMeta[index][k] >= 9) {
                            frameImages[mapMeta[index][k] + 36 - shift] = null;
                        }
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.resumeSubAlt = 15;
                    break;
                }
                return false;
            case 18:
                if (index != 5 && index != 6) {
                    GameApp.resumeSubAlt = 21;
                    break;
                }
                openDataFile(20);
                return false;
            case 19:
                if (index == 5) {
                    skipRecords(3);
                    for (int k = 0; k < 2; ++k) {
                        frameImages[50 + k] = new Image[3];
                        frameImages[50 + k][0] = readImage();
                        frameImages[50 + k][1] = readImage();
                        frameImages[50 + k][2] = readImage();
                    }
                } else if (index == 6) {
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
                    int shift = 0;
                    for (int k = 0; mapMeta[index][k] != -1; ++k) {
                        if (mapMeta[index][k] >= 13) {
                            frameImages[mapMeta[index][k] + 36 - shift] = null;
                        }
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.resumeSubAlt = 18;
                    break;
                }
                return false;
            case 21: {
                openDataFile(13);
                int k = 0;
                int set = 13;
                int skip = 5 + mapMeta[index][0];
                while (mapMeta[index][k] != -1 && mapMeta[index][k] < 9) {
                    skipRecords(skip);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.resumeSubAlt = 21;
                        break;
                    }
                    final int length = bytes.length;
                    spriteSets[set] = new Frame[length / 6];
                    for (int pos = 0; pos < length - 3; pos += 6) {
                        spriteSets[set][pos / 6] = new Frame();
                        spriteSets[set][pos / 6].set(mapMeta[index][k] + 36, set, bytes[pos + 2] / 2, bytes[pos + 3] / 2, bytes[pos + 4] / 2, bytes[pos + 5] / 2);
                    }
                    skip = mapMeta[index][k + 1] - mapMeta[index][k] - 1;
                    ++k;
                    ++set;
                }
                if (!closeDataFile()) {
                    GameApp.resumeSubAlt = 21;
                }
                return false;
            }
            case 22:
                if (index == 4) {
                    GameApp.resumeSubAlt = 25;
                    break;
                }
                openDataFile(4);
                return false;
            case 23: {
                int slot = 26;
                int k = 0;
                int skip = actorOrder[index][0];
                while (actorOrder[index][k] != -1 && actorOrder[index][k] < 10) {
                    skipRecords(skip * 3);
                    frameImages[slot] = new Image[3];
                    frameImages[slot][0] = readImage();
                    frameImages[slot][1] = readImage();
                    frameImages[slot][2] = readImage();
                    skip = actorOrder[index][k + 1] - actorOrder[index][k] - 1;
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
                    GameApp.resumeSubAlt = 22;
                    break;
                }
                return false;
            case 25: {
                int set;
                int k = 0;
                for (set = 3; actorOrder[index][k] != -1; ++k, ++set) {
                    spriteSets[set] = new Frame[1];
                    (spriteSets[set][0] = new Frame()).set(26 + k, set, 0, 0, mapTiles[actorOrder[index][k]][0] / 2, mapTiles[actorOrder[index][k]][1] / 2);
                }
                openDataFile(14);
                int m = 0;
                int anim = 66;
                int skip = 65 + mapMeta[index][0] - 12;
                while (mapMeta[index][m] != -1 && mapMeta[index][m] < 9) {
                    skipRecords(skip);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.resumeSubAlt = 25;
                        break;
                    }
                    final int length = bytes.length;
                    animations2[anim].loopCount = bytes[0];
                    animations2[anim].allocate((length - 3) / 5);
                    for (int pos = 0; pos < length - 5; pos += 5) {
                        animations2[anim].setFrame(pos / 5, 36 + m, bytes[pos + 4], bytes[pos + 5], bytes[pos + 6], bytes[pos + 7]);
                    }
                    skip = mapMeta[index][m + 1] - mapMeta[index][m] - 1;
                    ++m;
                    ++anim;
                }
                return false;
            }
            case 26: {
                if (!closeDataFile()) {
                    GameApp.resumeSubAlt = 25;
                }
                int k = 0;
                int anim = 56;
                while (actorOrder[index][k] != -1) {
                    animations2[anim].allocate(1);
                    animations2[anim].setFrame(0, 25 + k, 0, 0, 0, 1);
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
                for (int skip = actorOrder[index][0] - 10; actorOrder[index][k] != -1; ++k) {
                    if (actorOrder[index][k] >= 10) {
                        skipRecords(skip * 3);
                        frameImages[slot] = new Image[3];
                        frameImages[slot][0] = readImage();
                        frameImages[slot][1] = readImage();
                        frameImages[slot][2] = readImage();
                    }
                    if (actorOrder[index][k] >= 10) {
                        skip = actorOrder[index][k + 1] - actorOrder[index][k] - 1;
                    } else {
                        skip = actorOrder[index][k + 1] - 10;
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
                    GameApp.resumeSubAlt = 27;
                    break;
                }
                return false;
            case 30:
                if (index > 3) {
                    GameApp.resumeSubAlt = 34;
                    break;
                }
                openDataFile(6);
                return false;
            case 31: {
                int k = 0;
                int slot = 53;
                if (index == 1) {
                    int count = 0;
                    while (count < 24) {
                        frameImages[slot] = new Image[3];
                        frameImages[slot][0] = readImage();
                        frameImages[slot][1] = readImage();
                        frameImages[slot][2] = readImage();
                        ++count;
                        ++slot;
                    }
                } else if (index == 2) {
                    skipRecords(72);
                    frameImages[53] = new Image[3];
                    frameImages[53][0] = readImage();
                    frameImages[53][1] = readImage();
                    frameImages[53][2] = readImage();
                } else if (index == 3) {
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
                    while (levelMaps[index - 1][k] != -1 && levelMaps[index - 1][k] < 26) {
                        frameImages[slot] = null;
                        ++k;
                        ++slot;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.resumeSubAlt = 30;
                    break;
                }
                return false;
            case 34:
                if (index != 3 && index != 5) {
                    GameApp.resumeSubAlt = 37;
                    break;
                }
                exitFlag = true;
                openDataFile(7);
                return false;
            case 35: {
                int k = 0;
                int slot = 53;
                if (index == 3) {
                    int next = 54;
                    for (int count = 1; count < 13; ++count) {
                        frameImages[next] = new Image[3];
                        frameImages[next][0] = readImage();
                        frameImages[next][1] = readImage();
                        frameImages[next][2] = readImage();
                        ++next;
                    }
                } else if (index == 5) {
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
                    while (levelMaps[index - 1][k] != -1 && levelMaps[index - 1][k] < 42) {
                        if (levelMaps[index - 1][k] >= 26) {
                            frameImages[slot] = null;
                        }
                        ++k;
                        ++slot;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.resumeSubAlt = 34;
                }
                exitFlag = false;
                return false;
            case 37:
                if (index == 4) {
                    openDataFile(17);
                    return false;
                }
                GameApp.resumeSubAlt = 44;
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
                    GameApp.resumeSubAlt = 37;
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
                    GameApp.resumeSubAlt = 40;
                    break;
                }
                return false;
            case 44:
                if (index != GameApp.lineSpacing) {
                    loadMidi(0, 2);
                    loadMidi(1, keyIndexMap[index - 1]);
                    return false;
                }
                return false;
            case 46:
                if (index == 6) {
                    openDataFile(19);
                    return false;
                }
                GameApp.resumeSubAlt = 49;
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
                    while (levelMaps[index - 1][k] != -1) {
                        if (levelMaps[index - 1][k] >= 42) {
                            frameImages[slot] = null;
                        }
                        ++k;
                        ++slot;
                    }
                    System.gc();
                    sleep(10L);
                    GameApp.resumeSubAlt = 46;
                    break;
                }
                return false;
            case 49: {
                openDataFile(16);
                skipRecords(index - 1);
                final byte[] bytes;
                if ((bytes = readBytes()) == null) {
                    GameApp.resumeSubAlt = 49;
                    break;
                }
                final int length = bytes.length;
                pitchOffsets = new int[length];
                counts = new int[length];
                counts2 = new int[length];
                int k = 0;
                while (k < length) {
                    if (bytes[k] < 0) {
                        pitchOffsets[k] = 256 + bytes[k];
                        counts[k] = 256 + bytes[k];
                    } else {
                        pitchOffsets[k] = bytes[k];
                        counts[k] = bytes[k];
                    }
                    ++k;
                }
                final byte[] moreBytes;
                if ((moreBytes = readBytes()) == null) {
                    GameApp.resumeSubAlt = 49;
                    break;
                }
                final int moreLength = moreBytes.length;
                int m = 0;
                while (m < moreLength) {
                    if (moreBytes[m] < 0) {
                        counts2[m] = 256 + moreBytes[m];
                    } else {
                        counts2[m] = moreBytes[m];
                    }
                    ++m;
                }
                if (closeDataFile()) {
                    return false;
                }
                GameApp.resumeSubAlt = 49;
                return false;
            }
            case 50: {
                int unused = 0;
                int k = 0;
                int set = 43;
                while (levelMaps[index - 1][k] != -1) {
                    spriteSets[set] = new Frame[1];
                    (spriteSets[set][0] = new Frame()).set(53 + k, set, 0, 0, animFrames[index - 1][k][0] / 2, animFrames[index - 1][k][1] / 2);
                    ++k;
                    ++set;
                }
                return false;
            }
            case 51:
                if (index == 2) {
                    openDataFile(13);
                    int frameId = 0;
                    skipRecords(8);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.resumeSubAlt = 51;
                        break;
                    }
                    final int length = bytes.length;
                    spriteSets[44] = new Frame[length / 6];
                    for (int pos = 0; pos < length - 3; pos += 6) {
                        spriteSets[44][pos / 6] = new Frame();
                        spriteSets[44][pos / 6].set(54, frameId, bytes[pos + 2] / 2, bytes[pos + 3] / 2, bytes[pos + 4] / 2, bytes[pos + 5] / 2);
                        ++frameId;
                    }
                    if (closeDataFile()) {
                        return false;
                    }
                    GameApp.resumeSubAlt = 51;
                    return false;
                } else {
                    return false;
                }
            case 52: {
                int k = 0;
                int anim = 96;
                while (levelMaps[index - 1][k] != -1) {
                    animations2[anim].allocate(1);
                    animations2[anim].setFrame(0, 53 + k, 0, 0, 0, 1);
                    ++k;
                    ++anim;
                }
                return false;
            }
            case 53:
                if (index == 2) {
                    openDataFile(14);
                    skipRecords(56);
                    final byte[] bytes;
                    if ((bytes = readBytes()) == null) {
                        GameApp.resumeSubAlt = 53;
                        break;
                    }
                    final int length = bytes.length;
                    animations2[97].loopCount = bytes[0];
                    animations2[97].allocate((length - 3) / 5);
                    for (int pos = 0; pos < length - 5; pos += 5) {
                        animations2[97].setFrame(pos / 5, 54, bytes[pos + 4], bytes[pos + 5], bytes[pos + 6], bytes[pos + 7]);
                    }
                    if (closeDataFile()) {
                        return false;
                    }
                    GameApp.resumeSubAlt = 53;
                    return false;
                } else {
                    return false;
                }
            case 54: {
                int k = 0;
                int set = 13;
                while (mapMeta[index][k] != -1) {
                    if (mapMeta[index][k] >= 9) {
                        spriteSets[set] = new Frame[2];
                        (spriteSets[set][0] = new Frame()).set(36 + mapMeta[index][k], set, 0, 0, mapHeights[mapMeta[index][k] - 9][0] / 2, mapHeights[mapMeta[index][k] - 9][1] / 2);
                    }
                    ++k;
                    ++set;
                }
                return false;
            }
            case 55: {
                int k = 0;
                int anim = 66;
                while (mapMeta[index][k] != -1) {
                    if (mapMeta[index][k] >= 9) {
                        animations2[anim].allocate(1);
                        animations2[anim].setFrame(0, 36 + k, 0, 0, 0, 1);
                    }
                    ++k;
                    ++anim;
                }
                return false;
            }
            case 57:
                GameApp.keyBitsNext = 0;
                GameApp.keyBits = 0;
                System.gc();
                sleep(10L);
                GameApp.resumeSubAlt = 0;
                return true;
            case 58:
                GameApp.resumeSubAlt = 0;
                return true;
            default:
                break;
        }
        return false;
    }
}
