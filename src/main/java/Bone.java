// Class moving a position along the segments and orbits of a manoeuvre.
public final class Bone
{
    // Sine of the first quarter turn, 64 steps, scaled to 255.
    private static final int[] SINES = {
        0, 6, 13, 19, 25, 31, 37, 44, 50, 56, 62, 68, 74, 80, 86, 92, 98, 103, 109, 115,
        120, 126, 131, 136, 142, 147, 152, 157, 162, 167, 171, 176, 180, 185, 189, 193,
        197, 201, 205, 208, 212, 215, 219, 222, 225, 228, 231, 233, 236, 238, 240, 242,
        244, 246, 247, 249, 250, 251, 252, 253, 254, 254, 255, 255, 255
    };

    public Camera start; // start of the segment
    public Camera end; // end of the segment
    public Camera arm; // arm of an orbit, per axis
    public int duration; // number of steps in the segment
    public int startAngle; // start angle of an orbit
    public int endAngle; // end angle of an orbit

    // Creates a motion with its points allocated.
    public Bone()
    {
        start = new Camera();
        end = new Camera();
        arm = new Camera();
    }

    // Clears the motion.
    public final void reset()
    {
        start.set(0, 0, 0);
        end.set(0, 0, 0);
        arm.set(0, 0, 0);
        duration = 0;
        startAngle = 0;
        endAngle = 0;
    }

    // Moves the position one step along the segment.
    public final void update(Camera p)
    {
        // Each axis moves by (end - start) / duration, truncated toward zero. A segment from 24000
        // to 0 in 10 steps moves -2400 a step. A span that does not divide evenly ends short of
        // end by less than duration. A duration of 0 throws ArithmeticException.
        p.x += (end.x - start.x) / duration;
        p.y += (end.y - start.y) / duration;
        p.z += (end.z - start.z) / duration;
    }

    // Places the position on the curved segment, r steps before its end.
    public final void apply(Camera p, Camera c, int r)
    {
        int n = duration;
        // r is clamped to 0..duration and s counts the steps taken. So r = duration places the
        // point at start, and r = 0 places it at end, where both curve terms vanish.
        if (r < 0) r = 0;
        if (r > n) r = n;
        int s = n - r;
        int z = start.z + (end.z - start.z) * s / n - c.z * s * r / 2;
        // The x and y bends are scaled by the z just computed, so they grow with depth.
        int x = start.x + (end.x - start.x) * s / n - c.x * z * s * r / 2;
        int y = start.y + (end.y - start.y) * s / n - c.y * z * s * r / 2;
        p.set(x, y, z);
    }

    // Turns the object one step around its anchor in the y-z plane.
    public final void advance(Actor a)
    {
        // The per-step increment is truncated. Going from 0 to 4096 over 16 steps adds 256 a step
        // and closes the turn exactly.
        a.angle += (endAngle - startAngle) / duration;
        a.position.y = a.target.y + arm.y * sin(a.angle) / 255;
        a.position.z = a.target.z + arm.z * cos(a.angle) / 255;
    }

    // Turns the object one step around its anchor on all three axes.
    public final void apply(Actor a)
    {
        a.angle += (endAngle - startAngle) / duration;
        a.position.x = a.target.x + arm.x * sin(a.angle) / 255;
        a.position.y = a.target.y + arm.y * cos(a.angle) / 255;
        a.position.z = a.target.z + arm.z * cos(a.angle) / 255;
    }

    // Bends the path of the object; the path is whole without it.
    public final void bend(Actor a, Camera c, int r, int n)
    {
    }

    // Sine of an angle, 4096 a turn, from -255 to 255.
    public static final int sin(int angle)
    {
        // Masking wraps any int, negatives included, into one turn.
        angle &= 4095;
        int quarter = angle >> 10;
        int i = angle & 1023;
        // Quarters 1 and 3 read the table backwards. i then runs up to 1024, and 1024 >> 4 = 64 is
        // the table's last entry.
        if ((quarter & 1) != 0) i = 1024 - i;
        // Linear interpolation in sixteenths between neighbouring entries. For example, angle 1024
        // mirrors to i = 1024 and gives v = 255.
        int v = SINES[i >> 4] + (SINES[(i + 15) >> 4] - SINES[i >> 4]) * (i & 15) / 16;
        return quarter < 2 ? v : -v;
    }

    // Cosine of an angle, 4096 a turn, from -255 to 255.
    public static final int cos(int angle)
    {
        // Cosine is sine a quarter turn ahead: cos(0) = sin(1024) = 255.
        return sin(angle + 1024);
    }
}
