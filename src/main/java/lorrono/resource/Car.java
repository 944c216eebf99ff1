/*
 * Builds one rival balloon sprite from a numbered image and moves it straight down by its own
 * speed. The image is scaled to an even width and cut into two equal frames, repeat flips between
 * them, and setPosition always puts the sprite back at the top edge. movementY starts at 0, so
 * move does nothing until resetSpeed or increaseSpeed is called.
 */
package lorrono.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.LoadingCanvas;
import lorrono.MyGameCanvas;

public class Car {

    MyGameCanvas GC;
    Image mRivalImage;
    Sprite mRivalSprite;
    int mRivalStartX;
    int movementY;

    public Car(MyGameCanvas GC, int noOfCars) {
        this.GC = GC;
        // Throws ArithmeticException when noOfCars is 0. On a 240-wide screen, 3 cars give
        // 80.
        mRivalStartX = GC.ScreenW / noOfCars;
    }

    public void load(int carNo) {
        try {
            System.out.println("Value of i------------------------------------------  " + carNo);
            // Doubling the truncated value keeps the width even, so the two frames split it
            // exactly.
            int TempCarX = 2 * (int) (GC.ScreenW * 0.1125);
            int TempCarY = (int) (GC.ScreenH * 0.11875);
            // The file is picked by number: carNo 3 loads b_3.png.
            mRivalImage = LoadingCanvas.scaleImage((Image.createImage("/res/items/balloon/b_" + carNo + ".png")), TempCarX, TempCarY);
        } catch (Exception e) {
            System.out.println("Exception in loading Car " + e);
        }
    }

    public void createSprite() {
        mRivalSprite = new Sprite(mRivalImage, mRivalImage.getWidth() / 2, mRivalImage.getHeight());
    }

    public void setVisiblity(boolean value) {
        mRivalSprite.setVisible(value);
    }

    public Sprite getSprite() {
        return mRivalSprite;
    }

    public void increaseSpeed() {
        // Each call adds 2 pixels per move, so a speed of 4 becomes 6.
        movementY += 2;
    }

    public void repeat() {
        mRivalSprite.nextFrame();
    }

    public void resetSpeed(int speed) {
        movementY = speed;
    }

    public int getSpeed() {
        return movementY;
    }

    public void move() {
        mRivalSprite.move(0, movementY);
    }

    public void setPosition(int x) {
        mRivalSprite.setPosition(x, 0);
    }

    public void draw(Graphics g) {
        mRivalSprite.paint(g);
    }
}
