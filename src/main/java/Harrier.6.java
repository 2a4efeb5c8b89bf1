import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp {


	public static int parallaxOffset;

	private static final void updateScreenAdjust() {
		if (units[105].timer == 0) {
			units[105].detached = true;
		} else {
			units[105].timer--;
		}
		adjustVerticalOffset();
		updateScrollSpeed();
		if (!paused2) {
			updateBackgroundScroll();
			updateParallax();
		}
		drawActors();
	}

	private static final void runLoadingStep() {
		switch (lastState) {
			case 0:
				// free some assets
				for (int i = 26; i <= 77; i++) {
					frameImages[i] = null;
				}
				java.lang.Runtime.getRuntime().gc();
				events = null;
				openDataFile(3);
				resumeSubAlt += 1;
				break;
			case 1:
				skipRecords(74);
				frameImages[53] = new Image[3];
				frameImages[53][0] = readImage();
				frameImages[53][1] = readImage();
				frameImages[53][2] = readImage();
				resumeSubAlt += 1;
				break;
			case 2:
				if (!closeDataFile()) {
					resumeSubAlt = 0;
					break;
				}
				resumeSubAlt += 1;
				break;
			case 3:
				spriteSets[43][0].set(0x35, 0, 0, 0, 120 * listHeight / 100, 76 * listHeight / 100);
				resumeSubAlt += 1;
				break;
			case 4:
				animations2[96].allocate(1);
				animations2[96].setFrame(0, 53, 0, 0, 0, 1);
				resumeSubAlt += 1;
				break;
			case 5:
				for (int i = 0; i < 128; i++) {
					if (!units[i].inUse) {
						units[i].init(0, 43, 96, 0, 0, 1000, 120, 76, 0, 0, 0);
						break;
					}
				}
				resumeSubAlt += 1;
				break;
			case 6:
				for (int i = 0; i < 128; i++) {
					if (units[i].inUse) {
						if (runSequenceStep(i, units[i])) {
							stopCurrent();
							units[i].remove();
							resumeState = 6;
							resumeSub = 0;
							resumeSubAlt = 0;
						}
						break;
					}
				}
				break;
		}
		updateScrollTarget();
		updateScrollSpeed();
		if (!paused2) {
			updateBackgroundScroll();
			updateParallax();
		}
	}

	private static final boolean runSequenceStep(int i, Actor actor) {
		if (units[105].timer == 0) {
			units[105].detached = true;
			units[99].detached = true;
		} else {
			units[105].timer--;
		}
		switch (actor.step) {
			case 0: {
				effects2[i].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[i].tilt.set(0, -12000, 100);
				Bone bone = effects2[i];
				bone.duration = actor.timer = 30;
				actor.step += 1;
				break;
			}
			case 1:
				if (actor.timer == 0) {
					actor.step += 1;
					break;
				}
				actor.timer -= 1;
				effects2[i].update(actor.frame);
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
			final int l = score % j;
			units[85 - i].animFrame = l / (j / 10) - 1;
			if (units[85 - i].animFrame < 0) {
				units[85 - i].animFrame = 9;
			}
			units[85 - i].animFrame += 20;
		}
		if (score > bestScore) {
			bestScore = score;
		}
	}

	private static final boolean tickDelay() {
		if (delayTicks == 0) {
			return true;
		}
		if(!debugMode) {
			delayTicks--;
		}
		return false;
	}

	private static final void updateCountdownDisplay() {
		for (int i = 0; i < 5; i++) {
			units[i + 72].detached = i > delayTicks - 1;
		}
	}

	private static final void showBanner(int i) {
		int sequenceIndex = 19 + i;
		units[99].init(0, 2, sequenceIndex, centerX, areaHeight / 2, 0, spriteSets[2][animations2[sequenceIndex].frames[0]].width, spriteSets[2][animations2[sequenceIndex].frames[0]].height, 0, 0, 0);
		units[99].detached = false;
		units[99].timer = 64;
	}

	private static final void showCountdownIcon(int i) {
		byte[] sequences = {49, 50, 47, 51, 48, 52 };
		units[105].init(0, 2, sequences[i], centerX, areaHeight / 2, 0, spriteSets[2][animations2[sequences[i]].frames[0]].width, spriteSets[2][animations2[sequences[i]].frames[0]].height, 0, 0, 0);
		units[105].detached = false;
		units[105].timer = 64;
	}

	private static final void updateScrollTarget() {
		int target = player.frame.y / player.frame.z / 7 * 5;
		if (baseOffsetY > target) {
			baseOffsetY -= 4;
		}
		if (baseOffsetY < target && baseOffsetY < scrollMax) {
			baseOffsetY += 4;
		}
	}
	private static final void updateScrollSpeed() {
		kills = player.frame.x / player.frame.z / 3;
	}
	private static final void updateBackgroundScroll() {
		if (player.frame.x < 0) {
			bgOffsetX -= kills;
			bgOffsetX %= scrollOffset;
		}
		if (player.frame.x > 0) {
			bgOffsetX -= kills;
			if (bgOffsetX <= 0) {
				bgOffsetX = scrollOffset - 1 + bgOffsetX;
			}
		}
	}
	private static final void updateParallax() {
		parallaxOffset -= minDrop;
		parallaxOffset %= 200;
		bgOffsetY -= kills * 100;
		bgOffsetY %= halfAreaHeight * 100;
	}

	private static final void spawnTimelineEvents() {
		if (eventsRunning) {
			combo += 1;
			// each event holds its tick in the high 16 bits, its type and argument in the two low bytes
			for (int eventTime = events[eventIndex] >> 16; combo == eventTime; eventTime = events[eventIndex] >> 16) {
				int eventType = (events[eventIndex] & 65280) >> 8;
				int eventArg = events[eventIndex] & 255;

				if (eventType == 255) {
					combo = 0;
					eventIndex = 0;
					counter = 0;
					resumeSub = 4;
					eventsRunning = false;

					if(level == 4) {
						bonus = 3;
					}

					break;
				}

				if (eventType < 30 && eventType != 0) {
					for (int slot = cellSize; slot <= lastEnemySlot; slot++) {
						if (!units[slot].inUse) {
							eventType -= 16;
							byte enemyType = actorOrder[level][eventType];
							units[slot].init(eventType, eventType + 3, eventType + 56, eventArg * 4000 - 60000 + player.frame.x / 100 * 1000 / 2, mapTiles[enemyType][4] * -100, 1000, mapTiles[enemyType][0] / 2, mapTiles[enemyType][1] / 2, mapTiles[enemyType][2], mapTiles[enemyType][3], mapTiles[enemyType][5]);
							break;
						}
					}
				}
				eventIndex++;
			}
		}
		if (active) {
			for (int waveTime = curveTable[counter][0]; combo == waveTime; waveTime = curveTable[counter][0]) {
				if (curveTable[counter][1] == 255) {
					break;
				}
				if (curveTable[counter][1] != 0) {
					for (int slot = firstPlayerSlot; slot < lastPlayerSlot; slot++) {
						if (!units[slot].inUse) {
							int variant;

							if (mapMeta[level][scripts[level][curveTable[counter][1] - 1]] >= 6 && mapMeta[level][scripts[level][curveTable[counter][1] - 1]] <= 7) {
								variant = 1;
							} else {
								variant = 0;
							}

							byte kind = scripts[level][curveTable[counter][1] - 1];
							units[slot].init(curveTable[counter][1] - 1, kind + 13, kind + 66, curveTable[counter][2] * 6000 - 90000, curveTable[counter][3] * -100, 2000, spriteSets[kind + 13][animations2[kind + 66].frames[0]].width, spriteSets[kind + 13][animations2[kind + 66].frames[0]].height, 1, variant, 1);
							break;
						}
					}
				}

				counter++;
			}
		}
	}

	private static final void updateCameraPhase() {
		switch (bonus) {
			case 0:
				return;
			case 1:
				rightOffsetY += 10;
				if (rightOffsetY >= baseOffsetY) {
					rightOffsetY = baseOffsetY - 1;
					bonus = 2;
					return;
				}
				break;
			case 2:
				rightOffsetY = baseOffsetY - 1;
				return;
			case 3:
				rightOffsetY -= 10;
				if (rightOffsetY <= -areaTop * 2) {
					bonus = 0;
				}
				break;
		}
	}

	public static final void drawActors() {
		for (int i = 0; i < lastAlly; i++) {
			if (units[i].inUse) {
				if(paused2){
					if(units[i].detached){
						advanceAnimation( units[i]);
					}
				} else {
					advanceAnimation( units[i]);
				}
			}
		}
	}
	private static final void updatePhase(final int phase){
		switch (phase) {
			case 1:
				for (int i = 0; i <= 15; i++) {
					if (units[i].step >= 1 && units[9].step != 0 && checkHit( units[i])) {
						units[i].hits--;
						if ( units[i].hits == 0) {
							alertActive = true;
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
					if ( units[i].inUse && units[i].detached != true) {
						stepWave(i, units[i]);
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (alertActive == true) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							alertActive = false;
							resumeSub = 10;
							resumeSubAlt = 0;
						}
					}
				}
				break;
			case 2:
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						if (i == 0) {
							addScore(100000);
							resetActor( units[i],true);
							alertActive = true;
							for (int other = 1; other <= 15; other++) {
								if ( units[other].inUse && units[other].detached != true) {
									units[other].step = 5;
								}
							}
						} else {
							addScore(100000);
							resetActor( units[i],true);
							for (int other = 1; other <= 15; other++) {
								if ( units[other].inUse && units[other].detached != true && !alertActive) {
									units[other].step = 3;
								}
							}
						}
					}
					if ( units[i].inUse && units[i].detached != true) {
						if ((stepFormation(i, units[i])) == true) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (alertActive == true) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							alertActive = false;
							resumeSub = 10;
							resumeSubAlt = 0;
						}
					}
				}
				break;
			case 3:
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						units[i].hits--;
						if ( units[i].hits <= 0) {
							resetActor( units[i],true);
							for (int other = i + 2; other <= 15; other += 2) {
								if ( units[other].inUse) {
									units[other].step = 2;
									units[other].timer = other;
								}
							}
							if (alertActive) {
								units[0].step = 5;
								units[0].timer = 14;
							}
							alertActive = true;
						} else {
							for (int other = i; other <= 15; other += 2) {
								if ( units[other].inUse) {
									units[other].spriteSet++;
									units[other].animation++;
								}
							}
						}
					}
					if ( units[i].inUse && units[i].detached != true) {
						if ((stepChain(i, units[i])) == true) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (alertActive == true) {
						if ( !units[0].inUse) {
							alertActive = false;
							resumeSub = 10;
							resumeSubAlt = 0;
						}
					}
				}
				break;
			case 4:
				if (paused2) {
					break;
				}
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						alertActive = true;
						addScore(100000);
						resetActor( units[i],false);
					}
					if ( units[i].inUse && units[i].detached != true) {
						if (stepByMode(i, units[i])) {
							alertActive = true;
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (alertActive == true) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							alertActive = false;
							resumeSub = 10;
							resumeSubAlt = 0;
						}
					}
				}
				break;
			case 5:
				if (paused2) {
					break;
				}
				for (int i = 0; i <= 15; i++) {
					if (checkHit( units[i])) {
						alertActive = true;
						addScore(100000);
						resetActor( units[i],false);
					}
					if ( units[i].inUse && units[i].detached != true) {
						if (stepDiveMode(i, units[i])) {
							alertActive = true;
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (alertActive == true) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							alertActive = false;
							resumeSub = 10;
							resumeSubAlt = 0;
						}
					}
				}
				break;
			case 6:
				if (paused2) {
					break;
				}
				for (int i = 0; i <= 15; i++) {
					if (i == 0) {
						int previousHits = units[i].hits;
						if (checkHitCounted( units[i])) {
							alertActive = true;
							for (int other = 0; other <= 3; other++) {
								if ( units[other].inUse) {
									addScore(100000);
									resetActor( units[other],true);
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
							resetActor( units[i],true);
						}
					}
					if ( units[i].inUse && units[i].detached != true) {
						stepByState(i, units[i]);
					} else if ( units[i].detached) {
						updateDying( units[i]);
					} else if (alertActive == true) {
						int slot;
						for (slot = 0; slot <= 15 && !units[slot].inUse; slot++) {}
						if (slot > 15) {
							alertActive = false;
							resumeSub = 10;
							resumeSubAlt = 0;
						}
					}
				}
				break;
		}
	}

	private static final void updateLevelActors() {
		switch (level) {
			case 1:
				for (int i = firstPlayerSlot; i <= lastPlayerSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						resetActor( units[i],false);
					}
					if ( units[i].inUse && units[i].detached != true && !paused2) {
						if (stepBehavior(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;

			case 2:
				for (int i = firstPlayerSlot; i <= lastPlayerSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						resetActor( units[i],false);
					}
					if ( units[i].inUse && units[i].detached != true && !paused2) {
						if (runManeuver(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 3:
				for (int i = firstPlayerSlot; i <= lastPlayerSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						resetActor( units[i],false);
					}
					if ( units[i].inUse && units[i].detached != true && !paused2) {
						if (runAttack(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 4:
				for (int i = firstPlayerSlot; i <= lastPlayerSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						resetActor( units[i],false);
					}
					if ( units[i].inUse && units[i].detached != true && !paused2) {
						if (runEntry(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 5:
				for (int i = firstPlayerSlot; i <= lastPlayerSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						resetActor( units[i],false);
					}


					if ( units[i].inUse && units[i].detached != true && !paused2) {
						if (runScript(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 6:
				for (int i = firstPlayerSlot; i <= lastPlayerSlot; i++) {
					if (checkHit( units[i])) {
						addScore(10000);
						resetActor( units[i],false);
					}
					if ( units[i].inUse && units[i].detached != true && !paused2) {
						if (runPattern(i, units[i])) {
							units[i].remove();
						}
					} else if ( units[i].detached) {
						updateDying( units[i]);
					}
				}
				break;
			case 7:
				for (int i = firstPlayerSlot; i <= lastPlayerSlot; i++) {
					if ( units[i].inUse && runEnding(i, units[i])) {
						units[i].remove();
					}
				}
				break;
			default:
				break;
		}
	}
	private static final void resetActor(final Actor actor,final boolean is) {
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

			actor.width = spriteSets[0][animations2[2].frames[0]].width;
			actor.height = spriteSets[0][animations2[2].frames[0]].height;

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

				actor.width = spriteSets[0][animations2[0].frames[0]].width;
				actor.height = spriteSets[0][animations2[0].frames[0]].height;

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

				actor.width = spriteSets[0][animations2[1].frames[0]].width;

				actor.moveTimer = 0;
				actor.height = spriteSets[0][animations2[1].frames[0]].height;
				actor.frame.y = 0;
			}
		}
	}
	private static final void updateDying(final Actor actor) {
		int step = actor.frame.z / 20;
		if (!paused2 || subState == 5 || subState == 6) {
			if (step < minDrop) {
				step = minDrop;
			}
			actor.frame.z -= step;
			if (actor.frame.z <= 100) {
				actor.remove();
			}
			actor.frame.x -= kills * 100;
		}
		// drift toward y = 0 without passing it
		actor.frame.y += 8000;
		if (actor.frame.y > 0) {
			actor.frame.y = 0;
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
		for (int i = cellSize; i <= lastEnemySlot; i++) {
			if ( units[i].inUse && units[i].detached != true) {
				if (!paused2) {
					final int scale = 10;
					int step;
					step = ( units[i].frame.z - 100) / (100 - minDrop) * scale;
					if (step < minDrop) {
						step = minDrop;
					}
					units[i].frame.z -= step;
					if ( units[i].frame.z <= 100) {
						units[i].remove();
					}
					units[i].frame.x -= kills * 100;
				} else if (checkHit( units[i])) {
					addScore(5000);
					resetActor( units[i],false);
				}
			} else if ( units[i].inUse) {
				updateDying( units[i]);
			}
		}
	}

}
