/*
 * Plays the race through Phone's ticks, keys and taps, reading the canvas's private state by
 * reflection. It checks the ready image, steering bounds, spawning, levels, pause, music toggling,
 * ignored input and the fixed screen size.
 */
package lorrono;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import lorrono.resource.Car;
import lorrono.resource.Hurdle;
import lorrono.resource.Player;

public class RaceTest {

    static boolean paused(MyGameCanvas canvas) throws Exception {
        return ((Boolean) Phone.field(canvas, "gamePauseB")).booleanValue();
    }

    /**
     * Reaches the background player inside gameSound; STARTED means the music plays, PREFETCHED
     * that it is stopped.
     */
    static int music(MyGameCanvas canvas) throws Exception {
        return ((javax.microedition.media.Player) Phone.field(Phone.field(canvas, "gameSound"), "gameBGSound")).getState();
    }

    @Test
    public void playStartsAFreshRaceAfterTheReadyImage() throws Exception {
        MyGameCanvas canvas = Phone.newRace();
        assertEquals(240, canvas.getWidth());
        assertEquals(320, canvas.getHeight());
        // The ready image lasts more than 40 ticks and no more than 55, after which play starts
        // and the score climbs.
        Phone.ticks(40);
        assertFalse(MyGameCanvas.gameBeginB);
        Phone.ticks(15);
        assertTrue(MyGameCanvas.gameBeginB);
        Phone.ticks(10);
        assertTrue(MyGameCanvas.score > 5);

        Phone.newRace();
        assertEquals(1, MyGameCanvas.score, 0);
        Phone.ticks(5);
        // A tap six ticks in, counting the tap's own tick, is ignored; one seventeen ticks in
        // starts play early.
        Phone.tap(120, 160);  //too early to start
        assertFalse(MyGameCanvas.gameBeginB);
        Phone.ticks(10);
        Phone.tap(120, 160);
        assertTrue(MyGameCanvas.gameBeginB);
    }

    @Test
    public void steeringMovesWhileHeldAndStopsAtTheLaneBounds() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Player top = (Player) Phone.field(canvas, "gamePlayerTop");
        assertEquals(91, top.getX());
        // Steering moves 5 pixels per tick while held: one tick takes 91 to 96, and thirteen more
        // reach the right bound 161, where the rest of the 20 ticks leave it.
        Phone.press(Phone.RIGHT);
        assertEquals(96, top.getX());
        Phone.ticks(20);
        assertEquals(161, top.getX());
        Phone.release(Phone.RIGHT);
        // The 'f' key steers left: from 161 it reaches the left bound 36 within 30 ticks and stays
        // there after release.
        Phone.press('f');
        Phone.ticks(30);
        assertEquals(36, top.getX());
        Phone.release('f');
        Phone.ticks(2);
        assertEquals(36, top.getX());

