// Class holding a point of the 3-D view: a camera, a background point or the
// position of a game object.
public final class Camera
{
    public int x; // coordinates of the point
    public int y;
    public int z;

    // Creates a point at the origin.
    public Camera()
    {
    }

    // Sets the three coordinates of the point.
    public final void set(int px, int py, int pz)
    {
        x = px;
        y = py;
        z = pz;
    }
}
