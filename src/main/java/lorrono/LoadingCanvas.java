package lorrono;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * First screen of the MIDlet. While it shows, a thread loads the shared images and builds the
 * menu and race screens, then hands over to the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable {

    public static Image back;  //back button, drawn bottom right in the race
    private Midlet AppMidlet;

    LoadingCanvas(Midlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        new Thread(this).start();
    }

    public void run() {
        try {
            back = Image.createImage("/res/back.png");
            MenuCanvas.topAdImg = Image.createImage("/res/ads/top.png");
            MenuCanvas.bottomAdImg = Image.createImage("/res/ads/bottom.png");
        } catch (Exception e) {
            System.out.println("Exception in loading LoadingCanvas " + e);
        }
        AppMidlet.loadScreens();
        AppMidlet.StartMenuScreen();
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Nearest-pixel scaling to exactly width x height. Alpha is copied, so transparent pixels stay
     * transparent.
     */
    public static Image scaleImage(Image image, int width, int height) {
        int srcW = image.getWidth();
        int srcH = image.getHeight();
        int src[] = new int[srcW * srcH];
        image.getRGB(src, 0, srcW, 0, 0, srcW, srcH);
        int dst[] = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                dst[y * width + x] = src[(y * srcH / height) * srcW + (x * srcW / width)];
            }
        }
        return Image.createRGBImage(dst, width, height, true);
    }
}
