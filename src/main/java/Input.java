import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Class drawing regions of sprite images.
public final class Input
{
    public static final int TRANS_NONE = 0; // no transform
    public static final int TRANS_MIRROR = 2; // mirrored horizontally

    public static int turnTransform = TRANS_MIRROR; // transform a manoeuvre turns the sprite to

    // Draws a region of an image with a transform, or the whole image.
    public static final void drawRegion(Graphics g, Image img, int sx, int sy, int w, int h,
            int transform, int x, int y, int anchor, boolean whole)
    {
        // With whole set, the given region is ignored and the full image is drawn.
        if (whole)
        {
            sx = 0;
            sy = 0;
            w = img.getWidth();
            h = img.getHeight();
        }
        // The region must lie inside the image, or MIDP's drawRegion throws
        // IllegalArgumentException.
        g.drawRegion(img, sx, sy, w, h, transform, x, y, anchor);
    }
}
