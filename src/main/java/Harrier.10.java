import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp {
	public static Actor player;
	public static Image[][] frameImages;
	public static int[][] frameData;
	public static Bone[] effects2;
	public static AnimSequence[] animations2;
	public static int[][] animData;

	public static int bonus = 5;
	public static int lives;
	public static int score;
	public static boolean eventsRunning;
	public static boolean active;
	public static boolean paused2;
	public static boolean active2;
	public static boolean alertActive;
	public static boolean cleared;
	public static boolean canMove;
	public static Camera camera;
	public static Camera[] cameraTracks;
	public static Camera[] cameraTargets;
	public static Camera[] cameraPoints;
	public static Camera[] cameraViews;
	public static int cameraMode;
	public static int timer;
	public static int phase;
	public static int phase2;
	public static int level;
	public static int level2;
	public static int kills;
	public static int minDrop;

	public static final boolean runFlyIn(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(-120000, -60000, 1000);
			effects2[j].frame.setPosition(-120000, -60000, 1000);
			effects2[j].target.setPosition(0, -60000, 1000);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 20;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(0, -60000, 1000);
				effects2[j].target.setPosition(120000, -60000, 1000);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				actor.camera.setPosition(actor.frame.posX, 0, actor.frame.posZ);
				effects2[j].pivot.setPosition(0, -actor.frame.posY, 500);
				effects2[j].frame.setPosition(actor.frame.posX, 0, 1000);
				effects2[j].target.setPosition(0, 0, 1000);
				actor.angle = 3072;
				effects2[j].rotation = 3072;
				effects2[j].scale = 2048;
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 16;
				actor4.wait = frames3;
				bone3.frames = frames3;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame);
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				actor.camera.setPosition(0, 0, 300);
				effects2[j].pivot.setPosition(0, -12000, actor.frame.posZ - 300);
				effects2[j].frame.setPosition(0, 0, 300);
				effects2[j].target.setPosition(-36000, -3000, 300);
				actor.angle = 0;
				effects2[j].rotation = 0;
				effects2[j].scale = 1856;
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 16;
				actor5.wait = frames4;
				bone4.frames = frames4;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.camera);
			// x is taken per unit of depth while the offset is applied, then scaled back
			actor.frame.posX = actor.camera.posX / actor.camera.posZ;
			effects2[j].apply(actor);
			actor.frame.posX = actor.frame.posX * actor.frame.posZ;
			break;
		}
		case 4: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.camera);
			actor.frame.posX = actor.camera.posX / actor.camera.posZ;
			effects2[j].apply(actor);
			actor.frame.posX = actor.frame.posX * actor.frame.posZ;
			break;
		}
		}
		return false;
	}

	public static final boolean runOrbit(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(actor.frame.posX, actor.frame.posY * 10, 1000);
			actor.angle = 4;
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(0, actor.frame.posY / 1000 * 400, 400);
			actor.camera.setPosition(0, -18000, 400);
			effects2[j].pivot.setPosition(actor.frame.posY / 1000 * 400 - actor.camera.posY, actor.frame.posY / 1000 * 400 - actor.camera.posY, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				++actor.angle;
				// after a full turn the orbit ends with a climb out
				if (actor.angle > 20) {
					effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
					effects2[j].target.setPosition(0, -80000, 1000);
					final Bone bone2 = effects2[j];
					final Actor actor3 = actor;
					final int frames2 = 12;
					actor3.wait = frames2;
					bone2.frames = frames2;
					actor.step += 2;
					break;
				}
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 1;
				actor4.wait = frames3;
				bone3.frames = frames3;
				if (actor.angle >= 8 && actor.angle % 2 == 0) {
					spawnProjectile(1, actor.frame, 20);
				}
				++actor.step;
				break;
			}
			--actor.wait;
			effects2[j].apply(actor.frame);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(effects2[j].pivot.posX * Bone.cos(actor.angle * 256) / 255 + actor.camera.posX, effects2[j].pivot.posY * Bone.sin(actor.angle * 256) / 255 + actor.camera.posY,
						actor.frame.posZ);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 1;
				actor5.wait = frames4;
				bone4.frames = frames4;
				--actor.step;
				break;
			}
			--actor.wait;
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.frame);
			break;
		}
		}
		return false;
	}

	public static final boolean runAttack(final int j, final Actor actor) {
		switch (actor.maneuver) {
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
			effects2[j].reset();
			actor.camera.setPosition(actor.frame.posX, actor.frame.posY * 10, 1000);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY * 10, 1000);
			effects2[j].target.setPosition(actor.frame.posX / 1000 * 100, actor.frame.posY / 1000 * 100, 100);
			effects2[j].pivot.setPosition(5000, 5000, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			actor.angle = 0;
			effects2[j].rotation = 0;
			effects2[j].scale = 8192;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.camera);
			actor.frame.posZ = actor.camera.posZ;
			effects2[j].applyOffset(actor);
			break;
		}
		}
		return false;
	}

	public static final boolean runSweep(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(15150, -4040, 101);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(11250, -1250, 250);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 8;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				actor.tilt.setPosition(0, 1, 0);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX, -17500, 250);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				spawnProjectile(0, actor.frame, 15);
				actor.tilt.setPosition(0, 1, 0);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX, -2500, 250);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 12;
				actor4.wait = frames3;
				bone3.frames = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(30000, -10000, 1000);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 16;
				actor5.wait = frames4;
				bone4.frames = frames4;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 4: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.frame);
			break;
		}
		}
		return false;
	}

	public static final boolean runCircle(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			effects2[j].target.setPosition(actor.frame.posX / 1000 * 500, 0, 500);
			actor.frame.setPosition(0, 0, 1000);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX / 500 * 400, -12000, 400);
				actor.tilt.setPosition(0, 1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 6;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX / 400 * 300, 0, 300);
				actor.tilt.setPosition(0, 1, 0);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 6;
				actor4.wait = frames3;
				bone3.frames = frames3;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX / 300 * 100, -16000, 100);
				actor.tilt.setPosition(0, 1, 0);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 12;
				actor5.wait = frames4;
				bone4.frames = frames4;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		case 4: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			if (actor.wait == 4) {
				spawnProjectile(0, actor.frame, 10);
			}
			if (actor.wait == 8) {
				spawnProjectile(0, actor.frame, 10);
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		}
		return false;
	}

	public static final boolean runSpiral(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.camera.setPosition(actor.frame.posX, actor.frame.posY * 10, 1000);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY * 10, 1000);
			effects2[j].target.setPosition(actor.frame.posX, actor.frame.posY * 10, 100);
			effects2[j].pivot.setPosition(5000, 7000, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			actor.angle = 3072;
			effects2[j].rotation = 3072;
			effects2[j].scale = 11264;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.camera);
			actor.frame.posZ = actor.camera.posZ;
			effects2[j].apply(actor);
			break;
		}
		}
		return false;
	}

	public static final boolean runBankLeft(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(-12120, -6060, 101);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(-18000, -27000, 300);
			actor.tilt.setPosition(0, 1, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				spawnProjectile(0, actor.frame, 20);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(36000, -18000, 600);
				actor.tilt.setPosition(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 16;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(-12120, -9090, 101);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 16;
				actor4.wait = frames3;
				bone3.frames = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				return true;
			}
			effects2[j].apply(actor.frame);
			--actor.wait;
			if (actor.wait == 8) {
				spawnProjectile(0, actor.frame, 15);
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
			effects2[j].reset();
			actor.frame.setPosition(12120, -6060, 101);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(18000, -27000, 300);
			actor.tilt.setPosition(0, 1, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				spawnProjectile(0, actor.frame, 20);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(-36000, -18000, 600);
				actor.tilt.setPosition(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 16;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(12120, -9090, 101);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 16;
				actor4.wait = frames3;
				bone3.frames = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				return true;
			}
			effects2[j].apply(actor.frame);
			--actor.wait;
			if (actor.wait == 8) {
				spawnProjectile(0, actor.frame, 15);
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
			effects2[j].reset();
			actor.frame.setPosition(actor.frame.posX, -100000, 1000);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(actor.frame.posX / 1000 * 200, -16000, 200);
			actor.tilt.setPosition(0, -1, -1);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				spawnProjectile(1, actor.frame, 5);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX, -32000, 200);
				actor.tilt.setPosition(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 24;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
				break;
			}
			--actor.wait;
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		}
		return false;
	}

	public static final boolean runDiveRight(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(actor.frame.posX, -100000, 1000);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(0, -16000, 200);
			effects2[j].pivot.setPosition(actor.frame.posX / 1000 * 200, -32000, 200);
			actor.tilt.setPosition(0, -1, -1);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				spawnProjectile(1, actor.frame, 5);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(effects2[j].pivot.posX, effects2[j].pivot.posY, effects2[j].pivot.posZ);
				actor.tilt.setPosition(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		}
		return false;
	}

	public static final boolean runEntry(final int j, final Actor actor) {
		switch (actor.maneuver) {
		case 0:
		case 1: {
			return runHover2(j, actor);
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
			return runRetreat(j, actor);
		}
		}
		return false;
	}

	public static final boolean runHover2(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(actor.frame.posX / 2000 * 1000 + Harrier.player.frame.posX / 100 * 1000 / 2, actor.frame.posY / 2000 * 1000, 1000);
			++actor.step;
			break;
		}
		case 1: {
			// depth shrinks faster while far away, but never by less than minDrop
			int n;
			if ((n = (actor.frame.posZ - 100) / 80 * 10) < Harrier.minDrop) {
				n = Harrier.minDrop;
			}
			actor.frame.posZ -= n;
			if (actor.frame.posZ <= 100) {
				return true;
			}
			actor.frame.posX -= Harrier.kills * 100;
			break;
		}
		}
		return false;
	}

	public static final boolean runRetreat(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(-15150, -4040, 101);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(-11250, -1250, 250);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 8;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				actor.tilt.setPosition(0, 1, 0);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX, -17500, 250);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
			} else {
				--actor.wait;
			}
			effects2[j].apply(actor.frame);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				spawnProjectile(0, actor.frame, 15);
				actor.tilt.setPosition(0, 1, 0);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(actor.frame.posX, -2500, 250);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 12;
				actor4.wait = frames3;
				bone3.frames = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(-30000, -10000, 1000);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 16;
				actor5.wait = frames4;
				bone4.frames = frames4;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			--actor.wait;
			break;
		}
		case 4: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.frame);
			break;
		}
		}
		return false;
	}

	public static final boolean runLoop(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.setPosition(0, 0, 1000);
			actor.tilt.setPosition(2, 0, -2);
			effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
			effects2[j].target.setPosition(-54000, 0, 600);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 12;
			actor2.wait = frames;
			bone.frames = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.wait == 0) {
				actor.tilt.setPosition(-2, 0, -2);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(36000, 0, 400);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.wait = frames2;
				bone2.frames = frames2;
				++actor.step;
				break;
			}
			--actor.wait;
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		case 2: {
			if (actor.wait == 0) {
				actor.input = Input.keyState;
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 6;
				actor4.wait = frames3;
				bone3.frames = frames3;
				++actor.step;
				break;
			}
			--actor.wait;
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		case 3: {
			if (actor.wait == 0) {
				spawnProjectile(4, actor.frame, 20);
				actor.tilt.setPosition(2, 0, -2);
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(-18000, 0, 200);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 12;
				actor5.wait = frames4;
				bone4.frames = frames4;
				++actor.step;
				break;
			}
			--actor.wait;
			break;
		}
		case 4: {
			if (actor.wait == 0) {
				final Bone bone5 = effects2[j];
				final Actor actor6 = actor;
				final int frames5 = 6;
				actor6.wait = frames5;
				bone5.frames = frames5;
				++actor.step;
				break;
			}
			--actor.wait;
			effects2[j].apply(actor.frame, actor.tilt, actor.wait);
			break;
		}
		case 5: {
			if (actor.wait == 0) {
				effects2[j].frame.setPosition(actor.frame.posX, actor.frame.posY, actor.frame.posZ);
				effects2[j].target.setPosition(24000, 0, 150);
				final Bone bone6 = effects2[j];
				final Actor actor7 = actor;
				final int frames6 = 6;
				actor7.wait = frames6;
				bone6.frames = frames6;
				++actor.step;
				break;
			}
			--actor.wait;
			break;
		}
		case 6: {
			if (actor.wait == 0) {
				return true;
			}
			--actor.wait;
			effects2[j].apply(actor.frame);
			break;
		}
		}
		return false;
	}

	public static final boolean runScript(final int n, final Actor actor) {
		switch (actor.maneuver) {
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
			return runLoop(n, actor);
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

}
