import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp {

    public static int phase2;

    // Runs one step of resource loading; returns true once all steps are done.
    public static final boolean runLoadStep() {
        resumeSubAlt++;
        switch (lastState) {
            case 0:
                pauseTimer = 0;
                openDataFile(22);
                menuImages = new Image[9];
                for (int _i = 0; _i < 3; _i++) {
                    int _b = _i * 3;
                    menuImages[_b + 0] = readImage();
                    menuImages[_b + 1] = readImage();
                    menuImages[_b + 2] = readImage();
                }

                closeDataFile();
                break;

            case 1:
                openDataFile(3);
                break;

            case 2: {
                for (int i = 0; i < 25; i++) {
                    frameImages[i] = null;
                }

                Runtime.getRuntime().gc();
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

                    resumeSubAlt = 1;
                    break;
                }
                break;

            case 4: {
                // animations and animations2
                openDataFile(14);
                skipRecords(3);

                byte[] data;
                for (int _i = 0; _i < 6; _i++) {
                    if ((data = readBytes()) != null) {
                        int size = data.length;
                        animations[_i].loopCount = data[0];
                        animations[_i].allocate((size - 3) / 5);
                        for (int i = 0; i < size - 5; i += 5) {
                            byte type = data[i + 4];
                            animations[_i].setFrame(
                                    (i + 3) / 5,
                                    data[i + 3],
                                    type,
                                    (byte) data[i + 5],
                                    (byte) data[i + 6],
                                    (byte) data[i + 7]);
                        }
                    } else {
                        resumeSubAlt = 4;
                        break;
                    }

                }
                for (int _i = 0; _i < 11; _i++) {
                    if ((data = readBytes()) != null) {
                        int size = data.length;
                        animations2[_i].loopCount = data[0];
                        animations2[_i].allocate((size - 3) / 5);
                        for (int i = 0; i < size - 5; i += 5) {

                            animations2[_i].setFrame((i + 3) / 5, data[i + 3], data[i + 4], (byte) data[i + 5],
                                    (byte) data[i + 6], (byte) data[i + 7]);
                        }
                    } else {
                        resumeSubAlt = 4;
                        break;
                    }

                }
                if (!closeDataFile()) {
                    resumeSubAlt = 4;
                }
                break;
            }

            case 5: {
                // bodies and spriteSets
                openDataFile(13);
                skipRecords(1);

                byte[] data;
                if ((data = readBytes()) != null) {
                    int numPieces = data.length;
                    frames = new Frame[24];
                    for (int i = 0; i < 24; i++) {
                        frames[i] = new Frame();
                    }

                    for (int bi = 0; bi < numPieces - 3; bi += 6) {
                        frames[bi / 6].set(
                                (byte) data[bi],
                                (byte) data[bi + 1],
                                (data[bi + 2] * 3 / 4 + (data[bi + 2] < 0 ? 192 : 0)) * listHeight / 100,
                                (data[bi + 3] * 3 / 4 + (data[bi + 3] < 0 ? 192 : 0)) * listHeight / 100,
                                (data[bi + 4] * 3 / 4 + (data[bi + 4] < 0 ? 192 : 0)) * listHeight / 100,
                                (data[bi + 5] * 3 / 4 + (data[bi + 5] < 0 ? 192 : 0)) * listHeight / 100);
                    }

                } else {
                    resumeSubAlt = 5;
                    break;
                }

                byte[] data1;
                for (int _i = 0; _i < 2; _i++) {
                    if ((data1 = readBytes()) != null) {
                        int numPieces = data1.length;
                        spriteSets[_i] = new Frame[numPieces / 6];
                        for (int bi = 0; bi < numPieces - 3; bi += 6) {
                            spriteSets[_i][bi / 6] = new Frame();
                            byte id = (byte) data1[bi];

                            spriteSets[_i][bi / 6].set(
                                    id,
                                    (byte) data1[bi + 1],
                                    data1[bi + 2] / 2,
                                    data1[bi + 3] / 2,
                                    data1[bi + 4] / 2,
                                    data1[bi + 5] / 2);
                        }
                    } else {
                        resumeSubAlt = 5;
                        break;
                    }

                }
                if (!closeDataFile()) {
                    resumeSubAlt = 5;
                }
                break;
            }

            case 6: {
                openDataFile(12);
                mapTiles = new int[24][6];
                skipRecords(7);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int t1 = 0; t1 < 24; t1++) {
                        for (int t2 = 0; t2 < 6; t2++) {
                            if (data[ti + 1] >= 0) {
                                mapTiles[t1][t2] = (int) data[ti + 1];
                            } else {
                                mapTiles[t1][t2] = (int) (256 + data[ti + 1]);
                            }

                            ti += 2;
                        }
                    }
                } else {
                    resumeSubAlt = 6;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 6;
                }
                break;
            }

            case 7: {
                openDataFile(12);
                actorOrder = new byte[8][];
                skipRecords(8);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int arrayIndex = 0;
                    for (int row = 0; row < 8; row++) {
                        int arrayLen = 0;
                        for (int _i = 0; _i < 10; _i++) {
                            arrayLen++;
                            if (data[arrayIndex + _i] == -1) {
                                break;
                            }
                        }

                        actorOrder[row] = new byte[arrayLen];

                        for (int _i = 0; _i < 10; _i++) {
                            actorOrder[row][_i] = data[arrayIndex];

                            if (data[arrayIndex] != -1) {
                                arrayIndex++;
                            } else {
                                arrayIndex++;
                                break;
                            }
                        }
                    }
                } else {
                    resumeSubAlt = 7;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 7;
                }
                break;
            }

            case 8: {
                openDataFile(12);
                mapMeta = new byte[8][];
                skipRecords(9);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int arrayIndex = 0;
                    for (int row = 0; row < 8; row++) {
                        int arrayLen = 0;
                        for (int _i = 0; _i < 30; _i++) {
                            arrayLen++;
                            if (data[arrayIndex + _i] == -1) {
                                break;
                            }
                        }

                        mapMeta[row] = new byte[arrayLen];

                        for (int _i = 0; _i < 30; _i++) {
                            mapMeta[row][_i] = data[arrayIndex];

                            if (data[arrayIndex] != -1) {
                                arrayIndex++;
                            } else {
                                arrayIndex++;
                                break;
                            }
                        }
                    }
                } else {
                    resumeSubAlt = 8;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 8;
                }
                break;
            }

            case 9: {
                openDataFile(12);
                mapHeights = new int[8][2];
                skipRecords(10);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int t1 = 0; t1 < 8; t1++) {
                        for (int t2 = 0; t2 < 2; t2++) {
                            if (data[ti + 1] >= 0) {
                                mapHeights[t1][t2] = (int) data[ti + 1];
                            } else {
                                mapHeights[t1][t2] = (int) (256 + data[ti + 1]);
                            }

                            ti += 2;
                        }
                    }
                } else {
                    resumeSubAlt = 9;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 9;
                }
                break;
            }

            case 10: {
                openDataFile(12);
                levelMaps = new byte[7][];
                skipRecords(11);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int arrayIndex = 0;
                    for (int i = 0; i < 7; i++) {
                        int arrayLen = 0;

                        for (int _i = 0; _i < 25; _i++) {
                            arrayLen++;
                            if (data[arrayIndex + _i] == -1) {
                                break;
                            }
                        }

                        levelMaps[i] = new byte[arrayLen];

                        for (int _i = 0; _i < 25; _i++) {
                            levelMaps[i][_i] = data[arrayIndex];

                            if (data[arrayIndex] != -1) {
                                arrayIndex++;
                            } else {
                                arrayIndex++;
                                break;
                            }
                        }
                    }
                } else {
                    resumeSubAlt = 10;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 10;
                }
                break;
            }

            case 11: {
                openDataFile(12);
                animFrames = new int[7][24][3];
                skipRecords(12);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 7; row++) {
                        for (int col = 0; col < 24; col++) {
                            if (levelMaps[row][col] != -1) {
                                for (int param = 0; param < 3; param++) {
                                    if (data[ti + 1] >= 0) {
                                        animFrames[row][col][param] = (int) data[ti + 1];
                                    } else {
                                        animFrames[row][col][param] = (int) (256 + data[ti + 1]);
                                    }

                                    ti += 2;
                                }
                            } else {
                                if (row == 1 || row == 7 || row == 9 || row == 13) {
                                    for (int param = 0; param < 3; param++) {
                                        if (data[ti + 1] >= 0) {
                                            animFrames[row][col][param] = (int) data[ti + 1];
                                        } else {
                                            animFrames[row][col][param] = (int) (256 + data[ti + 1]);
                                        }

                                        ti += 2;
                                    }
                                }
                                break;
                            }
                        }
                    }
                } else {
                    resumeSubAlt = 11;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 11;
                }
                break;
            }

            case 12: {
                openDataFile(12);
                animTimings = new int[7][16][4];
                skipRecords(13);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 7; row++) {
                        for (int col = 0; col < 16; col++) {
                            if (data[ti + 1] != -1) {
                                for (int _i = 0; _i < 4; _i++) {
                                    int d2;
                                    if (data[ti + 1] >= 0) {
                                        d2 = (int) data[ti + 1];
                                    } else {
                                        d2 = (int) (256 + data[ti + 1]);
                                    }

                                    animTimings[row][col][_i] = (int) data[ti] << 8 | d2;
                                    ti += 2;
                                }
                            } else {

                                for (int _i = 0; _i < 4; _i++) {
                                    animTimings[row][col][_i] = -1;
                                    ti += 2;
                                }

                                break;
                            }
                        }
                    }
                } else {
                    resumeSubAlt = 12;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 12;
                }
                break;
            }

            case 13: {
                openDataFile(12);
                animLinks = new int[7][3][3];
                skipRecords(14);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 7; row++) {
                        for (int col = 0; col < 3; col++) {
                            for (int param = 0; param < 3; param++) {
                                if (data[ti + 1] >= 0) {
                                    animLinks[row][col][param] = (int) data[ti + 1];
                                } else {
                                    animLinks[row][col][param] = (int) (256 + data[ti + 1]);
                                }

                                ti += 2;
                            }
                        }
                    }
                } else {
                    resumeSubAlt = 13;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 13;
                }
                break;
            }

            case 14: {
                openDataFile(12);
                scripts = new byte[8][18];
                skipRecords(15);
                byte[] data;
                if ((data = readBytes()) != null) {
                    int ti = 0;
                    for (int row = 0; row < 8; row++) {
                        for (int col = 0; col < 18; col++) {
                            scripts[row][col] = data[ti];
                            ti++;
                        }
                    }
                } else {
                    resumeSubAlt = 14;
                    break;
                }
                if (!closeDataFile()) {
                    resumeSubAlt = 14;
                }
                break;
            }

            case 15:
                System.gc();
                sleep(10L);
                resumeSub = 1;
                resumeSubAlt = 0;
                keyBitsNext = 0;
                keyBits = 0;
                return true;
        }
        return false;
    }

}
