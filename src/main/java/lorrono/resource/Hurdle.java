package lorrono.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.LoadingCanvas;
import lorrono.MyGameCanvas;

public class Hurdle {
    
    MyGameCanvas GC;
    Image mBombImage;
    Sprite mBombSprite;
    int movementY;
    
    public Hurdle(MyGameCanvas GC) {
        this.GC = GC;
        // Starting speed is ScreenH / 80, so 4 pixels per move on a 320-high screen.
        movementY = GC.ScreenH / 80;
    }
    
    public void load(int no) {
        try {
            int TempBombX = (2 * (int) (GC.ScreenW * 0.1125));
            int TempBombY = ((int) (GC.ScreenH * 0.11875));
            // no selects the file: 2 loads hurdle2.png. Size matches Car, two frames of ScreenW *
            // 0.1125 each.
            mBombImage = LoadingCanvas.scaleImage((Image.createImage("/res/items/blast/hurdle" + no + ".png")), TempBombX, TempBombY);
        } catch (Exception e) {
            System.out.println("Exception loading Bomb " + e);
        }
    }
    
    public void createSprite() {
        mBombSprite = new Sprite(mBombImage, mBombImage.getWidth() / 2, mBombImage.getHeight());
    }
    
    public void setPosition(int x) {
        // Always starts on the top edge.
        mBombSprite.setPosition(x, 0);
    }
    
    public void setVisibility(boolean value) {
        mBombSprite.setVisible(value);
    }
    
    public void resetSpeed(int speed) {
        movementY = speed;
    }
    
    public void increaseSpeed() {
        movementY += 2;
    }
    
    public void move() {
        // Moves vertically only, by the current speed.
        mBombSprite.move(0, movementY);
    }
    
    public Sprite getSprite() {
        return mBombSprite;
    }
    
    public int getPositionX() {
        return mBombSprite.getX();
    }
    
    public void draw(Graphics g) {
        mBombSprite.paint(g);
        
    }
}
