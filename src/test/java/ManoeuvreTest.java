/*
 * Drives the enemy manoeuvre routines directly, without the emulator, one call per tick. setUp
 * rebuilds the static tables the routines read before every test: 40 path slots, 128 unused units,
 * an in-use player, the two projectile animations and sprite set 1. Each routine takes a slot
 * index and its Actor, and run treats a true return as the end of the manoeuvre. The tests check
 * the points and tick counts the routines reach and how many enemy shots appear in units 40 to 55,
 * which shots() counts.
 */
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.*;

/** Steps Harrier's enemy manoeuvre routines directly, one tick per call, on fresh statics. */
public class ManoeuvreTest
{
    /**
     * Matches the shape of the step routines, so method references such as Harrier::stepDives can
     * be handed to run.
     */
    interface Routine { boolean step(int index, Actor a); }

    @Before
    public void setUp()
    {
        // Paths share the index of the unit flying them, so a routine called with index 3 works on
        // paths[3]; the no-argument Actor constructor leaves inUse false, so every unit slot
        // starts free.
        Harrier.paths = new Bone[40];
        Harrier.units = new Actor[128];
        for (int i = 0; i < 128; i++) { Harrier.units[i] = new Actor(); if (i < 40) Harrier.paths[i] = new Bone(); }
        // The player is put in use at depth 100 so routines that aim at it have a position to
        // read.
        Harrier.player = new Actor(0, 0, 0, 0, 0, 100, 0, 0, 0, 0, 0); // as initObjectTables
        Harrier.unitAnimations = new AnimSequence[6]; // spawnProjectile reads unitAnimations[4 + kind] and spriteSets[1]
        for (int k = 4; k < 6; k++) { Harrier.unitAnimations[k] = new AnimSequence(); Harrier.unitAnimations[k].allocate(1); }
        Harrier.spriteSets = new Frame[][] { null, { new Frame() } };
        GameApp.scalePercent = 135;
    }

    /**
     * Lays enemies on a grid where each x unit is 2000 and each y unit -2000, all at depth 2000
     * with a 20 by 20 hit box, contact kind 1 and a shadow; set and animation follow the type, so
     * type 1 gets set 44 and animation 97. Example: spawn(0, 1, 4, 2) puts unit 0 at (8000, -4000,
     * 2000).
     */
    private static Actor spawn(int slot, int type, int x, int y) // as spawnLevelEvents
    {
        Harrier.units[slot].init(type, type + 43, type + 96, x * 2000, y * -2000, 2000, 20, 20, 1, 0, 1);
        return Harrier.units[slot];
    }

    private static int shots() // enemy shots live in units[40..55]
    {
        int n = 0;
        for (int i = 40; i <= 55; i++) n += Harrier.units[i].inUse ? 1 : 0;
        return n;
    }

    private static int run(Routine r, int index, Actor a, int max) // calls until true; -1 if never
    {
        // The count returned is the call on which the routine said done, counting from 1, so an
        // expected 53 includes that final call.
        for (int t = 1; t <= max; t++) if (r.step(index, a)) return t;
        return -1;
    }

