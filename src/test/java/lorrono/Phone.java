package lorrono;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Test helper: the MIDlet started in the headless emulator as the README's run command starts it,
 * and the phone's keys, taps and ticks sent through the emulator.
 */
class Phone {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static final Vector messages = new Vector();  //what the emulator showed the user, e.g. requested URLs

    static Midlet midlet() throws Exception {
        if (!(MIDletBridge.getCurrentMIDlet() instanceof Midlet)) {
            Message.addListener(new MessageListener() {
                public void showMessage(int level, String title, String text, Throwable throwable) {
                    messages.addElement(text);
                }
            });
            Headless.main(new String[]{"--resizableDevice", "240", "320", "--appclassloader", "system", "lorrono.Midlet"});
            await(MenuCanvas.class);
        }
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable await(Class screen) throws InterruptedException {
        for (int i = 0; i < 200 && !screen.isInstance(display().getCurrent()); i++) {
            Thread.sleep(25);
        }
        return display().getCurrent();
    }

    /** From the menu, taps Play and returns the race screen showing the ready image. */
    static MyGameCanvas newRace() throws Exception {
        midlet().StartMenuScreen();
        await(MenuCanvas.class);
        tap(120, 130);
        MyGameCanvas canvas = (MyGameCanvas) await(MyGameCanvas.class);
        canvas.timer.cancel();  //the test ticks instead
        return canvas;
    }

    /** A fresh race, ticked past the ready image. */
    static MyGameCanvas race() throws Exception {
        MyGameCanvas canvas = newRace();
        ticks(55);
        return canvas;
    }

    /** Each tick is a repaint, queued after the events sent before it, as GameAnimation's. */
    static void ticks(int n) {
        for (int i = 0; i < n; i++) {
            display().repaint();
            display().serviceRepaints();
        }
    }

    /** Ticks until done, at most 400 times. */
    static void ticksUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ticks(1);
        }
    }

    static void press(int key) {
        display().keyPressed(key);
        ticks(1);
    }

    static void release(int key) {
        display().keyReleased(key);
        ticks(1);
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        ticks(1);
    }

    /** Resizes the screen as the emulator's Resize button does. */
    static void resize(int width, int height) {
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        display().sizeChanged();
    }

    /** Waits up to a second for the emulator to show a message holding text. */
    static boolean shown(String text) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            for (int m = 0; m < messages.size(); m++) {
                if (((String) messages.elementAt(m)).indexOf(text) >= 0) {
                    return true;
                }
            }
            Thread.sleep(25);
        }
        return false;
    }

    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
