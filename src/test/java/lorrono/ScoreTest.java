/*
 * Checks collisions with cars and hurdles, coin pickups, the stored best score and the rate prompt
 * that follows a run, reading the canvas's private fields through Phone.
 */
package lorrono;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;

import lorrono.resource.Blast;
import lorrono.resource.Coin;
import lorrono.resource.Hurdle;
import lorrono.resource.Player;

public class ScoreTest {

    @Test
    public void hittingACarBlastsForTwelveUpdatesThenShowsGameOverThenTheResult() throws Exception {
        Phone.midlet();
        // With "rated" true the run ends on the result screen, not the rate alert.
        rms_counter.Set("rated", "true");
        MyGameCanvas canvas = Phone.race();
        Blast blast = (Blast) Phone.field(canvas, "gameBlast");
        Phone.ticksUntil(() -> blast.getSprite().isVisible());
        assertTrue(blast.getSprite().isVisible());
        // The blast lasts twelve updates: game over is set on the twelfth tick after it appears,
        // not the eleventh.
        Phone.ticks(11);
        assertFalse(((Boolean) Phone.field(canvas, "gameoverB")).booleanValue());
        Phone.ticks(1);
        assertTrue(((Boolean) Phone.field(canvas, "gameoverB")).booleanValue());
        Phone.ticksUntil(() -> MyGameCanvas.gameExitB);
        assertTrue(MyGameCanvas.gameExitB);
        assertEquals(MyGameCanvas.score, MyGameCanvas.MAXscore, 0);
    }

    @Test
    public void hittingAHurdlePutsTheBlastOnTheHurdle() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Hurdle hurdle = ((Hurdle[]) Phone.field(canvas, "gameHurdle"))[1];
        Player top = (Player) Phone.field(canvas, "gamePlayerTop");
        // The hurdle is placed overlapping the player's car, 10 pixels right and 20 up, and
        // checkCollision is called directly so no tick moves it.
        hurdle.getSprite().setPosition(top.getX() + 10, top.getSprite().getY() - 20);
        hurdle.setVisibility(true);
        canvas.checkCollision();
        Blast blast = (Blast) Phone.field(canvas, "gameBlast");
        assertTrue(blast.getSprite().isVisible());
        assertEquals(top.getX() + 10, blast.getSprite().getX());
    }

    @Test
    public void eachCoinCaughtCountsOnceAndFliesToTheCounter() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Coin coins[] = (Coin[]) Phone.field(canvas, "gameCoin");
        int lanes[] = (int[]) Phone.field(canvas, "mCoinPositionX");
        Player top = (Player) Phone.field(canvas, "gamePlayerTop");
        // Both coins sit in the centre lane, the second 60 pixels above the first, so they are
        // caught in turn.
        for (int i = 0; i < 2; i++) {  //a column of two
            lanes[i] = ((Integer) Phone.field(canvas, "mCenterCarX")).intValue();
            coins[i].setPosition(lanes[i], top.getSprite().getY() - 60 * i);
            coins[i].setVisibility(true);
        }
        double score = MyGameCanvas.score;
        Phone.ticks(1);
        assertEquals(1, ((Integer) Phone.field(canvas, "mCoinGain")).intValue());
        // One tick adds 1, and the first coin adds 3.
        assertEquals(score + 1 + 3, MyGameCanvas.score, 0);
        Phone.ticks(7);
        assertEquals(2, ((Integer) Phone.field(canvas, "mCoinGain")).intValue());
        // Eight ticks give 8 and two coins give 6; the first coin has left the screen.
        assertEquals(score + 8 + 6, MyGameCanvas.score, 0);
        assertFalse(coins[0].getSprite().isVisible());
    }

    @Test
    public void bestScoreIsStoredAndKeptAgainstWorseRunsAndUnreadableValues() throws Exception {
        MyGameCanvas canvas = Phone.newRace();
        try {
            // Starting with no stored best makes 42 the first value saved; the catch covers a
            // store that never existed.
            RecordStore.deleteRecordStore("highscore");
        } catch (RecordStoreNotFoundException e) {
        }
        MyGameCanvas.score = 42;
        canvas.setScore();
        // The best is stored as the double's text, so 42 reads back as "42.0".
        assertEquals("42.0", rms_counter.Get("highscore"));
        MyGameCanvas.score = 10;
        canvas.setScore();
        assertEquals(42, MyGameCanvas.MAXscore, 0);
        assertEquals("42.0", rms_counter.Get("highscore"));

        // An unreadable stored value leaves the best in memory at 42.
        rms_counter.Set("highscore", "abc");
        canvas.setScore();
        assertEquals(42, MyGameCanvas.MAXscore, 0);
    }

    @Test
    public void aRunEndingAsksToRateUntilRateIsChosen() throws Exception {
        Midlet midlet = Phone.midlet();
        // With "rated" false, the run's end replaces the race with the rate alert; Later returns
        // to the race, which then finishes.
        rms_counter.Set("rated", "false");
        MyGameCanvas canvas = Phone.race();
        Phone.ticksUntil(() -> Phone.display().getCurrent() != canvas);
        Alert alert = (Alert) Phone.await(Alert.class);
        Phone.display().commandAction(midlet.laterCommand, alert);
        Phone.await(MyGameCanvas.class);
        Phone.ticksUntil(() -> MyGameCanvas.gameExitB);
        assertTrue(MyGameCanvas.gameExitB);

        midlet.checkRateMe();
        Phone.messages.removeAllElements();
        Phone.display().commandAction(midlet.rateCommand, Phone.await(Alert.class));
        assertTrue(Phone.shown(Midlet.RATE_URL));
        assertSame(canvas, Phone.await(MyGameCanvas.class));
        // With "rated" now true, checkRateMe shows nothing, and 100 ms gives any alert time to
        // appear.
        midlet.checkRateMe();
        Thread.sleep(100);
        assertSame(canvas, Phone.display().getCurrent());
    }
}