    @Test
    public void segmentsReachTheirPlannedPointsInTheirPlannedTicks()
    {
        // The actor is not in the units table; index 3 only selects paths[3] as the segment the
        // roll plans into.
        Actor a = new Actor(5, 0, 0, 3000, -4321, 2000, 20, 20, 1, 0, 1);
        Bone b = Harrier.paths[3];
        List<int[]> plans = new ArrayList<>();
        int moves = 0, reached = 0, ticks = 0;
        // Each tick snapshots the segment and the position, calls the routine once, then compares;
        // a changed start or end means that call planned a new segment.
        for (boolean done = false; !done; ticks++)
        {
            assertTrue("finishes", ticks < 200);
            int[] before = { b.start.x, b.start.y, b.start.z, b.end.x, b.end.y, b.end.z }, p = { a.position.x, a.position.y, a.position.z };
            done = Harrier.rollLeftManeuver(3, a);
            int[] now = { b.start.x, b.start.y, b.start.z, b.end.x, b.end.y, b.end.z, b.duration };
            boolean moved = !Arrays.equals(p, new int[] { a.position.x, a.position.y, a.position.z });
            if (!Arrays.equals(before, Arrays.copyOf(now, 6))) { // a new segment: start, end, N moves of (end-start)/N
                plans.add(now);
                // If the position already sits on the new segment's start, the planning call has
                // not moved it and counting starts at 0; otherwise that call also made the first
                // move.
                moves = Arrays.equals(Arrays.copyOf(now, 3), new int[] { a.position.x, a.position.y, a.position.z }) ? 0 : 1;
            } else if (moved) moves++;
            int[] s = plans.isEmpty() ? null : plans.get(plans.size() - 1);
            // Checked only on a tick that moved, so each segment's end is compared exactly once,
            // when its moves reach the planned duration.
            if (s != null && moved && moves == s[6]) {
                String at = "segment " + plans.size() + " after " + s[6] + " moves";
                assertEquals(at, s[3], a.position.x, s[6] - 1); // integer division loses less than N
                assertEquals(at, s[4], a.position.y, s[6] - 1);
                assertEquals(at, s[5], a.position.z, s[6] - 1);
                reached++;
            }
        }
        // First segment: from (24000, -4300, 200) to (0, -4300, 250) in 10 steps, so x falls 2400
        // and z rises 5 on each move.
        assertArrayEquals(new int[] { 24000, -4300, 200, 0, -4300, 250, 10 }, plans.get(0));
        assertEquals(-60000, plans.get(3)[3]);
        assertEquals(4, reached);
        assertEquals(43, ticks);
        int planned = 1;
        // Each segment costs its duration plus one planning tick, and one more call returns true,
        // so the durations must add up to the 43 ticks seen.
        for (int[] s : plans) planned += s[6] + 1;
        assertEquals("ticks", planned, ticks);
        // The roll leaves exactly one enemy shot in units 40..55.
        assertEquals(1, shots());

        // A quarter turn is 1024, so cos(0) and sin(1024) reach 255, the table's top, and
        // sin(3072) its negative.
        assertEquals(255, Bone.cos(0)); assertEquals(255, Bone.sin(1024));
        assertEquals(0, Bone.sin(2048)); assertEquals(-255, Bone.sin(3072));
        // Over three turns, every 37 units, sine repeats every 4096 and is symmetric about a
        // quarter turn, sin(x) equal to sin(2048 - x).
        for (int x = -4096; x < 8192; x += 37) {
            assertEquals(Bone.sin(x), Bone.sin(x + 4096));
            assertEquals(Bone.sin(x), Bone.sin(2048 - x));
        }
        Bone orbit = new Bone();
        // A full turn of 4096 over 16 steps adds 4096 / 16 = 256 to the angle on each call.
        orbit.endAngle = 4096; orbit.duration = 16; orbit.arm.set(0, 1000, 2000);
        Actor o = new Actor();
        o.target.set(0, -5000, 800);
        for (int i = 1; i <= 16; i++) {
            orbit.advance(o);
            assertEquals(256 * i, o.angle);
            // After 4 calls the angle is 1024: y = -5000 + 1000 * 255 / 255 = -4000, and z = 800 +
            // 2000 * cos(1024) / 255 = 800, since cos(1024) is sin(2048), which is 0.
            if (i == 4) { assertEquals(-4000, o.position.y); assertEquals(800, o.position.z); }
        }
        // At 4096 the angle masks back to 0: sine 0 returns y to -5000, cosine 255 gives z = 800 +
        // 2000 = 2800.
        assertEquals(-5000, o.position.y); assertEquals(2800, o.position.z);
    }

    @Test
    public void stage4StepMirroredSweepsFliesBothSweeps()
    {
        // Behaviours 0 and 1 fly mirrored sweeps: the same 53 ticks and final depth and height, x
        // ending on opposite sides; shots add up across both runs because slots are only cleared
        // in setUp.
        for (int beh = 0; beh <= 1; beh++) {
            Actor a = spawn(beh, beh, 2, 1);
            assertEquals(53, run(Harrier::stepMirroredSweeps, beh, a, 500));
            assertTrue(a.position.z > 900 && a.position.y < -9000);
            assertEquals(beh == 0 ? 1 : -1, Integer.signum(a.position.x));
            assertEquals(beh + 1, shots());
        }
    }

    @Test
    public void stage5StepDivesFliesTheDives()
    {
        Actor dive = spawn(0, 0, 3, 1);
        // The first dive ends on tick 56 low in depth with two shots; the second, behaviour 1,
        // ends on tick 99 far down in y with eight more, ten in all.
        assertEquals(56, run(Harrier::stepDives, 0, dive, 500));
        assertTrue(dive.position.z > 0 && dive.position.z < 200 && dive.position.y <= 0);
        assertEquals(2, shots());
        Actor split = spawn(1, 1, -2, 2);
        assertEquals(99, run(Harrier::stepDives, 1, split, 500));
        assertTrue(split.position.y < -50000);
        assertEquals(10, shots());
    }

