// Class defining one rectangle of a sprite image.
public final class Frame
{
    public int imageIndex; // slot of the image in frameImages
    public int tag; // tag given by the loader
    public int srcX; // top-left corner of the rectangle in the image
    public int srcY;
    public int width; // dimensions of the rectangle
    public int height;

    // Sets the attributes of the frame.
    public final void set(int image, int t, int x, int y, int w, int h)
    {
        imageIndex = image;
        tag = t;
        srcX = x;
        srcY = y;
        width = w;
        height = h;
    }
}
