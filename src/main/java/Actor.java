// Class defining one game object: the player, an enemy, a shot, an explosion,
// a HUD banner or a plane of the menu.
public final class Actor
{
    /**
     * Only this flag changes; every other field keeps its value until the next init.
     */
    public boolean inUse; // whether the slot is taken
    public boolean detached; // not drawn: dying, deflected or blinking
    public int behavior; // manoeuvre selector or projectile kind
    public int spriteSet; // index in spriteSets
    public int animation; // index in the animation table
    public Camera position; // position
    public int width; // dimensions, also the hit box
    public int height;
    public int kind; // contact effect; for shots, homing or straight
    public int mode; // 1 deflects shots
    public int shadowType; // 1 draws a shadow
    public int facing; // set by the loop manoeuvres
    public int animFrame; // current animation frame
    public int frameTime; // ticks spent in the current frame
    public int loops; // loops of the animation completed
    public boolean animDone; // the animation has played to its end
    public int transform; // sprite transform
    public int step; // manoeuvre step, player state or boss phase
    public int timer; // countdown of the current step
    public int hits; // hit points or deflection charges
    public int angle; // orbit angle, 4096 a turn
    public int rotation; // spin of a projectile
    public boolean alert; // set by the loop manoeuvres
    public Camera target; // anchor of an orbit
    public Camera curve; // curve vector of a curved step
    public Camera velocity; // movement per tick
    public int moveStep; // movement counters
    public int moveTimer;

    // Creates an unused object with its points allocated.
    public Actor()
    {
        position = new Camera();
        target = new Camera();
        curve = new Camera();
        velocity = new Camera();
    }

    // Creates an object in use with the given attributes.
    public Actor(int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11)
    {
        // Allocates the four points first, because init writes into position, which would
        // otherwise be null.
        this();
        init(a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11);
    }

    // Takes the slot and sets the object's attributes.
    public final void init(int beh, int set, int anim, int x, int y, int z, int w, int h,
            int k, int m, int shadow)
    {
        behavior = beh;
        spriteSet = set;
        animation = anim;
        position.set(x, y, z);
        width = w;
        height = h;
        kind = k;
        mode = m;
        shadowType = shadow;
        inUse = true;
        detached = false;
        // Every counter restarts, so a reused slot carries no animation or manoeuvre state over.
        // Target, curve and velocity are not cleared here and keep their last values.
        animFrame = frameTime = loops = 0;
        animDone = false;
        step = timer = 0;
        transform = angle = rotation = hits = facing = moveStep = moveTimer = 0;
        alert = false;
    }

    // Takes the object out of use.
    public final void remove()
    {
        // Only the flag changes; the other fields keep their values until the next init.
        inUse = false;
    }

    // Takes the object out of use and clears it.
    public final void reset()
    {
        // init marks the slot in use, so the flag has to be cleared after it, not before.
        init(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        inUse = false;
    }
}