        // A press in the right third held for three ticks moves 3 x 5 = 15 pixels, from 36 to 51,
        // and nothing more after release.
        Phone.display().pointerPressed(220, 160);  //right third
        Phone.ticks(3);
        Phone.display().pointerReleased(220, 160);
        Phone.ticks(2);
        assertEquals(51, top.getX());
    }

    @Test
    public void carsEnterInTurnAndFallThenHurdlesPastScore200AndSpawnsSpeedUp() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Car cars[] = (Car[]) Phone.field(canvas, "gameCar");
        Hurdle hurdles[] = (Hurdle[]) Phone.field(canvas, "gameHurdle");
        // Cars enter one at a time, the first at x 45 and the next at x 160, and each tick moves a
        // car down the screen.
        Phone.ticksUntil(() -> cars[0].getSprite().isVisible());
        assertEquals(45, cars[0].getSprite().getX());
        assertFalse(cars[1].getSprite().isVisible());
        int y = cars[0].getSprite().getY();
        Phone.ticks(1);
        assertTrue(cars[0].getSprite().getY() > y);
        Phone.ticksUntil(() -> cars[1].getSprite().isVisible());
        assertEquals(160, cars[1].getSprite().getX());

        int range = ((Integer) Phone.field(canvas, "mTimerRange")).intValue();
        // AIOfGame is called directly, without painting. No hurdle appears while the score is 200
        // or less, and within 80 more updates one does, with the spawn interval mTimerRange
        // shrunk.
        while (MyGameCanvas.score <= 200) {
            canvas.AIOfGame();
            assertFalse(hurdles[0].getSprite().isVisible());
        }
        for (int i = 0; i < 80; i++) {
            canvas.AIOfGame();
        }
        assertTrue(hurdles[0].getSprite().isVisible());
        assertTrue(((Integer) Phone.field(canvas, "mTimerRange")).intValue() < range);
    }

    @Test
    public void scoreRisesEachTickAndLevelsSwapCarsThenRunTheBonus() throws Exception {
        MyGameCanvas canvas = Phone.race();
        double score = MyGameCanvas.score;
        Phone.ticks(1);
        assertEquals(score + 1, MyGameCanvas.score, 0);

        Car before[] = (Car[]) ((Car[]) Phone.field(canvas, "gameCar")).clone();
        // At score 500 the first two cars are replaced by other models, told apart by their image
        // colour, while the third is the same object.
        MyGameCanvas.score = 500;
        Phone.ticks(1);
        Car cars[] = (Car[]) Phone.field(canvas, "gameCar");
        assertEquals(0xA000A0, colour(cars[0]));  //model 4
        assertEquals(0x00A0A0, colour(cars[1]));  //model 5
        assertSame(before[2], cars[2]);

        MyGameCanvas.score = 1000;
        Phone.ticks(1);
        assertFalse(((Boolean) Phone.field(canvas, "gameNextLevelB")).booleanValue());
        // Score 1000 does not start the bonus level, but 2000 does.
        MyGameCanvas.score = 2000;
        Phone.ticks(1);
        assertTrue(((Boolean) Phone.field(canvas, "gameNextLevelB")).booleanValue());
        Player top = (Player) Phone.field(canvas, "gamePlayerTop");
        // A car over the player as the bonus starts causes no game over; the score gains at least
        // 70 in 100 ticks, and the bonus ends within 630 ticks.
        cars[2].getSprite().setPosition(top.getSprite().getX(), top.getSprite().getY());  //on screen as the bonus starts
        cars[2].setVisiblity(true);
        score = MyGameCanvas.score;
        Phone.ticks(100);
        assertTrue(MyGameCanvas.score >= score + 70);
        assertFalse(((Boolean) Phone.field(canvas, "gameoverB")).booleanValue());
        Phone.ticks(530);
        assertFalse(((Boolean) Phone.field(canvas, "gameNextLevelB")).booleanValue());
    }

    /**
     * Reads the top-left pixel of a car's image, with alpha removed.
     */
    static int colour(Car car) throws Exception {
        int argb[] = new int[1];
        ((Image) Phone.field(car, "mRivalImage")).getRGB(argb, 0, 1, 0, 0, 1, 1);
        return argb[0] & 0xFFFFFF;
    }

    @Test
    public void pauseStopsPlayAndFireResumesIt() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Phone.press(Phone.SOFT_LEFT);
        assertTrue(paused(canvas));
        double score = MyGameCanvas.score;
        Phone.ticks(5);
        assertEquals(score, MyGameCanvas.score, 0);
        Phone.press(Phone.FIRE);
        assertFalse(paused(canvas));
        Phone.ticks(5);
        assertTrue(MyGameCanvas.score > score);

        // UP also pauses, and FIRE still resumes after DOWN is pressed in the pause.
        Phone.press(Phone.UP);
        assertTrue(paused(canvas));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertFalse(paused(canvas));

        Phone.tap(10, 310);  //pause button
        assertTrue(paused(canvas));
        Phone.tap(10, 310);
        assertFalse(paused(canvas));

        // Leaving for the menu and coming back finds the race paused.
        Phone.midlet().StartMenuScreen();
        Phone.await(MenuCanvas.class);
        Phone.display().setCurrent(canvas);
        Phone.await(MyGameCanvas.class);
        assertTrue(paused(canvas));
    }

    @Test
    public void musicStartsWithTheRaceAndStarOrTheIconTogglesIt() throws Exception {
        MyGameCanvas canvas = Phone.race();
        assertEquals(javax.microedition.media.Player.STARTED, music(canvas));
        Phone.press('*');
        assertEquals(javax.microedition.media.Player.PREFETCHED, music(canvas));
        Phone.press('*');
        assertEquals(javax.microedition.media.Player.STARTED, music(canvas));
        // The tap on the sound icon toggles the music as '*' does.
        Phone.tap(220, 60);  //sound icon
        assertEquals(javax.microedition.media.Player.PREFETCHED, music(canvas));
    }

    @Test
    public void keysAndTapsThatMeanNothingChangeNothing() throws Exception {
        MyGameCanvas canvas = Phone.race();
        Player top = (Player) Phone.field(canvas, "gamePlayerTop");
        Phone.messages.removeAllElements();
        Phone.press('2');
        Phone.tap(120, 160);
        Phone.ticks(2);
        assertFalse(paused(canvas));
        assertEquals(91, top.getX());
        assertEquals(javax.microedition.media.Player.STARTED, music(canvas));
        // Any requested URL would be shown as a message holding "http".
        assertFalse(Phone.shown("http"));
    }

    @Test
    public void anotherScreenSizeStopsPlayAndIgnoresKeysUntilRestored() throws Exception {
        MyGameCanvas canvas = Phone.race();
        try {
            Phone.resize(320, 240);
            Phone.press(Phone.SOFT_LEFT);
            assertFalse(paused(canvas));
            assertFalse(MyGameCanvas.gameBeginB);
        } finally {
            // The emulator is shared by every test, so the size is restored even when an assertion
            // fails.
            Phone.resize(240, 320);
        }
        Phone.press(Phone.SOFT_LEFT);
        assertTrue(paused(canvas));
    }
}
