/**
 * Scripted flight manoeuvres. Each routine advances its actor by one step per call
 * and returns true once the manoeuvre has finished.
 */
public final class Harrier extends GameApp {
    public static int phase3;

    public static final boolean runClimbRoll(
        int index,
        Actor actor
    ) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.frame.set(-60000, -10000, 500);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].tilt
                    .set(0, -10000, 500);
                effects2[index].duration =
                    actor.timer = 16;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(30000, -10000, 500);
                    effects2[index].duration = actor.timer = 4;
                    actor.step++;
                } else actor.timer--;
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(0, actor.frame, 30);
                    actor.target.set(10000, -10000, 500);
                    effects2[index].accel.set(20000, 0, 300);
                    effects2[index].duration = actor.timer = 16;
                    actor.angle = 1024;
                    effects2[index].depth = 1024;
                    effects2[index].scale = 4096;
                    actor.step++;
                } else {
                    effects2[index].update(actor.frame);
                    actor.timer--;
                }
                break;
            case 3:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].apply(actor);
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
                effects2[index].reset();
                actor.frame.set(actor.frame.x, -10000, 1000);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, 1000);
                effects2[index].tilt
                    .set(actor.frame.x / 1000 * 400, 0, 400);
                effects2[index].duration =
                    actor.timer = 10;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(
                            actor.frame.x, -100 * actor.frame.z, actor.frame.z);
                    effects2[index].duration = actor.timer = 24;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(0, actor.frame, 20);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(
                            actor.frame.x / 400 * 300, 0, 300);
                    effects2[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.timer == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(
                            actor.frame.x / 300 * 100, -3000, 100);
                    effects2[index].duration =
                        actor.timer = 9;
                    actor.step++;
                } else {
                    if (actor.timer == 6) {
                        spawnProjectile(0, actor.frame, 20);
                    }
                    actor.timer--;
                }

                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 4:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].update(actor.frame);
                break;
        }
        return false;
    }

    public static final boolean runRollLeft(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.frame.set(110000, -70000, 1000);
                spawnProjectile(0, actor.frame, 40);
                actor.tilt.set(0, 1, 0);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].tilt
                    .set(25000, 0, 500);
                effects2[index].duration =
                    actor.timer = 16;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.tilt.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(0, 0, 400);
                    effects2[index].duration = actor.timer = 8;
                    actor.step++;
                } else actor.timer--;
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
                break;
            case 2:
                if (actor.timer == 0) {
                    actor.tilt.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt.set(-9000, 0, 300);
                    effects2[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.tilt.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(0, 0, 100);
                    effects2[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
                break;
            case 4:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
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
                effects2[index].reset();
                effects2[index].accel.set(
                    actor.frame.x / 1000 * 400,
                    actor.frame.y / 100 * 400,
                    400
                );
                actor.frame.set(0, -60000, 1000);
                actor.alert = true;
                effects2[index].frame.set(
                    actor.frame.x,
                    actor.frame.y,
                    actor.frame.z
                );
                effects2[index].tilt.set(
                    actor.frame.x / 1000 * 500,
                    actor.frame.y / 1000 * 500,
                    500
                );
                effects2[index].duration = actor.timer = 12;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].tilt.set(
                        effects2[index].accel.x,
                        effects2[index].accel.y,
                        effects2[index].accel.z
                    );
                    effects2[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.timer == 0) {
                    actor.alert = false;
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].tilt.set(
                        actor.frame.x / 400 * 350,
                        actor.frame.y / 400 * 350,
                        350
                    );
                    effects2[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.timer == 0) {
                    effects2[index].duration = actor.timer = 12;
                    actor.step++;
                } else {
                    effects2[index].update(actor.frame);
                    actor.timer--;
                }
                break;
            case 4:
                if (actor.timer == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].tilt.set(
                        actor.frame.x / 350 * 250,
                        actor.frame.y / 350 * 250,
                        250
                    );
                    effects2[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    if (actor.timer == 7) spawnProjectile(0, actor.frame, 20);
                    if (actor.timer == 5) spawnProjectile(0, actor.frame, 20);
                    if (actor.timer == 1) spawnProjectile(0, actor.frame, 20);
                    actor.timer--;
                }
                break;
            case 5:
                if (actor.timer == 0) {
                    effects2[index].duration = actor.timer = 12;
                    actor.step++;
                } else {
                    actor.timer--;
                    effects2[index].update(actor.frame);
                }
                break;
            case 6:
                if (actor.timer == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].tilt.set(
                        actor.frame.x / 250 * 150,
                        actor.frame.y / 250 * 150,
                        150
                    );
                    effects2[index].duration = actor.timer = 6;
                    actor.step++;
                } else {
                    if (actor.timer == 7) spawnProjectile(0, actor.frame, 10);
                    if (actor.timer == 5) spawnProjectile(0, actor.frame, 10);
                    if (actor.timer == 1) spawnProjectile(0, actor.frame, 10);
                    actor.timer--;
                }
                break;
            case 7:
                if (actor.timer == 0) {
                    effects2[index].duration = actor.timer = 11;
                    actor.step++;
                } else {
                    actor.timer--;
                    effects2[index].update(actor.frame);
                }
                break;
            case 8:
                if (actor.timer == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].tilt.set(0, -18000, 200);
                    effects2[index].duration = actor.timer = 5;
                    actor.step++;
                } else {
                    if (actor.timer == 7) spawnProjectile(0, actor.frame, 8);
                    if (actor.timer == 5) spawnProjectile(0, actor.frame, 8);
                    actor.timer--;
                }
                break;
            case 9:
                if (actor.timer == 0) {
                    actor.alert = true;
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].tilt.set(
                        0,
                        -60000,
                        1000
                    );
                    effects2[index].duration = actor.timer = 12;
                    actor.step++;
                } else {
                    actor.timer--;
                }

                effects2[index].update(actor.frame);
                break;
            case 10:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].update(actor.frame);
                break;
        }
        return false;
    }

    public static final boolean runRollRight(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.frame.set(-110000, -70000, 1000);
                spawnProjectile(0, actor.frame, 40);
                actor.tilt.set(0, 1, 0);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].tilt
                    .set(-25000, 0, 500);
                effects2[index].duration =
                    actor.timer = 16;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.tilt.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(0, 0, 400);
                    effects2[index].duration = actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
                break;
            case 2:
                if (actor.timer == 0) {
                    actor.tilt.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt.set(9000, 0, 300);
                    effects2[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.tilt.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(0, 0, 100);
                    effects2[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
                break;
            case 4:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].apply(actor.frame, actor.tilt, actor.timer);
                break;
        }
        return false;
    }

    public static final boolean runSpinLeft(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.spriteSet += 2;
                actor.animation += 2;
                effects2[index].accel.set(
                    -48000,
                    actor.frame.y * 10 / actor.frame.z * 600,
                    600
                );
                actor.frame.set(-60000, 0, 1000);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].tilt
                    .set(-48000, 0, 600);
                effects2[index].duration =
                    actor.timer = 8;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt.set(effects2[index].accel.x, effects2[index].accel.y, effects2[index].accel.z);
                    effects2[index].duration = actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.frame, 30);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt.set(32000, 0, 400);
                    effects2[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 4:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(
                            actor.frame.x, effects2[index].accel.y / effects2[index].accel.z * 400, 400);
                    effects2[index].duration = actor.timer = 4;
                    actor.step++;
                } else actor.timer--;
                effects2[index].update(actor.frame);
                break;
            case 5:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.frame, 25);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else actor.timer--;
                effects2[index].update(actor.frame);
                break;
            case 6:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(0, 0, 100);
                    effects2[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else actor.timer--;
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 7:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].update(actor.frame);
                break;
        }
        return false;
    }

    public static final boolean runSpinRight(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.spriteSet += 2;
                actor.animation += 2;
                effects2[index].accel.set(
                    48000,
                    actor.frame.y * 10 / actor.frame.z * 600,
                    600
                );
                actor.frame.set(60000, 0, 1000);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].tilt
                    .set(48000, 0, 600);
                effects2[index].duration =
                    actor.timer = 8;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(effects2[index].accel.x, effects2[index].accel.y, effects2[index].accel.z);
                    effects2[index].duration = actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.frame, 30);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt.set(-32000, 0, 400);
                    effects2[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 4:
                if (actor.timer == 0) {
                    actor.spriteSet -= 2;
                    actor.animation -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(
                            actor.frame.x, effects2[index].accel.y / effects2[index].accel.z * 400, 400);
                    effects2[index].duration = actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 5:
                if (actor.timer == 0) {
                    spawnProjectile(3, actor.frame, 25);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].duration =
                        actor.timer = 4;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                break;
            case 6:
                if (actor.timer == 0) {
                    actor.spriteSet += 2;
                    actor.animation += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(0, 0, 100);
                    effects2[index].duration =
                        actor.timer = 16;
                    actor.step++;
                } else {
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 7:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].update(actor.frame);
                break;
        }
        return false;
    }

    public static final boolean runHover(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.frame.set(0, 0, 1000);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].tilt
                    .set(-48000, 0, 600);
                effects2[index].duration =
                    actor.timer = 8;
                actor.step++;
                break;
            case 1:
                if (actor.timer == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(32000, 0, 400);
                    effects2[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    actor.timer--;
                    effects2[index].update(actor.frame);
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
                    effects2[index].duration =
                        actor.timer = 12;
                    actor.step++;
                } else {
                    spawnProjectile(2, actor.frame, 30);
                    actor.timer--;
                }
                effects2[index].update(actor.frame);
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
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt.set(-24000, 0, 300);
                    effects2[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    if (actor.timer < 6) {
                        spawnProjectile(2, actor.frame, 30);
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
                    effects2[index].duration =
                        actor.timer = 12;
                    actor.step++;
                } else actor.timer--;
                effects2[index].update(actor.frame);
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
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].tilt
                        .set(0, 0, 100);
                    effects2[index].duration =
                        actor.timer = 8;
                    actor.step++;
                } else {
                    if (actor.timer < 6) {
                        spawnProjectile(2, actor.frame, 30);
                    }
                    actor.timer--;
                }
                break;
            case 6:
                if (actor.timer == 0) return true;
                actor.timer--;
                effects2[index].update(actor.frame);
                break;
        }
        return false;
    }
}