    @Test
    public void stage6StepCoreAndPartsCoreFliesInForeverAndPartsCircleIt()
    {
        Actor core = spawn(0, 0, 1, 1), part = spawn(2, 2, 3, 1);
        // The first call sets the core up with 25 hit points and mode 1, which the Actor field
        // comment describes as deflecting shots.
        assertFalse(Harrier.stepCoreAndParts(0, core));
        assertEquals(25, core.hits); assertEquals(1, core.mode);
        assertFalse(Harrier.stepCoreAndParts(2, part));
        int left = 0, right = 0;
        // Neither the core nor its part ever returns true in 500 ticks; by tick 33 the core has
        // closed to about depth 500 and fired six shots.
        for (int t = 1; t < 500; t++) {
            if (t == 33) { assertEquals(500, core.position.z, 32); assertEquals(6, shots()); }
            int angle = part.angle;
            assertFalse("core finished at " + t, Harrier.stepCoreAndParts(0, core));
            assertFalse(Harrier.stepCoreAndParts(2, part));
            // Each tick the part's angle grows by 256, a sixteenth of a turn, wrapping at 4096.
            assertEquals((angle + 256) % 4096, part.angle);
            assertEquals(core.position.z, part.position.z, 20);
            // The part keeps the core's depth within 20 and a y exactly 500 less than the core's
            // while it circles.
            assertEquals(core.position.y - 500, part.position.y);
            if (part.position.x > core.position.x + 5000) right++;
            if (part.position.x < core.position.x - 5000) left++;
        }
        // More than 100 ticks each more than 5000 to either side of the core show the part
        // circling it in x; the core's 25 hit points are untouched.
        assertTrue(left > 100 && right > 100);
        assertEquals(16, shots());
        assertEquals(25, core.hits);
    }

    @Test
    public void stage3StepApproachClosesInWeavesAndBreaksAway()
    {
        Actor a = spawn(0, 1, 4, 2), third = spawn(2, 1, -4, 1);
        int minZ = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minX = Integer.MAX_VALUE;
        for (int t = 0; t < 200; t++) {
            assertFalse(Harrier.stepChain(0, a));
            // Unit 2 is part 2 of the chain and, unlike parts 0 and 1, never adds a shot.
            assertFalse(Harrier.stepChain(2, third)); // only parts 0 and 1 fire
            if (t > 33) { minZ = Math.min(minZ, a.position.z); maxX = Math.max(maxX, a.position.x); minX = Math.min(minX, a.position.x); }
        }
        // After 200 ticks the anchor has settled within 31 of (2400, -1200, 600).
        assertEquals(2400, a.target.x, 31); assertEquals(-1200, a.target.y, 31); assertEquals(600, a.target.z, 31);
        // x is the anchor plus a 15000 arm times the sine of the angle, as the orbit methods of
        // Bone compute it.
        assertEquals(a.target.x + 15000 * Bone.sin(a.angle) / 255, a.position.x);
        assertEquals(a.target.z - 100, minZ);
        // After tick 33 the depth dips to 100 below the anchor and x sweeps 30000, the full arm to
        // each side.
        assertEquals(30000, maxX - minX, 200);
        assertEquals(6, shots());

        // Forcing step 2 with 5 ticks left starts the breakaway: 5 waiting ticks, 1 to plan, 16
        // moves and 1 final call make 23.
        a.step = 2; a.timer = 5;
        assertEquals(5 + 1 + 16 + 1, run(Harrier::stepChain, 0, a, 100));
        assertEquals(2000, a.position.z, 15);
        assertTrue(a.position.y < -150000);

        Actor b = spawn(1, 1, -3, 1);
        for (int t = 0; t < 40; t++) assertFalse(Harrier.stepApproach(1, b));
        int before = shots(), side = b.position.x < 0 ? -15000 : 15000;
        // Step 5 with 14 ticks left: 14 + 1 + 12 + 1 = 28 calls, three new shots, and the enemy
        // ends at x 15000 on the side it sat on, at depth 100.
        b.step = 5; b.timer = 14;
        assertEquals(14 + 1 + 12 + 1, run(Harrier::stepApproach, 1, b, 100));
        assertEquals(before + 3, shots());
        assertEquals(side, b.position.x, 11);
        assertEquals(100, b.position.z, 11);
    }
}
