/**
 * Scripted flight manoeuvres. Each routine advances its actor by one step per call
 * and returns true once the manoeuvre has finished.
 */
public final class Harrier extends GameApp {
    public static Actor player;
    public static int[][] curveTable;
    public static Effect[] effects2;
    public static Model[] translation;
    public static Model[] enemyShadows;
    public static int phase;
    public static int phase2;
    public static int phase3;
    public static int timer;
    public static int level;
    public static int level2;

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
                effects2[index].camera
                    .set(0, -10000, 500);
                effects2[index].wait =
                    actor.count = 16;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(30000, -10000, 500);
                    effects2[index].wait = actor.count = 4;
                    actor.step++;
                } else actor.count--;
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.count == 0) {
                    spawnProjectile(0, actor.frame, 30);
                    actor.pivot.set(10000, -10000, 500);
                    effects2[index].target.set(20000, 0, 300);
                    effects2[index].wait = actor.count = 16;
                    actor.angle = 1024;
                    effects2[index].scale = 1024;
                    effects2[index].speed = 4096;
                    actor.step++;
                } else {
                    effects2[index].update(actor.frame);
                    actor.count--;
                }
                break;
            case 3:
                if (actor.count == 0) return true;
                actor.count--;
                effects2[index].updateDying(actor);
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
                effects2[index].camera
                    .set(actor.frame.x / 1000 * 400, 0, 400);
                effects2[index].wait =
                    actor.count = 10;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(
                            actor.frame.x, -100 * actor.frame.z, actor.frame.z);
                    effects2[index].wait = actor.count = 24;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.count == 0) {
                    spawnProjectile(0, actor.frame, 20);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(
                            actor.frame.x / 400 * 300, 0, 300);
                    effects2[index].wait =
                        actor.count = 8;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.count == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(
                            actor.frame.x / 300 * 100, -3000, 100);
                    effects2[index].wait =
                        actor.count = 9;
                    actor.step++;
                } else {
                    if (actor.count == 6) {
                        spawnProjectile(0, actor.frame, 20);
                    }
                    actor.count--;
                }

                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 4:
                if (actor.count == 0) return true;
                actor.count--;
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
                actor.axis.set(0, 1, 0);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].camera
                    .set(25000, 0, 500);
                effects2[index].wait =
                    actor.count = 16;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    actor.axis.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(0, 0, 400);
                    effects2[index].wait = actor.count = 8;
                    actor.step++;
                } else actor.count--;
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
            case 2:
                if (actor.count == 0) {
                    actor.axis.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera.set(-9000, 0, 300);
                    effects2[index].wait =
                        actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
            case 3:
                if (actor.count == 0) {
                    actor.axis.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(0, 0, 100);
                    effects2[index].wait =
                        actor.count = 8;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
            case 4:
                if (actor.count == 0) return true;
                actor.count--;
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
        }
        return false;
    }

    public static final boolean runSplitS(int index, Actor actor) {
        if (
            actor.index >= 5
                && actor.index <= 9
        ) actor.shown = 0;
        else actor.shown = 1;
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                effects2[index].target.set(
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
                effects2[index].camera.set(
                    actor.frame.x / 1000 * 500,
                    actor.frame.y / 1000 * 500,
                    500
                );
                effects2[index].wait = actor.count = 12;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].camera.set(
                        effects2[index].target.x,
                        effects2[index].target.y,
                        effects2[index].target.z
                    );
                    effects2[index].wait = actor.count = 6;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.count == 0) {
                    actor.alert = false;
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].camera.set(
                        actor.frame.x / 400 * 350,
                        actor.frame.y / 400 * 350,
                        350
                    );
                    effects2[index].wait = actor.count = 6;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.count == 0) {
                    effects2[index].wait = actor.count = 12;
                    actor.step++;
                } else {
                    effects2[index].update(actor.frame);
                    actor.count--;
                }
                break;
            case 4:
                if (actor.count == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].camera.set(
                        actor.frame.x / 350 * 250,
                        actor.frame.y / 350 * 250,
                        250
                    );
                    effects2[index].wait = actor.count = 6;
                    actor.step++;
                } else {
                    if (actor.count == 7) spawnProjectile(0, actor.frame, 20);
                    if (actor.count == 5) spawnProjectile(0, actor.frame, 20);
                    if (actor.count == 1) spawnProjectile(0, actor.frame, 20);
                    actor.count--;
                }
                break;
            case 5:
                if (actor.count == 0) {
                    effects2[index].wait = actor.count = 12;
                    actor.step++;
                } else {
                    actor.count--;
                    effects2[index].update(actor.frame);
                }
                break;
            case 6:
                if (actor.count == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].camera.set(
                        actor.frame.x / 250 * 150,
                        actor.frame.y / 250 * 150,
                        150
                    );
                    effects2[index].wait = actor.count = 6;
                    actor.step++;
                } else {
                    if (actor.count == 7) spawnProjectile(0, actor.frame, 10);
                    if (actor.count == 5) spawnProjectile(0, actor.frame, 10);
                    if (actor.count == 1) spawnProjectile(0, actor.frame, 10);
                    actor.count--;
                }
                break;
            case 7:
                if (actor.count == 0) {
                    effects2[index].wait = actor.count = 11;
                    actor.step++;
                } else {
                    actor.count--;
                    effects2[index].update(actor.frame);
                }
                break;
            case 8:
                if (actor.count == 0) {
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].camera.set(0, -18000, 200);
                    effects2[index].wait = actor.count = 5;
                    actor.step++;
                } else {
                    if (actor.count == 7) spawnProjectile(0, actor.frame, 8);
                    if (actor.count == 5) spawnProjectile(0, actor.frame, 8);
                    actor.count--;
                }
                break;
            case 9:
                if (actor.count == 0) {
                    actor.alert = true;
                    effects2[index].frame.set(
                        actor.frame.x,
                        actor.frame.y,
                        actor.frame.z
                    );
                    effects2[index].camera.set(
                        0,
                        -60000,
                        1000
                    );
                    effects2[index].wait = actor.count = 12;
                    actor.step++;
                } else {
                    actor.count--;
                }

                effects2[index].update(actor.frame);
                break;
            case 10:
                if (actor.count == 0) return true;
                actor.count--;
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
                actor.axis.set(0, 1, 0);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].camera
                    .set(-25000, 0, 500);
                effects2[index].wait =
                    actor.count = 16;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    actor.axis.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(0, 0, 400);
                    effects2[index].wait = actor.count = 8;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
            case 2:
                if (actor.count == 0) {
                    actor.axis.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera.set(9000, 0, 300);
                    effects2[index].wait =
                        actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
            case 3:
                if (actor.count == 0) {
                    actor.axis.set(0, 1, 0);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(0, 0, 100);
                    effects2[index].wait =
                        actor.count = 8;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
            case 4:
                if (actor.count == 0) return true;
                actor.count--;
                effects2[index].update(actor.frame, actor.axis, actor.count);
                break;
        }
        return false;
    }

    public static final boolean runSpinLeft(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.sizeX += 2;
                actor.sizeY += 2;
                effects2[index].target.set(
                    -48000,
                    actor.frame.y * 10 / actor.frame.z * 600,
                    600
                );
                actor.frame.set(-60000, 0, 1000);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].camera
                    .set(-48000, 0, 600);
                effects2[index].wait =
                    actor.count = 8;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    actor.sizeX -= 2;
                    actor.sizeY -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera.set(effects2[index].target.x, effects2[index].target.y, effects2[index].target.z);
                    effects2[index].wait = actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.count == 0) {
                    spawnProjectile(3, actor.frame, 30);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].wait =
                        actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.count == 0) {
                    actor.sizeX += 2;
                    actor.sizeY += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera.set(32000, 0, 400);
                    effects2[index].wait =
                        actor.count = 16;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 4:
                if (actor.count == 0) {
                    actor.sizeX -= 2;
                    actor.sizeY -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(
                            actor.frame.x, effects2[index].target.y / effects2[index].target.z * 400, 400);
                    effects2[index].wait = actor.count = 4;
                    actor.step++;
                } else actor.count--;
                effects2[index].update(actor.frame);
                break;
            case 5:
                if (actor.count == 0) {
                    spawnProjectile(3, actor.frame, 25);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].wait =
                        actor.count = 4;
                    actor.step++;
                } else actor.count--;
                effects2[index].update(actor.frame);
                break;
            case 6:
                if (actor.count == 0) {
                    actor.sizeX += 2;
                    actor.sizeY += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(0, 0, 100);
                    effects2[index].wait =
                        actor.count = 16;
                    actor.step++;
                } else actor.count--;
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 7:
                if (actor.count == 0) return true;
                actor.count--;
                effects2[index].update(actor.frame);
                break;
        }
        return false;
    }

    public static final boolean runSpinRight(int index, Actor actor) {
        switch (actor.step) {
            case 0:
                effects2[index].reset();
                actor.sizeX += 2;
                actor.sizeY += 2;
                effects2[index].target.set(
                    48000,
                    actor.frame.y * 10 / actor.frame.z * 600,
                    600
                );
                actor.frame.set(60000, 0, 1000);
                effects2[index].frame
                    .set(actor.frame.x, actor.frame.y, actor.frame.z);
                effects2[index].camera
                    .set(48000, 0, 600);
                effects2[index].wait =
                    actor.count = 8;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    actor.sizeX -= 2;
                    actor.sizeY -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(effects2[index].target.x, effects2[index].target.y, effects2[index].target.z);
                    effects2[index].wait = actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 2:
                if (actor.count == 0) {
                    spawnProjectile(3, actor.frame, 30);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].wait =
                        actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.count == 0) {
                    actor.sizeX += 2;
                    actor.sizeY += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera.set(-32000, 0, 400);
                    effects2[index].wait =
                        actor.count = 16;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 4:
                if (actor.count == 0) {
                    actor.sizeX -= 2;
                    actor.sizeY -= 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(
                            actor.frame.x, effects2[index].target.y / effects2[index].target.z * 400, 400);
                    effects2[index].wait = actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 5:
                if (actor.count == 0) {
                    spawnProjectile(3, actor.frame, 25);
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(actor.frame.x, 0, actor.frame.z);
                    effects2[index].wait =
                        actor.count = 4;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 6:
                if (actor.count == 0) {
                    actor.sizeX += 2;
                    actor.sizeY += 2;
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(0, 0, 100);
                    effects2[index].wait =
                        actor.count = 16;
                    actor.step++;
                } else {
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                if (actor.frame.y > 0) actor.frame.y = 0;
                break;
            case 7:
                if (actor.count == 0) return true;
                actor.count--;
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
                effects2[index].camera
                    .set(-48000, 0, 600);
                effects2[index].wait =
                    actor.count = 8;
                actor.step++;
                break;
            case 1:
                if (actor.count == 0) {
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(32000, 0, 400);
                    effects2[index].wait =
                        actor.count = 8;
                    actor.step++;
                } else {
                    actor.count--;
                    effects2[index].update(actor.frame);
                }
                break;
            case 2:
                if (actor.count == 0) {
                    if (level == 5) {
                        actor.sizeX -= 3;
                        actor.sizeY -= 3;
                    }
                    if (level == 6) {
                        actor.sizeX -= 4;
                        actor.sizeY -= 4;
                    }
                    effects2[index].wait =
                        actor.count = 12;
                    actor.step++;
                } else {
                    spawnProjectile(2, actor.frame, 30);
                    actor.count--;
                }
                effects2[index].update(actor.frame);
                break;
            case 3:
                if (actor.count == 0) {
                    if (level == 5) {
                        actor.sizeX += 3;
                        actor.sizeY += 3;
                    }
                    if (level == 6) {
                        actor.sizeX += 4;
                        actor.sizeY += 4;
                    }
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera.set(-24000, 0, 300);
                    effects2[index].wait =
                        actor.count = 8;
                    actor.step++;
                } else {
                    if (actor.count < 6) {
                        spawnProjectile(2, actor.frame, 30);
                    }
                    actor.count--;
                }
                break;
            case 4:
                if (actor.count == 0) {
                    if (level == 5) {
                        actor.sizeX -= 3;
                        actor.sizeY -= 3;
                    }
                    if (level == 6) {
                        actor.sizeX -= 4;
                        actor.sizeY -= 4;
                    }
                    effects2[index].wait =
                        actor.count = 12;
                    actor.step++;
                } else actor.count--;
                effects2[index].update(actor.frame);
                break;
            case 5:
                if (actor.count == 0) {
                    if (level == 5) {
                        actor.sizeX += 3;
                        actor.sizeY += 3;
                    }
                    if (level == 6) {
                        actor.sizeX += 4;
                        actor.sizeY += 4;
                    }
                    effects2[index].frame
                        .set(actor.frame.x, actor.frame.y, actor.frame.z);
                    effects2[index].camera
                        .set(0, 0, 100);
                    effects2[index].wait =
                        actor.count = 8;
                    actor.step++;
                } else {
                    if (actor.count < 6) {
                        spawnProjectile(2, actor.frame, 30);
                    }
                    actor.count--;
                }
                break;
            case 6:
                if (actor.count == 0) return true;
                actor.count--;
                effects2[index].update(actor.frame);
                break;
        }
        return false;
    }
}
