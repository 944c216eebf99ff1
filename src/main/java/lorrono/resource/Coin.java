/*
 * Shows an animated coin. The image is scaled to a width that is a multiple of five and cut into
 * five equal frames, which repeat steps through. Callers move it by any offset and read its x
 * through getCoinX.
 */
package lorrono.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.LoadingCanvas;
import lorrono.MyGameCanvas;

public class Coin {

    MyGameCanvas GC;
    Image mCoinImage;
    Sprite mCoinSprite;

    public Coin(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void load() {
        try {
            // Multiplying the truncated value by 5 makes the width divisible by 5, so each frame
            // gets an exact fifth.
            int TempCoinX = 5 * (int) (GC.ScreenW * 0.10416666666666669);
            int TempCoinY = (int) (GC.ScreenH * 0.084375);
            mCoinImage = LoadingCanvas.scaleImage((Image.createImage("/res/items/blast/coin.png")), TempCoinX, TempCoinY);
        } catch (Exception e) {
            // A failed load is only printed; mCoinImage stays null and createSprite then throws.
            System.out.println("Exception loading Bomb " + e);
        }
    }

    public void createSprite() {
        mCoinSprite = new Sprite(mCoinImage, mCoinImage.getWidth() / 5, mCoinImage.getHeight());
    }

    public void setPosition(int x, int y) {
        mCoinSprite.setPosition(x, y);
    }

    public void setVisibility(boolean value) {
        mCoinSprite.setVisible(value);
    }

    public void move(int valueX, int valueY) {
        mCoinSprite.move(valueX, valueY);
    }

    public Sprite getSprite() {
        return mCoinSprite;
    }

    public void repeat() {
        mCoinSprite.nextFrame();
    }

    public int getCoinX() {
        return mCoinSprite.getX();
    }

    public void draw(Graphics g) {
        mCoinSprite.paint(g);
    }
}
