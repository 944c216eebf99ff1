/*
 * Keeps the game backdrop image and its scroll values. load scales one picture to twice the screen
 * width by the screen height, createSprite cuts it into two screen-wide frames, and repeat and
 * draw flip and paint them. load, then createSprite, must run before draw or repeat.
 */
package lorrono.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.LoadingCanvas;
import lorrono.MyGameCanvas;

public class Background {
    
    MyGameCanvas GC;
    Image BG1, BG2;
    int BGTempX1;
    int BGTempY1;
    int BGTempX2;
    int BGTempY2;
    int bgMoveY;
    private Sprite BGSprite;
    
    public Background(MyGameCanvas canvas) {
        GC = canvas;
    }
    
    public void setCoordinates() {
        BGTempX1 = 0;
        BGTempY1 = 0;
        BGTempX2 = 0;
        // The second copy starts a full screen above the first, so on a 320-high screen it sits at
        // -320.
        BGTempY2 = BGTempY1 - GC.ScreenH;
    }
    
    public void increaseSpeed() {
        bgMoveY += 2;
    }
    
    public int getSpeed() {
        return bgMoveY;
    }
    
    public void setSpeed(int speedY, int speedX) {
        bgMoveY = speedY;
        BGTempX1 = speedX;
        BGTempX2 = speedX;
    }
    
    public void resetSpeed() {
        // A 320-high screen gives 320 / 40 = 8.
        bgMoveY = GC.ScreenH / 40;
    }
    
    public void load() {
        try {
            int TempBGx = (2 * GC.ScreenW);
            int TempBGy = (GC.ScreenH); 
            BG1 = LoadingCanvas.scaleImage((Image.createImage("/res/items/backgrounds/gameBG.png")),TempBGx,TempBGy);
        } catch (Exception e) {
            System.out.println("Exception in loading Background " + e);
        }
    }
    
    public void draw(Graphics g) {
        BGSprite.paint(g);
    }

    public void createSprite() {
        BGSprite = new Sprite(BG1, BG1.getWidth() / 2, BG1.getHeight());
    }
    
    public void repeat() {
        BGSprite.nextFrame();
    }
}
