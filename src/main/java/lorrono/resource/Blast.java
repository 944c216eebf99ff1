/*
 * Wraps the explosion picture as a sprite that callers place, show or hide, and paint. load must
 * succeed before createSprite, since a failed load leaves the image null and the Sprite
 * constructor then throws.
 */
package lorrono.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.LoadingCanvas;
import lorrono.MyGameCanvas;

public class Blast {

    MyGameCanvas GC;
    Image mBlastImage;
    Sprite mBlastSprite;

    public Blast(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void load() {
        try {
            int TempBlastX = (int) (GC.ScreenW * 0.16666666666666663);
            // The height is an eighth of the screen, so a 320-high screen gives 40.
            int TempBlastY = (int) (GC.ScreenH * 0.125);
            mBlastImage = LoadingCanvas.scaleImage((Image.createImage("/res/items/blast/blast.png")), TempBlastX, TempBlastY);
        } catch (Exception e) {
            System.out.println("Exception in loading Blast " + e);
        }
    }

    public void createSprite() {
        // One frame covering the whole image.
        mBlastSprite = new Sprite(mBlastImage);
    }

    public Sprite getSprite() {
        return mBlastSprite;
    }

    public void setVisibility(boolean value) {
        mBlastSprite.setVisible(value);
    }

    public void setPosition(int x, int y) {
        mBlastSprite.setPosition(x, y);
    }

    public void draw(Graphics g) {
        mBlastSprite.paint(g);
    }
}
