/*
 * Stand-in for the emulator's Sprite, on the run and test class path only, not in the MIDlet jar.
 * MicroEmulator 2.0.4 reads the wrong frame in collidesWith(sprite, true) when frames stand side
 * by side, and throws for every frame above 0. This class has just the members the game calls,
 * written from the MIDP 2.0 behaviour: frames cut left to right, top to bottom; no transforms, and
 * the reference pixel and collision rectangle stay those of the whole frame.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    private final Image image;
    private final int columns, frameCount;
    private int frame;

    public Sprite(Image image) {
        this(image, image.getWidth(), image.getHeight());
    }

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public void setFrame(int sequenceIndex) {
        frame = sequenceIndex;
    }

    public final int getFrame() {
        return frame;
    }

    public void nextFrame() {
        frame = (frame + 1) % frameCount;
    }

    private int frameX() {
        return (frame % columns) * getWidth();
    }

    private int frameY() {
        return (frame / columns) * getHeight();
    }

    public final void paint(Graphics g) {
        if (isVisible()) {
            // Transform 0 is TRANS_NONE.
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Hidden sprites never collide. At pixel level, the current frames collide where both have a
     * pixel that is not fully transparent in the overlap of their bounds.
     */
    public final boolean collidesWith(Sprite s, boolean pixelLevel) {
        if (!isVisible() || !s.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), s.getX());
        int top = Math.max(getY(), s.getY());
        int width = Math.min(getX() + getWidth(), s.getX() + s.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), s.getY() + s.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int mine[] = pixels(left, top, width, height);
        int theirs[] = s.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    // ARGB of the current frame over the given screen area, which lies within this sprite.
    private int[] pixels(int left, int top, int width, int height) {
        int argb[] = new int[width * height];
        image.getRGB(argb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
        return argb;
    }
}
