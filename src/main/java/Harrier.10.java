import javax.microedition.lcdui.Image;

public final class Harrier extends GameApp {
	public static int[][] frameData;
	public static int[][] animData;

	public static int level2;

	public static final boolean runDive(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.set(-120000, -60000, 1000);
			effects2[j].frame.set(-120000, -60000, 1000);
			effects2[j].tilt.set(0, -60000, 1000);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 20;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				effects2[j].frame.set(0, -60000, 1000);
				effects2[j].tilt.set(120000, -60000, 1000);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].update(actor.frame);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				actor.target.set(actor.frame.x, 0, actor.frame.z);
				effects2[j].accel.set(0, -actor.frame.y, 500);
				effects2[j].frame.set(actor.frame.x, 0, 1000);
				effects2[j].tilt.set(0, 0, 1000);
				actor.angle = 3072;
				effects2[j].depth = 3072;
				effects2[j].scale = 2048;
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 16;
				actor4.timer = frames3;
				bone3.duration = frames3;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].update(actor.frame);
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				actor.target.set(0, 0, 300);
				effects2[j].accel.set(0, -12000, actor.frame.z - 300);
				effects2[j].frame.set(0, 0, 300);
				effects2[j].tilt.set(-36000, -3000, 300);
				actor.angle = 0;
				effects2[j].depth = 0;
				effects2[j].scale = 1856;
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 16;
				actor5.timer = frames4;
				bone4.duration = frames4;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].update(actor.target);
			// x is taken per unit of depth while the offset is applied, then scaled back
			actor.frame.x = actor.target.x / actor.target.z;
			effects2[j].advance(actor);
			actor.frame.x = actor.frame.x * actor.frame.z;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			effects2[j].update(actor.target);
			actor.frame.x = actor.target.x / actor.target.z;
			effects2[j].advance(actor);
			actor.frame.x = actor.frame.x * actor.frame.z;
			break;
		}
		}
		return false;
	}

	public static final boolean runBomb(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.set(actor.frame.x, actor.frame.y * 10, 1000);
			actor.angle = 4;
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(0, actor.frame.y / 1000 * 400, 400);
			actor.target.set(0, -18000, 400);
			effects2[j].accel.set(actor.frame.y / 1000 * 400 - actor.target.y, actor.frame.y / 1000 * 400 - actor.target.y, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				++actor.angle;
				// after a full turn the orbit ends with a climb out
				if (actor.angle > 20) {
					effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
					effects2[j].tilt.set(0, -80000, 1000);
					final Bone bone2 = effects2[j];
					final Actor actor3 = actor;
					final int frames2 = 12;
					actor3.timer = frames2;
					bone2.duration = frames2;
					actor.step += 2;
					break;
				}
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 1;
				actor4.timer = frames3;
				bone3.duration = frames3;
				if (actor.angle >= 8 && actor.angle % 2 == 0) {
					spawnProjectile(1, actor.frame, 20);
				}
				++actor.step;
				break;
			}
			--actor.timer;
			effects2[j].update(actor.frame);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(effects2[j].accel.x * Bone.cos(actor.angle * 256) / 255 + actor.target.x, effects2[j].accel.y * Bone.sin(actor.angle * 256) / 255 + actor.target.y,
						actor.frame.z);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 1;
				actor5.timer = frames4;
				bone4.duration = frames4;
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
			effects2[j].update(actor.frame);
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
			effects2[j].reset();
			actor.target.set(actor.frame.x, actor.frame.y * 10, 1000);
			effects2[j].frame.set(actor.frame.x, actor.frame.y * 10, 1000);
			effects2[j].tilt.set(actor.frame.x / 1000 * 100, actor.frame.y / 1000 * 100, 100);
			effects2[j].accel.set(5000, 5000, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			actor.angle = 0;
			effects2[j].depth = 0;
			effects2[j].scale = 8192;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			effects2[j].update(actor.target);
			actor.frame.z = actor.target.z;
			effects2[j].apply(actor);
			break;
		}
		}
		return false;
	}

	public static final boolean runSweep(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.set(15150, -4040, 101);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(11250, -1250, 250);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 8;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				actor.tilt.set(0, 1, 0);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x, -17500, 250);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].update(actor.frame);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.frame, 15);
				actor.tilt.set(0, 1, 0);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x, -2500, 250);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 12;
				actor4.timer = frames3;
				bone3.duration = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(30000, -10000, 1000);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 16;
				actor5.timer = frames4;
				bone4.duration = frames4;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			effects2[j].update(actor.frame);
			break;
		}
		}
		return false;
	}

	public static final boolean runCircle(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			effects2[j].tilt.set(actor.frame.x / 1000 * 500, 0, 500);
			actor.frame.set(0, 0, 1000);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x / 500 * 400, -12000, 400);
				actor.tilt.set(0, 1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 6;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].update(actor.frame);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x / 400 * 300, 0, 300);
				actor.tilt.set(0, 1, 0);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 6;
				actor4.timer = frames3;
				bone3.duration = frames3;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x / 300 * 100, -16000, 100);
				actor.tilt.set(0, 1, 0);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 12;
				actor5.timer = frames4;
				bone4.duration = frames4;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			if (actor.timer == 4) {
				spawnProjectile(0, actor.frame, 10);
			}
			if (actor.timer == 8) {
				spawnProjectile(0, actor.frame, 10);
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		}
		return false;
	}

	public static final boolean runSpiral(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.target.set(actor.frame.x, actor.frame.y * 10, 1000);
			effects2[j].frame.set(actor.frame.x, actor.frame.y * 10, 1000);
			effects2[j].tilt.set(actor.frame.x, actor.frame.y * 10, 100);
			effects2[j].accel.set(5000, 7000, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			actor.angle = 3072;
			effects2[j].depth = 3072;
			effects2[j].scale = 11264;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			effects2[j].update(actor.target);
			actor.frame.z = actor.target.z;
			effects2[j].advance(actor);
			break;
		}
		}
		return false;
	}

	public static final boolean runBankLeft(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.set(-12120, -6060, 101);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(-18000, -27000, 300);
			actor.tilt.set(0, 1, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.frame, 20);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(36000, -18000, 600);
				actor.tilt.set(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 16;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(-12120, -9090, 101);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 16;
				actor4.timer = frames3;
				bone3.duration = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				return true;
			}
			effects2[j].update(actor.frame);
			--actor.timer;
			if (actor.timer == 8) {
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
			actor.frame.set(12120, -6060, 101);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(18000, -27000, 300);
			actor.tilt.set(0, 1, 0);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.frame, 20);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(-36000, -18000, 600);
				actor.tilt.set(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 16;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(12120, -9090, 101);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 16;
				actor4.timer = frames3;
				bone3.duration = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				return true;
			}
			effects2[j].update(actor.frame);
			--actor.timer;
			if (actor.timer == 8) {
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
			actor.frame.set(actor.frame.x, -100000, 1000);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(actor.frame.x / 1000 * 200, -16000, 200);
			actor.tilt.set(0, -1, -1);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(1, actor.frame, 5);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x, -32000, 200);
				actor.tilt.set(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 24;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
				break;
			}
			--actor.timer;
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		}
		return false;
	}

	public static final boolean runDiveRight(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.set(actor.frame.x, -100000, 1000);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(0, -16000, 200);
			effects2[j].accel.set(actor.frame.x / 1000 * 200, -32000, 200);
			actor.tilt.set(0, -1, -1);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 16;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				spawnProjectile(1, actor.frame, 5);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(effects2[j].accel.x, effects2[j].accel.y, effects2[j].accel.z);
				actor.tilt.set(0, -1, 0);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		}
		return false;
	}

	public static final boolean runEntry(final int j, final Actor actor) {
		switch (actor.behavior) {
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
			actor.frame.set(actor.frame.x / 2000 * 1000 + Harrier.player.frame.x / 100 * 1000 / 2, actor.frame.y / 2000 * 1000, 1000);
			++actor.step;
			break;
		}
		case 1: {
			// depth shrinks faster while far away, but never by less than minDrop
			int n;
			if ((n = (actor.frame.z - 100) / 80 * 10) < Harrier.minDrop) {
				n = Harrier.minDrop;
			}
			actor.frame.z -= n;
			if (actor.frame.z <= 100) {
				return true;
			}
			actor.frame.x -= Harrier.kills * 100;
			break;
		}
		}
		return false;
	}

	public static final boolean runRetreat(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.set(-15150, -4040, 101);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(-11250, -1250, 250);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 8;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				actor.tilt.set(0, 1, 0);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x, -17500, 250);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
			} else {
				--actor.timer;
			}
			effects2[j].update(actor.frame);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				spawnProjectile(0, actor.frame, 15);
				actor.tilt.set(0, 1, 0);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(actor.frame.x, -2500, 250);
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 12;
				actor4.timer = frames3;
				bone3.duration = frames3;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(-30000, -10000, 1000);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 16;
				actor5.timer = frames4;
				bone4.duration = frames4;
				++actor.step;
				break;
			}
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			--actor.timer;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				return true;
			}
			--actor.timer;
			effects2[j].update(actor.frame);
			break;
		}
		}
		return false;
	}

	public static final boolean runLoop(final int j, final Actor actor) {
		switch (actor.step) {
		case 0: {
			effects2[j].reset();
			actor.frame.set(0, 0, 1000);
			actor.tilt.set(2, 0, -2);
			effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
			effects2[j].tilt.set(-54000, 0, 600);
			final Bone bone = effects2[j];
			final Actor actor2 = actor;
			final int frames = 12;
			actor2.timer = frames;
			bone.duration = frames;
			++actor.step;
			break;
		}
		case 1: {
			if (actor.timer == 0) {
				actor.tilt.set(-2, 0, -2);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(36000, 0, 400);
				final Bone bone2 = effects2[j];
				final Actor actor3 = actor;
				final int frames2 = 12;
				actor3.timer = frames2;
				bone2.duration = frames2;
				++actor.step;
				break;
			}
			--actor.timer;
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		case 2: {
			if (actor.timer == 0) {
				actor.transform = Input.keyState;
				final Bone bone3 = effects2[j];
				final Actor actor4 = actor;
				final int frames3 = 6;
				actor4.timer = frames3;
				bone3.duration = frames3;
				++actor.step;
				break;
			}
			--actor.timer;
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		case 3: {
			if (actor.timer == 0) {
				spawnProjectile(4, actor.frame, 20);
				actor.tilt.set(2, 0, -2);
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(-18000, 0, 200);
				final Bone bone4 = effects2[j];
				final Actor actor5 = actor;
				final int frames4 = 12;
				actor5.timer = frames4;
				bone4.duration = frames4;
				++actor.step;
				break;
			}
			--actor.timer;
			break;
		}
		case 4: {
			if (actor.timer == 0) {
				final Bone bone5 = effects2[j];
				final Actor actor6 = actor;
				final int frames5 = 6;
				actor6.timer = frames5;
				bone5.duration = frames5;
				++actor.step;
				break;
			}
			--actor.timer;
			effects2[j].apply(actor.frame, actor.tilt, actor.timer);
			break;
		}
		case 5: {
			if (actor.timer == 0) {
				effects2[j].frame.set(actor.frame.x, actor.frame.y, actor.frame.z);
				effects2[j].tilt.set(24000, 0, 150);
				final Bone bone6 = effects2[j];
				final Actor actor7 = actor;
				final int frames6 = 6;
				actor7.timer = frames6;
				bone6.duration = frames6;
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
			effects2[j].update(actor.frame);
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
