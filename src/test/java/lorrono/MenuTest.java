/*
 * Checks, through Phone, that the race's ad banners pause play and pass their URL to the emulator,
 * that leaving the race stops the music, and that Exit ends the MIDlet.
 */
package lorrono;

import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

    @Test
    public void adsPauseTheRaceAndAskTheDeviceToOpenTheirUrl() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Phone.messages.removeAllElements();
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        assertTrue(Phone.shown(MenuCanvas.topAdURL));
        assertTrue(RaceTest.paused(canvas));

        Phone.messages.removeAllElements();
        Phone.tap(100, 20);  //top band
        assertTrue(Phone.shown(MenuCanvas.topAdURL));

        // With "rated" true the ending run goes to the result screen rather than the rate alert.
        rms_counter.Set("rated", "true");
        canvas = Phone.race();
        Phone.ticksUntil(() -> MyGameCanvas.gameExitB);
        Phone.tap(100, 300);  //bottom band of the result screen
        assertTrue(Phone.shown(MenuCanvas.bottomAdURL));
    }

    @Test
    public void backReturnsToTheMenuAndStopsMusicExitEndsTheMidletStartShowsTheMenu() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Phone.press(Phone.SOFT_RIGHT);
        assertTrue(Phone.await(MenuCanvas.class) instanceof MenuCanvas);
        // PREFETCHED is the state a stopped MMAPI player returns to, so the music was stopped.
        assertEquals(Player.PREFETCHED, RaceTest.music(canvas));

        Phone.race();
        Phone.tap(230, 310);  //back button
        assertTrue(Phone.await(MenuCanvas.class) instanceof MenuCanvas);
        assertEquals(Player.PREFETCHED, RaceTest.music(canvas));

        Midlet midlet = Phone.midlet();
        Phone.press(Phone.DOWN);
        Phone.display().keyPressed(Phone.FIRE);  //no tick: the display ends with the MIDlet
        // Polls for up to a second, 40 waits of 25 ms, for the emulator to drop the old MIDlet.
        for (int i = 0; i < 40 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(25);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

        // Phone.midlet finds no Midlet running, so it starts a new one and waits for its menu.
        assertNotSame(midlet, Phone.midlet());
        assertTrue(Phone.display().getCurrent() instanceof MenuCanvas);
    }
}
