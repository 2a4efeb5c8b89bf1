import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp
{
	public static int cameraMode;
	private static int lastKey;
	public static final boolean loadBossRush(int option2)
	{
		int off = 0;
		int slot2 = 0;
		++resumeSubAlt;
		switch (lastState)
		{
		case 0:
			for (off = 0; off < 2; ++off)
			{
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
			if (option2 == 2)
			{
				openDataFile(8);
				skipRecords(9);
				frameImages[54] = new Image[3];
				frameImages[54][0] = readImage();
				frameImages[54][1] = readImage();
				frameImages[54][2] = readImage();

				if (!closeDataFile())
				{
					for (off = 53; off <= 77; ++off)
					{
						frameImages[off] = null;
					}

					System.gc();
					sleep(10L);
					resumeSubAlt = 2;
				}
			}

			break;
		case 4:
			if (option2 == 1 || option2 == 2 || option2 == 3)
			{
				openDataFile(6);
			}
			else
			{
				resumeSubAlt = 7;
			}

			break;
		case 5:
			int off2 = 53;

			if (option2 == 1)
			{
				for (slot2 = 0; slot2 < 24; ++slot2)
				{
					frameImages[off2] = new Image[3];
					frameImages[off2][0] = readImage();
					frameImages[off2][1] = readImage();
					frameImages[off2][2] = readImage();
					++off2;
				}
			}
			else if (option2 == 2)
			{
				skipRecords(72);
				frameImages[53] = new Image[3];
				frameImages[53][0] = readImage();
				frameImages[53][1] = readImage();
				frameImages[53][2] = readImage();
			}
			else if (option2 == 3)
			{
				skipRecords(54);
				frameImages[53] = new Image[3];
				frameImages[53][0] = readImage();
				frameImages[53][1] = readImage();
				frameImages[53][2] = readImage();
			}

			break;
		case 6:
			if (!closeDataFile())
			{
				for (off = 53; off <= 77; ++off)
				{
					frameImages[off] = null;
				}

				System.gc();
				sleep(10L);
				resumeSubAlt = 4;
			}

			break;
		case 7:
			if (option2 == 3 || option2 == 5)
			{
				openDataFile(7);
			}
			else
			{
				resumeSubAlt = 10;
			}

			break;
		case 8:
			off = 53;
			int slot = 54;
			int off3;

			if (option2 != 5)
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
			else if (option2 == 5)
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
				resumeSubAlt = 7;
			}

			break;
		case 10:
			if (option2 == 4)
			{
				openDataFile(17);
			}
			else
			{
				resumeSubAlt = 17;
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
				resumeSubAlt = 10;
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
				resumeSubAlt = 13;
			}

			break;
		case 18:
			loadMidi(0, keyIndexMap[comboTable[targetTimer] - 1]);
			break;
		case 19:
			int off4 = 0;
			int slot4 = 43;

			while (levelMaps[option2 - 1][off4] != -1)
			{
				spriteSets[slot4] = new Frame[2];
				spriteSets[slot4][0] = new Frame();
				spriteSets[slot4][0].set(53 + off4, slot4, 0, 0, animFrames[level - 1][off4][0] / 2 * listHeight / 100, animFrames[level - 1][off4][1] / 2 * listHeight / 100);
				++off4;
				++slot4;
			}

			break;
		case 20:
			int slot3;

			if (option2 == 2)
			{
				openDataFile(13);
				slot3 = 0;
				skipRecords(8);
				byte[] bytes;

				if ((bytes = readBytes()) == null)
				{
					resumeSubAlt = 20;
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
					resumeSubAlt = 20;
				}
			}

			break;
		case 21:
			slot3 = 0;
			int off5 = 96;

			while (levelMaps[option2 - 1][slot3] != -1)
			{
				animations2[off5].allocate(1);
				animations2[off5].setFrame(0, 53 + slot3, 0, 0, 0, 1);
				++slot3;
				++off5;
			}

			break;
		case 22:
			if (option2 == 2)
			{
				openDataFile(14);
				skipRecords(56);
				byte[] bytes;

				if ((bytes = readBytes()) == null)
				{
					resumeSubAlt = 22;
					break;
				}

				int size = bytes.length;
				animations2[97].loopCount = bytes[0];
				animations2[97].allocate((size - 3) / 5);

				for (slot3 = 0; slot3 < size - 5; slot3 += 5)
				{
					animations2[97].setFrame(slot3 / 5, 54, bytes[slot3 + 4], bytes[slot3 + 5], bytes[slot3 + 6], bytes[slot3 + 7]);
				}

				if (!closeDataFile())
				{
					resumeSubAlt = 22;
				}
			}

			break;
		case 23:
			exitFlag = false;
			keyBitsNext = 0;
			keyBits = 0;
			System.gc();
			sleep(10L);
			resumeSubAlt = 0;
			return true;
		case 1:
		case 3:
		case 16:
		case 17:
		}

		return false;
	}

	public static final void resetSprites()
	{
		for (int i = 0; i < 121; ++i)
		{
			animations2[i].reset();
		}

	}

	public static final void resetPlanes()
	{
		for (int i = 0; i < 128; ++i)
		{
			units[i].reset();
		}

	}

	public static final void updateMenu()
	{
		int[] xPositions;
		int[] yPositions;
		int newFrame;

		++resumeSubAlt;

		switch (subState)
		{
		case 0:
			targetIndex = 0;
			score = 0;
			level = 1;

			if (continueAvailable)
			{
				level = currentStage;
			}

			xPositions = new int[]
			{
				0, 32, -27
			};
			yPositions = new int[]
			{
				0, -73, -61
			};

			units[0].init(0, 0, 0, xPositions[0], 4200 + yPositions[0], 800, spriteSets[0][animations2[0].frames[0]].width, spriteSets[0][animations2[0].frames[0]].height, 0, 0, 0);
			units[1].init(0, 0, 1, 80 + xPositions[1], -101 + yPositions[1], 1, spriteSets[0][animations2[1].frames[1]].width, spriteSets[0][animations2[1].frames[1]].height, 0, 0, 0);
			units[2].init(0, 0, 2, -71 + xPositions[2], -78 + yPositions[2], 1, spriteSets[0][animations2[2].frames[2]].width, spriteSets[0][animations2[2].frames[2]].height, 0, 0, 0);

			drawWorld = true;
			resumeSub = 1;
			break;
		case 1:
			if (keysPressed != 0)
			{
				resumeSub = 2;
			}

			break;
		case 2:
			labels = null;

			if ((keysPressed & 0x1004) != 0)
			{
				--targetIndex;

				if (targetIndex < 0)
				{
					targetIndex = 6;
				}

				if (!continueAvailable && targetIndex == 1)
				{
					--targetIndex;
				}
			}

			if ((keysPressed & 0x8100) != 0)
			{
				++targetIndex;
				targetIndex %= 7;

				if (!continueAvailable && targetIndex == 1)
				{
					++targetIndex;
				}
			}

			if (debugOverlay)
			{
				if ((keysPressed & 0x2010) != 0 && targetIndex == 0)
				{
					--level;

					if (level <= 0)
					{
						level = lineSpacing - 1;
					}
				}

				if ((keysPressed & 0x4040) != 0 && targetIndex == 0)
				{
					++level;

					if (level > lineSpacing - 1)
					{
						level = 1;
					}
				}
			}

			if ((keysPressed & 0x10020) != 0)
			{
				switch (targetIndex)
				{
				case 0:
				case 1:
					if (debugOverlay)
					{
						currentStage = level;
					}
					else if (targetIndex == 0)
					{
						continueAvailable = false;
						currentStage = 1;
						level = 1;
					}

					if (targetIndex == 1)
					{
						if (currentStage >= 7)
						{
							currentStage = 6;
						}

						level = currentStage;
					}

					paused = false;

					for (int i = 0; i < 3; ++i)
					{
						frameImages[i] = null;
					}

					resetPlanes();
					drawWorld = false;
					resumeState = 5;
					resumeSub = resumeSubAlt = 0;
					break;
				case 2:
					cameraMode = 0;
					resumeSub = 3;
					break;
				case 3:
					resumeSub = 4;
					cameraMode = 0;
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

					cameraMode = 0;
					resumeSub = 5;
					break;
				case 5:
					cheatIndex = 0;
					resumeSub = 6;
					break;
				case 6:
					cameraMode = 1;
					resumeSub = 7;
					break;
				}
			}

			break;

		case 7:
			switch (pollChoice())
			{
			case 0:
				quit = true;
				break;
			case 1:
				resumeSub = 2;
				break;
			}

			break;
		case 3:
		case 4:
		case 5:
		case 6:
			if (subState == 6)
			{
				// entering cheatSequence on this screen toggles the debug overlay
				if ((lastKey == -5 || lastKey == 53 || lastKey == -20) && cheatIndex == 0)
				{
					lastKey = 0;
				}

				if (cheatIndex < 6)
				{
					if (lastKey != 0)
					{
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
					debugOverlay = !debugOverlay;
					debugMode = false;
					flagB = true;
					cheatIndex = 0;
				}
			}

			if ((keysPressed & 0x20010020) != 0) {
				if (subState != 3 || subState == 3 && cameraMode == 2 || (keysPressed & 0x20000000) != 0) {
					if (subState == 3 && cameraMode == 2) {
						saveConfig();
					}

					resumeSub = 2;
					break;
				}

				cheatIndex = 0;
			}

			switch (subState) {
			case 3:
				if ((keysPressed & 0x10020) != 0) {
					switch (cameraMode) {
					case 0:
						soundOn = !soundOn;
						break;
					case 1:
						vibrationOn = !vibrationOn;
						break;
					}
				}

				if ((keysPressed & 0x1004) != 0) {
					--cameraMode;
					if (cameraMode < 0) {
						cameraMode = 2;
					}
				} else if ((keysPressed & 0x8100) != 0) {
					++cameraMode;
					if (cameraMode > 2) {
						cameraMode = 0;
					}
				}
				break;
			case 5:
				if ((keysPressed & 0x1004) != 0) {
					--cameraMode;
					if (cameraMode < 0) {
						cameraMode = 0;
					}
				} else if ((keysPressed & 0x8100) != 0) {
					++cameraMode;
					if (cameraMode > labels.length - menuRows) {
						cameraMode = labels.length - menuRows;
					}
				}
			}
			break;
		}
		if (units[0].frame.z > 100) {
			(units[0]).frame.z -= 10;
		} else {
			(units[0]).frame.z = 100;
		}

		for (int i = 0; i < 3; ++i) {
			if (!units[i].animDone) {
				++units[i].frameTime;
				if ((newFrame = animations2[i].nextFrame(units[i].animFrame, units[i].frameTime, units[i].loops)) != units[i].animFrame && newFrame == 0) {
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

	public static final void drawBorderedRect(Graphics graphics, int x, int y, int w, int h, int border) {
		GameApp.graphics.setColor(16777215);
		GameApp.graphics.fillRect(x, y, w, h);
		GameApp.graphics.setColor(32896);
		GameApp.graphics.fillRect(x + border, y + border, w - border * 2, h - border * 2);
	}

	public static final void drawSplash() {
		graphics.setColor(16777215);
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		graphics.drawImage(images[lastState], centerX, centerY, 3);
	}

	public static final void drawFrame(int x, int y, int index, int flag) {
		Frame frame = spriteSets[2][88 + index];
		Input.drawRegion(graphics, frameImages[25][0], frame.srcX, frame.srcY, frame.width, frame.height, Input.TRANS_NONE, x, y, flag, false);
	}
}
