/*
 * Loads the player's strip image in one of two layouts and moves the resulting sprite sideways in
 * fixed steps. Layout 1 is scaled into eight frames and any other number into six. createSprite
 * must get the same number as load so the frame width divides the scaled image. Movement is only
 * horizontal, in multiples of a step set during load.
 */
package lorrono.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.LoadingCanvas;
import lorrono.MyGameCanvas;

public class Player {

    MyGameCanvas GC;
    Image mPlayerImage;
    private Sprite mPlayerSprite;
    private int mMovementX;

    public Player(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void load(int playerFrame) {
        try {
            // A 240-wide screen gives a step of 5 pixels.
            mMovementX = GC.ScreenW / 45;
            if (playerFrame == 1) {
                int TempPlayerX = 8 * (int) (GC.ScreenW * 0.24166666666666667);
                int TempPlayerY = (int) (GC.ScreenH * 0.046875);
                mPlayerImage = LoadingCanvas.scaleImage((Image.createImage("/res/items/player/player" + (playerFrame) + ".png")), TempPlayerX, TempPlayerY);
            } else {
                int TempPlayerX = 6 * (int) (GC.ScreenW * 0.175);
                int TempPlayerY = (int) (GC.ScreenH * 0.25);
                mPlayerImage = LoadingCanvas.scaleImage((Image.createImage("/res/items/player/player" + (playerFrame) + ".png")), TempPlayerX, TempPlayerY);
            }
        } catch (Exception e) {
            System.out.println("Exception in loading Player " + e);
        }
    }

    public void createSprite(int no) {
        if (no == 1) {
            // The sprite is built from Image.createImage of the loaded picture, which yields an
            // immutable image.
            mPlayerSprite = new Sprite(Image.createImage(mPlayerImage), mPlayerImage.getWidth() / 8, mPlayerImage.getHeight());
        } else {
            mPlayerSprite = new Sprite(Image.createImage(mPlayerImage), mPlayerImage.getWidth() / 6, mPlayerImage.getHeight());
        }
    }

    public Sprite getSprite() {
        return mPlayerSprite;
    }

    public void setPosition(int x, int y) {
        mPlayerSprite.setPosition(x, y);
    }

    public int getX() {
        return mPlayerSprite.getX();
    }

    public void move(int x) {
        // x scales the step: -1 moves 5 pixels left on a 240-wide screen, and 0 stays put.
        mPlayerSprite.move(mMovementX * x, 0);
    }

    public void draw(Graphics g) {
        mPlayerSprite.paint(g);
    }
}
