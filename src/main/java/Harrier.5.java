import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class Harrier extends GameApp {

	public static int bonus;

	/** Step of the stage clear sequence. */
	public static int clearStep;

	/** Background scroll and parallax updates are stopped. */
	public static boolean paused2;

	public static boolean alertActive;

	public static int bgOffsetX;

	public static int bgOffsetY;

	public static int bonusScore;

	public static int combo;

	public static int countdown;

	public static int gateTimer;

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
		graphics.fillRect(0, screenHeight - topBarHeight, screenWidth, topBarHeight);
		graphics.setColor(0xffffff);
		if (subState != 0 && subState != 1) {
			String startText = "按“5”键" + (subState >= 4 && subState <= 6 ? "返回" : "选择");
			graphics.drawString(startText, centerX, screenHeight - topBarHeight / 2 - fontHeight / 2, Graphics.HCENTER | Graphics.TOP);
		}

		graphics.drawImage(images2[0], centerX, screenHeight - topBarHeight, Graphics.HCENTER | Graphics.BOTTOM);

		if (drawWorld) {

			for (int i = 0; i < 3; i++) {
				if (!units[i].detached) {
					int posX = centerX + units[i].frame.x / units[i].frame.z;
					int posY = units[i].frame.y / units[i].frame.z;

					alertTimer = 0;
					if (i == 0) {
						if (units[i].frame.z > 100
								&& units[i].frame.z <= 250)
							alertTimer = 0;
						else if (units[i].frame.z <= 570
								&& units[i].frame.z > 250)
							alertTimer = 1;
						else if (units[i].frame.z > 570)
							alertTimer = 2;
					}

					int scale = (i == 1) ? 10 : ((i == 2) ? 6 : 3);
					int texId = animations2[units[i].animation].frames[units[i].animFrame];

					Frame fi = spriteSets[units[i].spriteSet][texId];

					if (fi.imageIndex == 2) {
						Input.drawRegion(graphics, frameImages[fi.imageIndex][0],
								fi.srcX, fi.srcY, fi.width, fi.height, units[i].transform,
								posX, screenHeight + posY - topBarHeight, scale, false);
					} else if (fi.imageIndex == 0 || fi.imageIndex == 1) {
						int trans = 0;

						// Source rectangle scaled to the image of the chosen size
						Input.drawRegion(graphics,
								frameImages[fi.imageIndex][alertTimer],
								fi.srcX * (4 - alertTimer) * 135 / 552,
								fi.srcY * (4 - alertTimer) * 176 / 696,
								fi.width * (4 - alertTimer) * 135 / 552,
								fi.height * (4 - alertTimer) * 176 / 696,
								units[i].transform, posX, posY,
								scale, false);

					}
				}
			}
		}

		// ===========================================================================================
		// Desenhar Box Menu
		if (subState > 1 && subState != 7) {
			String tit[] = { "", "", "菜单", "设置", "最高得分",
					"帮助", "关于" };
			drawBorderedRect(graphics, menuBoxX, menuBoxY, menuBoxW,
					menuBoxH, 1);
			drawOutlined(0xcecbff, tit[subState],
					centerX, menuBoxY + padding, Graphics.HCENTER
							| Graphics.TOP);
		}
		// ===========================================================================================
		switch (subState) {
			// ===========================================================================================
			// Tela de mostrar logo press ok
			case 1:
				if ((lastState % 10) < 5) {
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
				String[] option = {
						debugOverlay ? "Start stage "
								+ level : "新建游戏",
						"继续游戏", "设置", "最高得分", "帮助",
						"关于", "退出" };
				for (int i = 0; i < option.length; i++) {
					drawOutlined(i == 1 ? (continueAvailable ? 0xffffff : 0x808080)
							: 0xffffff, option[i], centerX,
							menuBoxY + padding + (i + 1) * fontHeight,
							Graphics.HCENTER | Graphics.TOP);
				}

				drawFrame(menuBoxX + 8 * listHeight / 100, menuBoxY
						+ padding + fontHeight * (targetIndex + 1)
						+ fontHeight / 2, 3, 6);
				return;

			// ===========================================================================================
			// Tela de config
			case 3:
				int lw = 26 * listHeight / 100;
				int ly = menuBoxY + padding + fontHeight * 2 + offsetY;

				drawOutlined(0xffffff, "声音", menuBoxX + lw,
						ly, Graphics.LEFT | Graphics.TOP);
				drawOutlined(0xffffff, soundOn ? "开" : "关",
						menuBoxX + menuBoxW - lw, ly, Graphics.RIGHT
								| Graphics.TOP);

				ly += fontHeight;
				drawOutlined(0xffffff, "射击", menuBoxX + lw,
						ly, Graphics.LEFT | Graphics.TOP);
				drawOutlined(0xffffff, vibrationOn ? "自动" : "手动",
						menuBoxX + menuBoxW - lw, ly, Graphics.RIGHT
								| Graphics.TOP);

				drawOutlined(0xffffff, "返回", menuBoxX + lw,
						ly + fontHeight, Graphics.LEFT | Graphics.TOP);

				drawFrame(menuBoxX + 8 * listHeight / 100, menuBoxY + padding
						+ fontHeight * (cameraMode + 2) + fontHeight / 2 + offsetY, 3, 6);
				return;

			// ===========================================================================================
			// Lista de maiores pontos
			case 4:
				offsetY = -fontHeight / 2;

				int[] mx = { menuBoxX + 24 * listHeight / 100,
						centerX * 80 / 100, menuBoxX + menuBoxW
								- 10 * listHeight / 100 };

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
							mx[0] + 8 * listHeight / 100, menuBoxY
									+ padding + (i + 3)
									* fontHeight
									+ offsetY,
							Graphics.RIGHT | Graphics.TOP);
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
				for (int i = 0; i < menuRows; i++) {
					drawOutlined(0xffffff, labels[i
							+ cameraMode], centerX,
							menuBoxY + (i + 2) * fontHeight,
							Graphics.HCENTER | Graphics.TOP);
				}

				if (cameraMode != 0) { // Seta acima
					drawFrame(centerX,
							menuBoxY + padding + fontHeight * 3 / 2,
							0, 3);
				}

				if (cameraMode != (labels.length - menuRows)) { // Seta baixo
					drawFrame(centerX,
							menuBoxY + padding + fontHeight
									* (menuRows + 2), 1, 3);
					return;
				}
				break;

			// ===========================================================================================
			// About
			case 6:
				String ver = "v" + ((MIDlet) instance).getAppProperty("MIDlet-Version");
				String appName = ((MIDlet) instance).getAppProperty("MIDlet-Name");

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

				if (flagB) {
					drawBorderedRect(graphics, menuBoxX - 4, centerY
							- graphics.getFont().getHeight(), menuBoxW + 9,
							2 * graphics.getFont().getHeight(),
							1);
					graphics.setColor(0xffffff);
					drawOutlined(0xffffff,
							"Cheats: " + (debugOverlay ? "开" : "关"),
							centerX, centerY
									- graphics.getFont().getHeight()
									/ 2, Graphics.HCENTER
									| Graphics.TOP);
				}

				// The cheat notice stays for 25 frames
				if (savedShort < 25) {
					savedShort++;
					return;
				}
				flagB = false;
				savedShort = 0;
				return;

			// ===========================================================================================
			// Confirmacao
			case 7:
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

		if (subState != 0 && subState != 1 && subState != 7
			&& subState != 8 && subState != 14
			&& subState != 15 && subState != 16) {
			handlePauseKeys();
			if (GameApp.paused) {
				return;
			}
		}

		updateScoreDisplay();

		switch (subState) {
			case 0:
				enterStage();
				break;

			case 1:
				if (advanceState(level)) {
					phase2 = 1;

					GameApp.playMusic(0);

					drawWorld = true;
					timer = 30;

					if (level != 4) {
						minDrop = 20;
					} else {
						minDrop = 40;
					}
					resumeSub++;
				}
				break;

			case 2:
				if (timer == 0) {
					resumeSub++;

					if (level == 4) {
						bonus = 1;
					}
					units[99].detached = true;

					eventIndex = 0;
					counter = 0;

					active = true;
					eventsRunning = true;

				} else {
					timer--;
				}

				updateScrollTarget();
				updateCameraPhase();
				updateScrollSpeed();

				if (!paused2) {
					updateBackgroundScroll();
					updateParallax();
				}

				updateProjectiles();
				updateUnits();

				finishUpdate();

				break;

			// ===========================================================================================
			// Running Stage Gameplay
			// ===========================================================================================
			case 3:
				updateRunning();

				if (debugOverlay && (keysHeld & 64 << 11) != 0) {
					combo = 0;
					eventIndex = 0;
					counter = 0;
					resumeSub = 4;
					eventsRunning = false;

					if (level == 4) {
						bonus = 3;
					}

					drawWorld = false;

					for (int i = 0; i < lastAlly; i++) {
						units[i].reset();
					}
				}

				break;

			case 4:
				eventsRunning = true;

				phase = 0;
				combo = 0;

				GameApp.playMusic(1);
				resumeSub = 5;
				break;

			case 5:
				if (debugOverlay) {
					drawWorld = true;
				}
				updatePlaying();
				break;

			case 6:
				updateBonus();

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
				stopCurrent();

				if (timer == 0) {
					drawWorld = false;
					cameraMode = 0;
					resumeSub = 15;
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
				case 0: // "Sim"
					saveConfig();
					player.step = 10;
					player.animation = 0;
					player.timer = 16;
					player.frame.x = 0;

					phase2 = 1;

					score = 0;
					delayTicks = 5;
					resetPlanes();
					timer = 0;
					bonus = 0;
					clearStep = 0;
					eventIndex = 0;
					counter = 0;
					paused2 = false;
					countdown = -1;
					gateTimer = 0;
					alertActive = false;
					pauseTimer = 0;

					if (level == lineSpacing) {
						level--;
					}

					resumeSub = resumeSubAlt = 0;
					break;

				case 1:
					resumeState = 6;
					resumeSub = resumeSubAlt = 0;
					break;
				}

				break;

			// ===========================================================================================
			// Loading Resources
			// ===========================================================================================
			case 16:
				runLoadingStep();

				break;
			default:
				break;
		}
	}

	// ===========================================================================================
	// Toggles between two options; returns the selection when confirmed, else -1
	// ===========================================================================================
	public static final int pollChoice() {
		if ((keysPressed & 0x9104) != 0) {
			cameraMode = 1 - cameraMode;
		}
		if ((keysPressed & 0x10020) != 0) {
			return cameraMode;
		}
		return -1;
	}

	// ===========================================================================================
	public static final void drawConfirm(String title, int menuBoxX, int menuBoxY, int menuBoxW, int menuBoxH) {
		int fontHeight = graphics.getFont().getHeight();
		int y2 = menuBoxY == 0 ? centerY : (menuBoxY + menuBoxH
				- (fontHeight * 2 + fontHeight / 3));

		drawBorderedRect(graphics, menuBoxX, menuBoxY, menuBoxW,
				menuBoxH, 1);
		drawOutlined(0xcecbff, title, centerX, menuBoxY == 0 ? (centerY
				- fontHeight * 2)
				: (menuBoxY + fontHeight / 3), Graphics.HCENTER | Graphics.TOP);

		for (int i = 0; i < 2; i++) {
			drawOutlined(0xffffff, i == 0 ? "是" : "否", centerX,
					y2 + i * fontHeight, Graphics.HCENTER | Graphics.TOP);
		}

		drawFrame(menuBoxX + (menuBoxX == 0 ? 12 : 8)
				* listHeight / 100, y2 + fontHeight / 2
				+ cameraMode * fontHeight, 3, 6);
	}

	// ===========================================================================================
	public static final void handlePauseKeys() {
		if (paused) {
			if (showDebug) {
				switch (pollChoice()) {
				case 0: // "Sim"
					drawWorld = false;
					resumeState = 6;
					resumeSub = resumeSubAlt = 0;

					stopCurrent();
					showDebug = false;
					break;

				case 1:
					showDebug = false;
					cameraMode = 0;
					break;
				}
				return;
			}

			if ((keysPressed & 0x400000) != 0) {
				paused = false;
				resumeMusic();
			}

			if ((keysPressed & 0x800000) != 0) {
				showDebug = true;
				cameraMode = 1;
				return;
			}
		} else if ((keysPressed & 0x400000) != 0) {
			stopPlaying();
			paused = true;
		}
	}

	// ===========================================================================================
	// Game Start
	// ===========================================================================================

	private static final void enterStage() {
		images = null;
		Runtime.getRuntime().gc();

		int scaleBase = 0;

		if (runLoadStep()) {
			exitFlag = false;
			eventsRunning = false;
			active = false;
			currentMusic = -1;
			combo = 0;
			eventIndex = 0;
			counter = 0;

			colorTable = new int[3][3];

			for (int i = 0; i < 3; i++) {
				colorTable[i][0] = animLinks[(level - 1)][i][0];
				colorTable[i][1] = animLinks[(level - 1)][i][1];
				colorTable[i][2] = animLinks[(level - 1)][i][2];
			}

			player.step = 10;
			player.animation = 0;
			player.timer = 16;

			layoutStageUi();
		}
	}

	// ===========================================================================================
	private static final void layoutStageUi() {
		int m = cellWidth / 4;
		int baseY = spriteSets[2][animations2[18].frames[0]].height
				- spriteSets[2][animations2[16].frames[0]].height;

		for (int i = 0; i < 5; i++) {
			Frame frameInfo = spriteSets[2][animations2[42].frames[0]];
			units[72 + i].init(0, 2, 42, baseY + i * (frameInfo.width + 4), m + baseY, 0,
					frameInfo.width, frameInfo.height, 0, 0, 0);
		}

		updateCountdownDisplay();

		units[77].init(0, 2, 18, centerX
				- spriteSets[2][animations2[18].frames[0]].width * 7 / 5 / 2, m, 0,
				spriteSets[2][animations2[18].frames[0]].width, spriteSets[2][animations2[18].frames[0]].height, 0, 0, 0);

		for (int i = 0; i <= 7; i++) {
			Frame frameInfo = spriteSets[2][animations2[16].frames[0] + 1];
			units[78 + i].init(0, 2, 16, screenWidth - 8 * frameInfo.width - baseY + i
					* frameInfo.width, m + baseY, 0, frameInfo.width,
					frameInfo.height, 0, 0, 0);
		}

		updateScoreDisplay();

		// Banner Level
		showBanner(level);

		units[100].init(0, 2, 43, centerX, areaHeight / 2, 0,
				spriteSets[2][animations2[43].frames[0]].width,
				spriteSets[2][animations2[43].frames[0]].height, 0, 0, 0);
		units[100].detached = true;

		units[101].init(0, 2, 36, centerX, areaHeight / 2, 0,
				spriteSets[2][animations2[36].frames[0]].width,
				spriteSets[2][animations2[36].frames[0]].height, 0, 0, 0);
		units[101].detached = true;
		units[101].inUse = false;

		units[104].init(0, 2, 46, centerX, areaHeight / 2, 0,
				spriteSets[2][animations2[46].frames[0]].width,
				spriteSets[2][animations2[46].frames[0]].height, 0, 0, 0);
		units[104].detached = true;

		units[106].init(0, 2, 55, centerX, areaHeight / 2 - 20, 0,
				spriteSets[2][animations2[55].frames[0]].width,
				spriteSets[2][animations2[55].frames[0]].height, 0, 0, 0);
		units[106].detached = true;
	}

	// ########################################################################################################################
	// Gameplay
	// ########################################################################################################################

	// ===========================================================================================
	private static final void updateRunning() {
		updateScrollTarget();
		updateCameraPhase();
		updateScrollSpeed();

		if (!paused2) {
			updateBackgroundScroll();
			updateParallax();
			spawnTimelineEvents();
		}

		updateEnemies();
		drawActors();
		updateLevelActors();

		updateProjectiles();
		updateUnits();
		finishUpdate();
	}

	// ===========================================================================================
	private static final void updatePlaying() {
		updateScrollTarget();
		updateCameraPhase();
		updateScrollSpeed();

		if (!paused2) {
			updateBackgroundScroll();
			updateParallax();
			spawnLevelEvents(level);
		}

		updateEnemies();
		drawActors();
		updateLevelActors();

		if (canMove) {
			updatePhase(level);
		}

		updateProjectiles();
		updateUnits();

		finishUpdate();
	}

	// ===========================================================================================
	private static final void updateBonus() {
		if (units[105].timer == 0) {
			units[105].detached = true;
			units[99].detached = true;
		} else {
			units[105].timer--;
		}

		updateScrollTarget();

		updateCameraPhase();
		updateScrollSpeed();

		if (!paused2) {
			updateBackgroundScroll();
			updateParallax();
			spawnLevelEvents(comboTable[targetTimer]);
		}

		drawActors();

		if (canMove) {
			updatePhase(comboTable[targetTimer]);
		}

		updateProjectiles();
		updateUnits();

		finishUpdate();

		if (resumeSub == 10) {
			resumeSub = 8;
			targetTimer++;
		}
	}

	// ===========================================================================================
	private static final void updateStageClear() {
		switch (clearStep) {
		case 0:
			if (advanceState(level)) {
				clearStep++;
			}
			break;
		case 1:
			if (timer == 0) {
				camera.y = 0;

				drawWorld = true;

				if (level != lineSpacing) {
					// Banner Level
					showBanner(level);
					updateLevelNumber();

					GameApp.playMusic(0);
				}

				timer = 30;
				if (level != 4) {
					minDrop = 20;
				} else {
					minDrop = 40;
				}

				if (level != lineSpacing) {
					resumeSub = 2;
				} else {
					targetTimer = 0;
					resumeSub = 8;
				}
				units[106].detached = true;
				resumeSubAlt = 0;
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
		if (comboTable[targetTimer] == 8) {
			stopCurrent();

			for (int i = 26; i <= 77; i++) {
				frameImages[i] = null;
			}
			System.gc();

			GameApp.sleep(10L);

			resetPlanes();
			player.inUse = false;
			resumeSub = 16;
			resumeSubAlt = 0;
			level++;

			GameApp.loadMidi(0, 3);

			showCountdownIcon(targetTimer);

			// Reset
			eventIndex = 0;
			counter = 0;
			combo = 0;
			active = true;
			eventsRunning = true;
			GameApp.playMusic(0);

			return;
		}
		if (loadBossRush(comboTable[targetTimer])) {
			resumeSub = 6;
			resumeSubAlt = 0;

			if (targetTimer == 0) {
				// Banner Level
				showBanner(level);
				updateLevelNumber();
			}

			showCountdownIcon(targetTimer);
			GameApp.playMusic(0);

			// Reset
			eventIndex = 0;
			counter = 0;
			combo = 0;
			active = true;
			eventsRunning = true;
		}
	}

	// ===========================================================================================
	private static final void adjustVerticalOffset() {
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
		if (runPhase(level, 5)) {
			units[101].detached = true;
			stopCurrent();

			level++;
			currentStage = level;

			if (currentStage >= lineSpacing) {
				currentStage = lineSpacing - 1;
			}

			skipSave = true;
			saveConfig();

			continueAvailable = true;

			if (level > maxStage) {
				maxStage = level;
			}

			if (maxStage > lineSpacing - 1) {
				maxStage = lineSpacing - 1;
			}

			// Reset
			combo = 0;
			eventIndex = 0;
			counter = 0;
			eventsRunning = false;
			active = false;
			clearStep = 0;
			resumeSub = 7;
			units[106].detached = false;
			pauseTimer = 0;
		}
	}

	// Fades the colours out while the camera scrolls, waits, then fades in the colours of the given level
	public static final boolean runPhase(int level, int frames) {
		int timestep = 0;

		switch (lastState) {
		case 0:
			timer = frames;
			camera2.y = 720000;
			resumeSubAlt++;
			break;

		case 1:
			if (timer == 0) {
				timer = frames;
				resumeSubAlt += 2;

				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						colorTable[i][j] = 0;
					}
				}

				for (int i = 0; i < 512; i++) {
					counts[i] = counts2[i];
				}
			} else {
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						colorTable[i][j] += (0 - animLinks[level - 1][i][j])
							/ frames;

						if (colorTable[i][j] < 0) {
							colorTable[i][j] = 0;
						}
					}
				}

				for (int i = 0; i < 512; i++) {
					counts[i] += (counts2[i] - pitchOffsets[i]) / frames;
				}

				camera.y += camera2.y / frames;
				timer--;
			}
			break;

		case 2:
			if (timer == 0) {
				timer = frames;
				resumeSubAlt++;
			} else {
				timer--;
			}
			break;

		case 3:
			if (timer == 0) {
				resumeSubAlt++;

				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						colorTable[i][j] = animLinks[level][i][j];
					}
				}
			} else {
				for (int i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						colorTable[i][j] += animLinks[level][i][j] / frames;
					}
				}
				timer--;
			}
			break;

		case 4:
			lastState = 0;
			resumeSubAlt = 0;
			return true;
		}
		return false;
	}
}
