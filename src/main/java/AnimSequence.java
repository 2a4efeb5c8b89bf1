// Class defining a predetermined animation that is made up of several sprite
// frames.
public final class AnimSequence
{
    public int loopCount; // number of times to loop the entire sequence
    public int frameCount; // number of frames in the sequence

    public int[] sourceX; // source coordinates of each frame
    public int[] frames;
    public int[] offsetX; // offset of each frame from the object
    public int[] offsetY;
    public int[] duration; // duration of each frame

    // Allocates memory for the animation sequence.
    public final void allocate(int nbFrames)
    {
        // The arrays are replaced, so any frames set earlier are discarded.
        frameCount = nbFrames;
        sourceX = new int[nbFrames];
        frames = new int[nbFrames];
        offsetX = new int[nbFrames];
        offsetY = new int[nbFrames];
        duration = new int[nbFrames];
    }

    // Sets the attributes for a single frame.
    public final void setFrame(int index, int x, int frame, int dx, int dy, int time)
    {
        sourceX[index] = x;
        frames[index] = frame;
        offsetX[index] = dx;
        offsetY[index] = dy;
        duration[index] = time;
    }

    // Returns the next frame index, or -1 once all loops are done.
    public final int nextFrame(int frameNumber, int frameTime, int N)
    {
        // Stay on this frame while frameTime is below its duration; a frame with duration 0
        // advances on every call.
        if (frameTime < duration[frameNumber]) return frameNumber;

        // A loopCount of 0 loops forever by wrapping with modulo, so with 4 frames frame 3 goes
        // back to 0.
        if (loopCount != 0)
        {
            if (frameNumber == frameCount - 1)
            {
                // N counts the loops already finished. With loopCount 3 and N 2, the last frame
                // ends the sequence with -1.
                if ((++N) == loopCount) return -1;
                return 0;
            }
            else
                return frameNumber + 1;
        }
        else
            return (frameNumber + 1) % frameCount;
    }

    // Reset the sprite animation.
    public final void reset()
    {
        for (int i = 0; i < frameCount; i++)
        {
            sourceX[i] = 0;
            frames[i] = 0;
            offsetX[i] = 0;
            offsetY[i] = 0;
            duration[i] = 0;
        }
        // Only the first frameCount entries are zeroed. The arrays stay allocated.
        frameCount = 0;
        loopCount = 0;
    }
}
