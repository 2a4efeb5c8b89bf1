public final class Harrier extends GameApp {

    public static int bonusTimer;

    public static final boolean runSpinLeft6(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                effects2[slot].reset();
                enemy.frame.set(60000, 0, 1000);
                enemy.tilt.set(0, 1, 0);
                effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                effects2[slot].tilt.set(60000, -90000, 1000);
                effects2[slot].duration = enemy.timer = 16;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    spawnProjectile(0, enemy.frame, 30);
                    enemy.tilt.set(0, 1, 0);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(enemy.frame.x / 1000 * 800, 0, 800);
                    effects2[slot].duration = enemy.timer = 11;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                break;

            case 2:
                if (enemy.timer == 0) {
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(-20000, 0, 500);
                    effects2[slot].duration = enemy.timer = 12;
                    enemy.step++;
                } else {
                    effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 3:
                if (enemy.timer == 0) {
                    enemy.tilt.set(0, 1, 0);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(-20000, -45000, 500);
                    effects2[slot].duration = enemy.timer = 16;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                effects2[slot].update(enemy.frame);
                break;
            case 4:
                if (enemy.timer == 0) {
                    spawnProjectile(0, enemy.frame, 20);
                    enemy.tilt.set(0, 1, 0);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(-9000, 0, 300);
                    effects2[slot].duration = enemy.timer = 11;
                    enemy.step++;
                } else {
                    effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                    enemy.timer--;
                }
                break;

            case 5:
                if (enemy.timer == 0) {
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(0, 0, 250);
                    effects2[slot].duration = enemy.timer = 12;
                    enemy.step++;
                } else {
                    effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 6:
                if (enemy.timer == 0) {
                    enemy.tilt.set(0, 1, 0);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(0, -22500, 250);
                    effects2[slot].duration = enemy.timer = 16;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                effects2[slot].update(enemy.frame);
                break;
            case 7:
                if (enemy.timer == 0) {
                    spawnProjectile(0, enemy.frame, 10);
                    enemy.tilt.set(0, 1, 0);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(0, 0, 200);
                    effects2[slot].duration = enemy.timer = 6;
                    enemy.step++;
                } else {
                    effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 8:
                if (enemy.timer == 0) {
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(0, 0, 100);
                    effects2[slot].duration = enemy.timer = 6;
                    enemy.step++;
                } else {
                    effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                    enemy.timer--;
                }
                break;
            case 9:
                if (enemy.timer == 0) {
                    return true;
                }
                effects2[slot].update(enemy.frame);
                enemy.timer--;
                break;
        }
        return false;
    }

    public static final boolean runTurn(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                effects2[slot].reset();
                enemy.hits = 3;
                enemy.tilt.set(0, 0, 13);
                effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                effects2[slot].tilt.set(-28000, enemy.frame.y / 2000 * 400, 400);
                effects2[slot].duration = enemy.timer = 16;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    if (level == 6) {
                        enemy.spriteSet -= 4;
                        enemy.animation -= 4;
                    }
                    enemy.tilt.set(0, 5, 0);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(70 * enemy.frame.z, enemy.frame.y, enemy.frame.z);
                    effects2[slot].duration = enemy.timer = 8;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                break;

            case 2:
                if (enemy.timer == 0) {
                    enemy.tilt.set(0, 0, 5);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(-70 * enemy.frame.z, enemy.frame.y, enemy.frame.z);
                    effects2[slot].duration = enemy.timer = 8;
                    spawnProjectile(2, enemy.frame, 30);
                    if (level == 6) {
                        enemy.spriteSet += 4;
                        enemy.animation += 4;
                    }
                    enemy.step++;
                } else {
                    if (enemy.timer == 6) {
                        spawnProjectile(2, enemy.frame, 30);
                    }
                    enemy.timer--;
                }
                effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                break;
            case 3:
                if (enemy.timer == 0) {
                    enemy.tilt.set(0, 0, 2);
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(enemy.frame.x / enemy.frame.z * 200,
                            enemy.frame.y / enemy.frame.z * 200, 200);
                    effects2[slot].duration = enemy.timer = 8;
                    enemy.step++;
                } else {
                    enemy.timer--;
                }
                effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                break;
            case 4:
                if (enemy.timer == 0) {
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt
                            .set(enemy.frame.x * -1 / enemy.frame.z * 100,
                                    enemy.frame.y / enemy.frame.z * 100, 100);
                    effects2[slot].duration = enemy.timer = 4;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    effects2[slot].apply(enemy.frame, enemy.tilt, enemy.timer);
                }
                break;
            case 5:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                effects2[slot].update(enemy.frame);
                break;
        }
        return false;
    }

    public static final boolean runDropLoop(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                effects2[slot].reset();
                enemy.frame.set(-16000, -5400, 120);
                effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                effects2[slot].tilt.set(40000, enemy.frame.y / enemy.frame.z * 400, 400);
                effects2[slot].duration = enemy.timer = 12;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    enemy.animation--;
                    enemy.spriteSet--;
                    effects2[slot].duration = enemy.timer = 4;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    effects2[slot].update(enemy.frame);
                }
                break;
            case 2:
                if (enemy.timer == 0) {
                    enemy.animation++;
                    enemy.spriteSet++;
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(0, enemy.frame.y / enemy.frame.z * 1000, 1000);
                    effects2[slot].duration = enemy.timer = 16;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    if (enemy.timer == 2) {
                        spawnProjectile(5, enemy.frame, 25);
                    }
                }
                break;
            case 3:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                effects2[slot].update(enemy.frame);
                break;
        }
        return false;
    }

    public static final boolean runDrop(int slot, Actor enemy) {
        switch (enemy.step) {
            case 0:
                effects2[slot].reset();
                enemy.frame.set(enemy.frame.x, enemy.frame.y * 10, enemy.frame.z);
                effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                effects2[slot].tilt.set(enemy.frame.x / enemy.frame.z * 300,
                        enemy.frame.y / enemy.frame.z * 300 + 3000, 300);
                effects2[slot].duration = enemy.timer = 12;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    effects2[slot].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                    effects2[slot].tilt.set(enemy.frame.x / enemy.frame.z * 100,
                            enemy.frame.y / enemy.frame.z * 100, 100);
                    effects2[slot].duration = enemy.timer = 8;
                    enemy.step++;
                } else {
                    enemy.timer--;
                    effects2[slot].update(enemy.frame);
                }
                break;
            case 2:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                effects2[slot].update(enemy.frame);
                break;
        }
        return false;
    }

    public static final boolean runPattern(int index, Actor enemy) {
        switch (enemy.behavior) {
            case 0:
                return runHover2(index, enemy);
            case 1:
                return runBomb(index, enemy);
            case 2:
                return runSpinLeft6(index, enemy);
            case 3:
                return runTurn(index, enemy);
            case 4:
                return runDrop(index, enemy);
            case 5:
                return runHover(index, enemy);
            case 6:
                return runDropLoop(index, enemy);
        }
        return false;
    }

    public static final boolean runEnding(int unused, Actor enemy) {
        return false;
    }

    public static final void spawnLevelEvents(int level) {
        if (eventsRunning) {
            combo++;
            // each script row: start tick, unit type, x, y; a type of -1 ends the script
            while (combo == animTimings[level - 1][counter][0]) {
                int type = animTimings[level - 1][counter][1];
                int x = animTimings[level - 1][counter][2];
                int y = animTimings[level - 1][counter][3];
                if (type == -1) {
                    eventsRunning = false;
                    break;
                }
                for (int i = 0; i < 15; i++) {
                    if (!units[i].inUse) {
                        units[i].init(type, type + 43, type + 96, x * 2000, y * -2000,
                                2000, animFrames[level - 1][type][0] / 2, animFrames[level - 1][type][1] / 2,
                                1, animFrames[level - 1][type][2], 1);
                        break;
                    }
                }
                canMove = true;
                counter++;
            }
        }
    }

    public static final boolean stepWave(int level2, Actor enemy) {
        return runCameraPan(level2, enemy);
    }

    public static final boolean runCameraPan(int index, Actor enemy) {
        switch (enemy.step) {
            case 0:
                effects2[index].reset();
                enemy.hits = 5;
                enemy.spriteSet += enemy.hits - units[0].hits;
                enemy.animation += enemy.hits - units[0].hits;
                enemy.target.set(enemy.frame.x / 2, enemy.frame.y / 2, 1000);
                effects2[index].frame.set(enemy.target.x, enemy.target.y, enemy.target.z);
                effects2[index].tilt.set(enemy.target.x / 2000 * 140, -6300, 140);
                effects2[index].accel.set(12500, 0, 0);
                effects2[index].duration = enemy.timer = 16 * 5;
                enemy.angle = 0;
                effects2[index].depth = 0;
                effects2[index].scale = 4096;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    if (index == 0) {
                        enemy.spriteSet += 12;
                        enemy.animation += 12;
                    }
                    effects2[index].frame.set(enemy.target.x, enemy.target.y, enemy.target.z);
                    effects2[index].tilt.set(0, -15000, 1000);
                    effects2[index].accel.set(12500, 0, 0);
                    effects2[index].duration = enemy.timer = 16 * 5;
                    enemy.angle = 0;
                    effects2[index].depth = 0;
                    effects2[index].scale = 4096;
                    enemy.step++;
                } else {
                    if (index == 0) {
                        if (enemy.timer == 55 || enemy.timer == 53 || enemy.timer == 51
                                || enemy.timer == 49 || enemy.timer == 47 || enemy.timer == 45
                                || enemy.timer == 25 || enemy.timer == 23 || enemy.timer == 21
                                || enemy.timer == 19 || enemy.timer == 17 || enemy.timer == 15) {
                            spawnProjectile(1, enemy.frame, 30);
                        }
                    }
                    enemy.timer--;
                }
                if (player.frame.x < 0) {
                    enemy.target.x += enemy.target.z / 2;
                } else {
                    enemy.target.x -= enemy.target.z / 2;
                }
                effects2[index].update(enemy.target);
                effects2[index].bend(enemy, enemy.target, -10000, -2);
                enemy.frame.z = enemy.target.z;
                effects2[index].apply(enemy);
                break;
            case 2:
                if (enemy.timer == 0) {
                    if (index == 0) {
                        enemy.spriteSet -= 12;
                        enemy.animation -= 12;
                    }
                    effects2[index].frame.set(enemy.target.x, enemy.target.y, enemy.target.z);
                    effects2[index].tilt.set(enemy.target.x / 2000 * 140, -6300, 140);
                    effects2[index].accel.set(12500, 0, 0);
                    effects2[index].duration = enemy.timer = 16 * 5;
                    enemy.angle = 0;
                    effects2[index].depth = 0;
                    effects2[index].scale = 4096;
                    enemy.step--;
                } else {
                    enemy.timer--;
                }
                effects2[index].update(enemy.target);
                effects2[index].bend(enemy, enemy.target, -5000, -2);
                enemy.frame.z = enemy.target.z;
                effects2[index].apply(enemy);
                break;
            case 3:
                if (enemy.timer == 0) {
                    addScore(100_000);
                    resetActor(enemy, true);
                } else {
                    enemy.timer--;
                }
                break;
        }
        return false;
    }

    public static final boolean stepFormation(int index, Actor enemy) {
        switch (enemy.behavior) {
            case 0:
                return runFlyCircle(index, enemy);
            case 1:
                return runBarrelRoll(index, enemy);
        }
        return false;
    }

    public static final boolean runFlyCircle(int index, Actor enemy) {
        if (player.step == 6) {

            enemy.timer = 16 * 7 + 8;
            enemy.step = 2;

        }
        switch (enemy.step) {
            case 0:
                effects2[index].reset();
                effects2[index].frame.set(enemy.frame.x, enemy.frame.y, enemy.frame.z);
                effects2[index].tilt.set(enemy.frame.x / 2000 * 500,
                        enemy.frame.y / 2000 * 500, 500);
                effects2[index].duration = enemy.timer = 16 * 2;
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer == 16 || enemy.timer == 16 - 1 || enemy.timer == 16 - 2 || enemy.timer == 4
                            || enemy.timer == 4 - 1 || enemy.timer == 4 - 2) {
                        spawnProjectile(1, enemy.frame, 20);
                    }
                    enemy.timer--;
                }
                effects2[index].update(enemy.frame);
                break;
            case 2:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer % 12 == 0) {
                        spawnProjectile(1, enemy.frame, 20);
                    }
                    enemy.timer--;
                }
                break;
            case 3:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer % 8 == 0) {
                        spawnProjectile(1, enemy.frame, 40);
                    }
                    enemy.timer--;
                }
                break;
            case 4:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                    enemy.step++;
                } else {
                    if (enemy.timer % 4 == 0) {
                        spawnProjectile(1, enemy.frame, 60);
                    }
                    enemy.timer--;
                }
                break;
            case 5:
                if (enemy.timer == 0) {
                    enemy.timer = 16 * 7 + 8;
                } else {
                    if (enemy.timer % 4 == 0) {
                        spawnProjectile(1, enemy.frame, 80);
                    }
                    enemy.timer--;
                }
                break;
        }
        return false;
    }

    public static final boolean runBarrelRoll(int index, Actor enemy) {
        switch (enemy.step) {
            case 0:
                effects2[index].reset();
                enemy.hits = 11;
                int temp = enemy.frame.z;
                enemy.angle = enemy.frame.x / 2000 * 512;
                enemy.frame.z = 10 * Bone.cos(enemy.angle) / 255 + units[0].frame.z;
                enemy.frame.x = 10 * enemy.frame.z * Bone.sin(enemy.angle) /
                        255 + units[0].frame.x;
                enemy.tilt.y = enemy.frame.y / temp;
                enemy.frame.y = enemy.tilt.y * 500 +
                        units[0].frame.y;

                effects2[index].duration = enemy.timer = 16;
                effects2[index].accel.set(10000, 0, 10);
                effects2[index].frame.set(10000, 0, 10);
                effects2[index].tilt.set(20000, 0, 20);
                enemy.step++;
                break;
            case 1:
                if (enemy.timer == 0) {
                    enemy.step++;
                    effects2[index].duration = enemy.timer = 16;
                    effects2[index].accel.set(20000, 0, 20);
                    effects2[index].frame.set(20000, 0, 20);
                    effects2[index].tilt.set(10000, 0, 10);
                } else {
                    enemy.timer--;
                }
                effects2[index].update(effects2[index].accel);
                int timer2 = 0;

                // circle around the lead unit
                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.frame.z = effects2[index].accel.z * Bone.cos(enemy.angle) / 255 + units[0].frame.z;
                enemy.frame.x = effects2[index].accel.x * Bone.sin(enemy.angle) / 255
                        + units[0].frame.x;
                enemy.frame.y = enemy.tilt.y * 500 + units[0].frame.y;

                break;
            case 2:
                if (enemy.timer == 0) {
                    enemy.step--;
                    effects2[index].duration = enemy.timer = 16;
                    effects2[index].accel.set(10000, 0, 10);
                    effects2[index].frame.set(10000, 0, 10);
                    effects2[index].tilt.set(20000, 0, 20);
                } else {
                    enemy.timer--;
                }
                effects2[index].update(effects2[index].accel);
                timer2 = 0;

                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.frame.z = effects2[index].accel.z * Bone.cos(enemy.angle) / 255 + units[0].frame.z;
                enemy.frame.x = effects2[index].accel.x * Bone.sin(enemy.angle) / 255
                        + units[0].frame.x;
                enemy.frame.y = enemy.tilt.y * 500 + units[0].frame.y;

                break;
            case 3:
                enemy.step++;
                effects2[index].duration = enemy.timer = 16;
                effects2[index].accel.set(effects2[index].accel.x, 0, effects2[index].accel.y);
                effects2[index].frame.set(effects2[index].accel.x, 0, effects2[index].accel.y);
                effects2[index].tilt.set(20000, 0, 300);

                break;
            case 4:
                if (enemy.timer == 0) {
                    if (randomInt(3) == 0) {
                        spawnProjectile(1, units[0].frame, 15);
                    }
                    enemy.step = 2;
                    effects2[index].duration = enemy.timer = 16;
                    effects2[index].accel.set(20000, 0, 300);
                    effects2[index].frame.set(20000, 0, 300);
                    effects2[index].tilt.set(10000, 0, 10);

                } else {
                    enemy.timer--;
                }
                effects2[index].update(effects2[index].accel);
                timer2 = 0;

                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.frame.z = effects2[index].accel.z * Bone.cos(enemy.angle) / 255 + units[0].frame.z;
                enemy.frame.x = effects2[index].accel.x * Bone.sin(enemy.angle) / 255
                        + units[0].frame.x;
                enemy.frame.y = enemy.tilt.y * 500 + units[0].frame.y;

                break;
            case 5:
                enemy.target.x = 0;
                enemy.target.y = -30 * (units[0].frame.z);
                enemy.target.z = units[0].frame.z;
                effects2[index].frame.set(enemy.target.x, enemy.target.y, enemy.target.z);
                effects2[index].tilt.set(0, -3000, 100);
                effects2[index].duration = enemy.timer = 16 * 2;
                enemy.step++;
                break;
            case 6:
                if (enemy.timer == 0) {
                    return true;
                }
                enemy.timer--;
                effects2[index].update(enemy.target);

                enemy.angle = enemy.angle + 256;
                enemy.angle = enemy.angle
                        % 4096;
                enemy.frame.z = effects2[index].accel.z * Bone.cos(enemy.angle) / 255 + enemy.target.z;
                enemy.frame.x = effects2[index].accel.x * Bone.sin(enemy.angle) / 255
                        + enemy.target.x;
                enemy.frame.y = enemy.tilt.y * 500 + enemy.target.y;

                if (enemy.frame.z < 100) {
                    return true;
                }
                break;
        }
        return false;
    }

    public static final boolean stepChain(int index, Actor enemy) {
        switch (enemy.behavior) {
            case 0:
                return runAttack(index, enemy);
            case 1:
            case 7:
                return stepApproach(index, enemy);
        }
        return false;
    }

}
