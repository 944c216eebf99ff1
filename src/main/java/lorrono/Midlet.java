/*
 * Shows a LoadingCanvas once, and its thread calls loadScreens and then StartMenuScreen, so both
 * the menu and the single race canvas exist before either is shown. StartGame resets that race
 * canvas before showing it. checkRateMe and commandAction run a Rate/Later prompt whose answer is
 * kept under the "rated" key, and either answer returns to the race canvas.
 */
package lorrono;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It shows the loading screen, then switches between the menu and
 * its one race canvas.
 */
public class Midlet extends MIDlet implements CommandListener {

    public static String isSoundOn = "true";
    // Placeholder for the store's rating page; no store service stands behind it.
    static final String RATE_URL = "http://store.example.com/rate/lorrono";
    private Display display;
    private MenuCanvas menuCanvas;
    private MyGameCanvas gameCanvas;
    Command rateCommand = new Command("Rate", Command.OK, 1);
    Command laterCommand = new Command("Later", Command.BACK, 1);

    /**
     * The phone may call startApp again after pauseApp; the null check keeps a resume from loading
     * and building the screens a second time.
     */
    public void startApp() {
        if (display == null) {
            display = Display.getDisplay(this);
            display.setCurrent(new LoadingCanvas(this));
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    void loadScreens() {
        menuCanvas = new MenuCanvas(this);
        gameCanvas = new MyGameCanvas(this);
    }

    public void StartMenuScreen() {
        display.setCurrent(menuCanvas);
    }

    void StartGame() {
        gameCanvas.setInitials();
        display.setCurrent(gameCanvas);
    }

    public void checkRateMe() {
        // Get yields the empty string when nothing is stored or the read fails, so the prompt
        // keeps showing until "true" has been saved.
        if (!rms_counter.Get("rated").equals("true")) {
            Alert alert = new Alert("Rate me", "Enjoying the game? Rate it now.", null, AlertType.CONFIRMATION);
            alert.setTimeout(Alert.FOREVER);
            alert.addCommand(rateCommand);
            alert.addCommand(laterCommand);
            alert.setCommandListener(this);
            display.setCurrent(alert);
        }
    }

    public void commandAction(Command c, Displayable d) {
        if (c == rateCommand) {
            // The flag is saved before the request, so the prompt stops even if platformRequest
            // throws.
            rms_counter.Set("rated", "true");
            try {
                platformRequest(RATE_URL);
            } catch (Exception e) {
            }
        }
        display.setCurrent(gameCanvas);
    }
}
