/*
 * Turns one numbered hurdle picture into a two-frame sprite that starts at the top edge at a given
 * x and falls movementY pixels on each move. The speed starts nonzero from the constructor.
 * Callers load by number, then call createSprite, then position, move and draw.
 */
package lorrono.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.LoadingCanvas;
import lorrono.MyGameCanvas;

public class Hurdle {
    
    MyGameCanvas GC;
    Image mHurdleImage;
    Sprite mHurdleSprite;
    int movementY;
    
    public Hurdle(MyGameCanvas GC) {
        this.GC = GC;
        // A 320-high screen gives a starting fall of 4 pixels per move.
        movementY = GC.ScreenH / 80;
    }
    
    public void load(int no) {
        try {
            int TempHurdleX = (2 * (int) (GC.ScreenW * 0.1125));
            int TempHurdleY = ((int) (GC.ScreenH * 0.11875));
            // no 2 loads hurdle2.png; doubling the truncated width keeps it even, so the two
            // frames split it exactly.
            mHurdleImage = LoadingCanvas.scaleImage((Image.createImage("/res/items/blast/hurdle" + no + ".png")), TempHurdleX, TempHurdleY);
        } catch (Exception e) {
            System.out.println("Exception loading Bomb " + e);
        }
    }
    
    public void createSprite() {
        mHurdleSprite = new Sprite(mHurdleImage, mHurdleImage.getWidth() / 2, mHurdleImage.getHeight());
    }
    
    public void setPosition(int x) {
        mHurdleSprite.setPosition(x, 0);
    }
    
    public void setVisibility(boolean value) {
        mHurdleSprite.setVisible(value);
    }
    
    public void resetSpeed(int speed) {
        movementY = speed;
    }
    
    public void increaseSpeed() {
        movementY += 2;
    }
    
    public void move() {
        mHurdleSprite.move(0, movementY);
    }
    
    public Sprite getSprite() {
        return mHurdleSprite;
    }
    
    public int getPositionX() {
        return mHurdleSprite.getX();
    }
    
    public void draw(Graphics g) {
        mHurdleSprite.paint(g);
        
    }
}
