package lorrono;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The menu: Play and Exit, chosen with UP/DOWN then FIRE, or a tap on an item.
 */
public class MenuCanvas extends Canvas {

    // Stand-in for an ad service, which this project does not have: blank placeholder banners
    // (240x35, loaded by LoadingCanvas) and placeholder URLs that only platformRequest receives.
    public static Image topAdImg, bottomAdImg;  //top and bottom banner
    public static String topAdURL = "http://ads.example.com/top";
    public static String bottomAdURL = "http://ads.example.com/bottom";

    private static final String ITEMS[] = {"Play", "Exit"};
    private static final int ITEM_TOP = 120, ITEM_HEIGHT = 40;
    private Midlet AppMidlet;
    private int selectedMenu = 0;

    MenuCanvas(Midlet appMidlet) {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        for (int i = 0; i < ITEMS.length; i++) {
            if (i == selectedMenu) {
                g.setColor(0, 255, 0);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(ITEMS[i], getWidth() / 2, ITEM_TOP + i * ITEM_HEIGHT, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1:
            case -2:
                selectedMenu = 1 - selectedMenu;
                repaint();
                break;
            case -5:
                choose();
                break;
        }
    }

    protected void pointerReleased(int x, int y) {
        // Each item owns a band ITEM_HEIGHT high, starting at its text.
        if (y >= ITEM_TOP && y < ITEM_TOP + ITEMS.length * ITEM_HEIGHT) {
            selectedMenu = (y - ITEM_TOP) / ITEM_HEIGHT;
            choose();
        }
    }

    private void choose() {
        if (selectedMenu == 0) {
            AppMidlet.StartGame();
        } else {
            AppMidlet.destroyApp(true);
            AppMidlet.notifyDestroyed();
        }
    }
}
