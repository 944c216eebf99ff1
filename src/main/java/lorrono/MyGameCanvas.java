/*
 * Runs a driving game on one MIDP canvas, in which the player steers between three lanes, avoids
 * falling cars and hurdles, and collects falling coins. A java.util.Timer runs a GameAnimation
 * task every 50 ms after a 100 ms delay. The paint path does both drawing and game logic: paint
 * clears the screen and calls gameDrawSection, which draws every layer and, only while the state
 * flags allow play, calls AIOfGame and gameUpdate. The flags gameReadyB, gameBeginB, gamePauseB,
 * gameoverB, gameExitB and gameNextLevelB are shared with the key and pointer handlers, which flip
 * them to pause, resume, steer or leave. The constructor loads images and builds sprites.
 * setInitials depends on those and must run before play, because it creates the Random used by
 * AIOfCoin and sets the lane positions.
 */
package lorrono;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import lorrono.resource.Background;
import lorrono.resource.Blast;
import lorrono.resource.Car;
import lorrono.resource.Coin;
import lorrono.resource.GameOver;
import lorrono.resource.Hurdle;
import lorrono.resource.Player;
import lorrono.resource.Sound;

/**
 * One instance holds the whole round state. mGameTimer is a single tick counter that is reused in
 * turn as the ready delay, the spawn and difficulty schedule, and the game-over delay, and it is
 * reset to 0 between these phases.
 */
public class MyGameCanvas extends Canvas {

    Timer timer;

    /**
     * Set to 35 or 50 in the constructor from the screen height. It is the top offset for HUD
     * items and the height of the tap zone for the top ad in pointerReleased.
     */
    public static int AdsHeightDisplacement = 0;
    /**
     * Read only by selectedMenuMinMaxValue. Index 0 decides whether menu index 0 (top ad) is
     * reachable, and index 1 decides whether MaxMenuItem + 1 (bottom ad) is reachable.
     */
    public static boolean isAdOn[] = {true, true}; //To show  top/Bottom_Add
    /**
     * The score is a double and grows in whole steps: +1 for each AIOfCar call, +1 for each bonus
     * tick, +3 for each coin outside the bonus, and +10 on each level step. setInitials starts it
     * at 1, so the HUD shows 0 until the first increment.
     */
    public static double score;  //To show Score of current Game
    /**
     * Reloaded from the "highscore" record on every setScore call, so it follows the stored value
     * rather than only this session.
     */
    public static double MAXscore = 0;  //To show Max Score
    public static boolean gameBeginB;
    public int ScreenH = Constants.CANVAS_HEIGHT, ScreenW = Constants.CANVAS_WIDTH;
    /**
     * Index 0 selects the top ad, 1 selects the game, and MaxMenuItem + 1 (2) selects the bottom
     * ad.
     */
    private int MaxMenuItem = 1, selectedMenu = 1;
    private boolean screenSizeOk = true;
    private Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private Font gameFont;
    static boolean gameExitB;
    static int mPlayerFrameNo;
    //---------------------------------------------------------------------------
    /*------------------Object Declaration Section------------------------------*/
    private Midlet AppMidlet;
    private Background gameBackground;
    private Player gamePlayerTop, gamePlayerBottom;
    private Car gameCar[];
    private Coin gameCoin[];
    private Blast gameBlast;
    private Hurdle gameHurdle[];
    private GameOver gameOver;
    private Sound gameSound;
    private boolean mAnimateCoin[];
    /**
     * mPlayerLife is the coin-fed life value drawn by lifeBarVertical. mTimerRange is the spawn
     * period in ticks for cars (hurdles use mTimerRange + 30). mLevelScoreMin is the next level
     * threshold and doubles on each step, while mLevelScoreMax stays fixed after setInitials.
     */
    private int mCoinPositionX[], mGameTimer, mLevelTimer, mCoinTimer, mNextCarNo, mNextHurdleNo, mNoOfCoin,
            mPlayerLife, mDecLifeRec, mCoinGain, mBGSpeed, mPlayerLastFrame, mBlastCounter, mTimerRange, mCenterPlayerX,
            mCenterCarX, mLeftCarX, mRightCarX, mPlayerTopY, mPlayerBottomY, mLevelScoreMin, mLevelScoreMax;
    private Random mGameRandomVar;
    /**
     * A paint runs AIOfGame and gameUpdate only when gameBeginB is set and the other four flags
     * are all clear.
     */
    private boolean gameoverB, gamePauseB, gameReadyB, gameNextLevelB, mCoinActiveB;
    private Sprite coinGainSprite, soundIconSprite;
    private Image coinGainImage, totalScoreImage, mNextLevelImg, imgReady, imgPause, mSpeedTouchImg, pause;
    private Sprite pauseSprite, mSpeedTouchSpr;
    private int selectedMenuMinValue, selectedMenuMaxValue;
    private Image scoreImage;
    /**
     * The car, coin and hurdle counts fix the array lengths. AIOfCar's switch places car indices 0
     * to 2 and AIOfHurdle's switch places hurdle indices 0 to 1.
     */
    final int NO_OF_CAR = 3, NO_OF_COIN = 6, NO_OF_HURDLE = 2;
    private boolean mLeftB, mRightB;
    private Image soundImage;

    /**
     * The order matters: loadImage must come before createSprite, because the sprites are cut from
     * the loaded images. startTimer comes last, so ticks only begin once every object exists.
     */
    MyGameCanvas(Midlet appMidlet) {
        setFullScreenMode(true);
        //--------------------------------------------------------------------
        //-----------------------Object Creation Section----------------------
        AppMidlet = appMidlet;
        //-------------------------------------------------------------------------------
        if (ScreenH <= 240) {
            // Screens 240 pixels tall or smaller get a 35 pixel ad offset; taller screens get 50.
            AdsHeightDisplacement = 35;
        } else {
            AdsHeightDisplacement = 50;
        }

        if (ScreenH >= 400) {
            gameFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        } else {
            gameFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        }

        gameCoin = new Coin[NO_OF_COIN];
        gameCar = new Car[NO_OF_CAR];
        mAnimateCoin = new boolean[NO_OF_COIN];
        mCoinPositionX = new int[NO_OF_COIN];
        gameHurdle = new Hurdle[NO_OF_HURDLE];

        gameBackground = new Background(this);
        gamePlayerTop = new Player(this);
        gamePlayerBottom = new Player(this);
        for (int i = 0; i < NO_OF_CAR; i++) {
            gameCar[i] = new Car(this, NO_OF_CAR);
        }
        for (int i = 0; i < NO_OF_COIN; i++) {
            gameCoin[i] = new Coin(this);
        }
        for (int i = 0; i < NO_OF_HURDLE; i++) {
            gameHurdle[i] = new Hurdle(this);
        }

        gameBlast = new Blast(this);
        gameOver = new GameOver(this);
        gameSound = new Sound();
        //-------------------------------------------------------------------------------
        selectedMenuMinMaxValue();
        loadImage();
        createSprite();
        startTimer();
    }

    //===================min and max selectable menu index, depending on shown ads ===============================
    void selectedMenuMinMaxValue() {
        if (isAdOn[0]) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }

        // With MaxMenuItem = 1 and the bottom ad on, the maximum is 2, which lets HandleDown reach
        // the bottom-ad slot.
        if (isAdOn[1]) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }

    }
    //------------------------------------------------------------------------------------

    public void setInitials() {
        // Puts the round into the ready state: the ready banner shows and all logic is held until
        // gameDrawSection or a tap clears gameReadyB.
        gameReadyB = true;
        gameBeginB = false;
        gamePauseB = false;
        gameoverB = false;
        gameExitB = false;
        selectedMenu = 1;
        soundIconSprite.setFrame(1);

        mGameRandomVar = new Random();

        gameBackground.setCoordinates();
        mCenterPlayerX = (ScreenW / 2) - (gamePlayerTop.getSprite().getWidth() / 2);
        soundIconSprite.setPosition(ScreenW - soundIconSprite.getWidth() - 5, AdsHeightDisplacement);
        // With ScreenW 240, mLeftCarX = 30 + 15 = 45 and mRightCarX = 240 - 80 = 160. mCenterCarX
        // depends on the player sprite width. The same three values are reused as coin columns and
        // as steering limits.
        mCenterCarX = (ScreenW / 2) - (gamePlayerTop.getSprite().getWidth() / 4);
        mLeftCarX = (ScreenW / 8) + (ScreenW / 16);
        mRightCarX = ScreenW - (ScreenW / 3);

        // Life starts at a quarter of the screen height, for example 80 at height 320.
        // coinCollision adds 1 per coin only while the value is at or below this, so it never
        // exceeds ScreenH / 4 + 1.
        mPlayerLife = ScreenH / 4;
        mDecLifeRec = ScreenH / 20;

        pauseSprite.setFrame(1);
        pauseSprite.setPosition(0, Constants.CANVAS_HEIGHT - pauseSprite.getHeight());
        //------------------Car Creation----------------------------------------
        for (int i = 0; i < NO_OF_CAR; i++) {
            // Cars are rebuilt on each new round, so the car types that drawLevelActivity swaps in
            // (4 and 5) go back to types 1, 2 and 1.
            gameCar[i] = null;
            gameCar[i] = new Car(this, NO_OF_CAR);
            if (i == 0 || i == 2) {
                gameCar[i].load(1);
            } else {
                gameCar[i].load(2);
            }
            gameCar[i].createSprite();
        }
        //---------------------------------------------------------------------
        for (int i = 0; i < NO_OF_CAR; i++) {
            gameCar[i].setVisiblity(false);
            // Starting fall speed is ScreenH / 35, for example 9 at height 320. This is the same
            // value hurdles get below.
            gameCar[i].resetSpeed(ScreenH / 35);
        }
        //---------------------------------------------------------------------
        for (int i = 0; i < NO_OF_COIN; i++) {
            gameCoin[i].getSprite().setVisible(false);
            mAnimateCoin[i] = false;
        }
        //---------------------------------------------------------------------
        for (int i = 0; i < NO_OF_HURDLE; i++) {
            gameHurdle[i].setVisibility(false);
            gameHurdle[i].resetSpeed(ScreenH / 35);
        }
        //---------------------------------------------------------------------
        gameBackground.resetSpeed();

        // Starting at 1 means a fresh coin column waits until mCoinTimer reaches 4 before the
        // first coin is released.
        mCoinTimer = 1;
        mGameTimer = 0;
        // The spawn period scales with height: 320 gives 35 ticks, and any height under 240 gives
        // 20. AIOfGame later lowers it toward a floor of 8.
        if (ScreenH >= 240) {
            mTimerRange = ScreenH / 9;
        } else {
            mTimerRange = 20;
        }
        // The top player sits half its own height above the bottom sprite's top, and both are
        // lifted by half the speed-bar image height so they clear the bar.
        mPlayerTopY = ScreenH - gamePlayerBottom.getSprite().getHeight() - (gamePlayerTop.getSprite().getHeight() / 2) - mSpeedTouchImg.getHeight() / 2;
        mPlayerBottomY = ScreenH - gamePlayerBottom.getSprite().getHeight() - mSpeedTouchImg.getHeight() / 2;
        gamePlayerTop.setPosition(mCenterPlayerX, mPlayerTopY);
        gamePlayerBottom.setPosition(mCenterPlayerX, mPlayerBottomY);
        gameBlast.setVisibility(false);
        // Frame 2 starts the straight-driving cycle of frames 2 and 3 in playerFrameAnimation.
        mPlayerFrameNo = 2;
        mLeftB = false;
        mRightB = false;
        playerFrameAnimation();
        mCoinGain = 0;
        score = 1;
        // The first level step comes just above 500. mLevelScoreMax = 1000 separates the car-swap
        // step, the plain step and the bonus steps in drawLevelActivity.
        mLevelScoreMin = 500;
        mLevelScoreMax = mLevelScoreMin + mLevelScoreMin;

        coinGainSprite.setPosition(0, AdsHeightDisplacement);

        mNextHurdleNo = 0;
        mNextCarNo = 0;

        // Frame 0 of the sound icon means sound on. soundControl, HandleOkKey and gameStateControl
        // all treat frame 1 as muted.
        soundIconSprite.setFrame(0);
    }

    protected void sizeChanged(int w, int h) {
        // Any mismatch between the real canvas size and the fixed constants disables both painting
        // of the game and key handling.
        if ((getWidth() == Constants.CANVAS_WIDTH) && (getHeight() == Constants.CANVAS_HEIGHT)) {
            screenSizeOk = true;

        } else {
            screenSizeOk = false;
        }
    }

    /**
     * The text is at fixed pixel rows (55 to 115), centred on the current width.
     */
    private void showOrientationChange(Graphics g) {
        int W = getWidth();
        int H = getHeight();
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);
    }

    protected void paint(Graphics g) {
        if (!screenSizeOk) {
            // Clearing gameBeginB halts updates. It stays clear after the size comes back until a
            // handler such as HandleOkKey or gameStateControl sets it again.
            gameBeginB = false;
            showOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);

        g.fillRect(0, 0, ScreenW, ScreenH);
        // The clip is the logical screen size, so nothing is drawn outside the fixed canvas
        // dimensions.
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, ScreenW, ScreenH);
        gameDrawSection(g);
    }

    /**
     * Runs on every paint but acts only while gameoverB is set. It ends at the first multiple of
     * 40 that mGameTimer reaches. For example, a counter left at 75 shows the image for ticks 75
     * to 79 and sets gameExitB at 80.
     */
    public void drawGameOver(Graphics g) {
        if (gameoverB) {
            if (mGameTimer % 40 == 0) {
                mGameTimer = 0;
                gameoverB = false;
                // gameExitB makes gameDrawSection draw the exit screen from the next paint, and it
                // also stops the play update.
                gameExitB = true;
            } else {
                if (gameoverB) {
                    g.drawImage(gameOver.getImage(), (getWidth() / 2) - (gameOver.getImage().getWidth() / 2), (ScreenH / 2) - (gameOver.getImage().getHeight() / 2), 0);
                }
                mGameTimer++;
            }

        }
    }

    /**
     * Layers are drawn back to front: background, coin counter, coins, cars and hurdles (skipped
     * during a level step), player, blast, then the speed bar. The HUD and overlays follow, and
     * the logic tick runs after the drawing in the same call.
     */
    public void gameDrawSection(Graphics g) {
        gameBackground.draw(g);
        coinGainSprite.paint(g);
        // A pickup's nextFrame moves the two-frame counter sprite from 1 to 0. That frame is
        // painted once and then set back to 1, which gives a one-paint blink.
        if (coinGainSprite.getFrame() == 0) {
            coinGainSprite.setFrame(1);
        }
        for (int i = 0; i < NO_OF_COIN; i++) {
            gameCoin[i].draw(g);
        }
        if (!gameNextLevelB) {
            for (int i = 0; i < NO_OF_CAR; i++) {
                gameCar[i].draw(g);
            }
//-----------------------------------------------------------------------------
            for (int i = 0; i < NO_OF_HURDLE; i++) {
                gameHurdle[i].draw(g);
            }
        }
//-----------------------------------------------------------------------------
        gamePlayerBottom.draw(g);
//-----------------------------------------------------------------------------
        gameBlast.draw(g);
        mSpeedTouchSpr.paint(g);
//-----------------------------------------------------------------------------
//show game ready game paused
        if (gameReadyB) {
            drawReady(g);
            // mGameTimer is tested before it is incremented, so the banner is shown while the
            // counter goes from 0 to 50, and play starts on the 52nd paint. The reset then gives
            // the spawn schedule a fresh count.
            if (mGameTimer > 50) {
                gameReadyB = false;
                gameBeginB = true;
                gameSound.play(Sound.BG_SOUND);
                mGameTimer = 0;
            }
            mGameTimer++;
        }
        // While paused, the music is stopped on every paint, so a play call made elsewhere during
        // the pause is silenced on the next frame.
        if (gamePauseB) {
            gameSound.stop(Sound.BG_SOUND);
            drawPause(g);
        } else {
            pauseSprite.setFrame(1);
        }

//-----------------------------------------------------------------------------
        g.setFont(gameFont);
        g.setColor(255, 255, 255);
        g.drawString(mCoinGain + "", coinGainImage.getWidth() / 2, AdsHeightDisplacement, Graphics.TOP | Graphics.LEFT);
        if (ScreenH > 320) {
            // A score of 1 is shown as 0, matching the start value that setInitials sets. Screens
            // taller than 320 lift the number by a further ScreenH / 64.
            if (score == 1) {
                g.drawString(((int) (score - 1)) + "", ScreenW / 2, ScreenH - (mSpeedTouchSpr.getHeight() / 2) - ResultFont.getHeight() - (ScreenH / 64), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawString(((int) (score)) + "", ScreenW / 2, ScreenH - (mSpeedTouchSpr.getHeight() / 2) - ResultFont.getHeight() - (ScreenH / 64), Graphics.HCENTER | Graphics.TOP);
            }
        } else {
            if (score == 1) {
                g.drawString(((int) (score - 1)) + "", ScreenW / 2, ScreenH - (mSpeedTouchSpr.getHeight() / 2) - ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawString(((int) (score)) + "", ScreenW / 2, ScreenH - (mSpeedTouchSpr.getHeight() / 2) - ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
            }
        }
        soundIconSprite.paint(g);
//-----------------------------------------------------------------------------
        if (gameBeginB && !gameoverB && !gamePauseB && !gameReadyB && !gameExitB && !gameNextLevelB) {
            AIOfGame();
            gameUpdate();
        }
        drawGameOver(g);
        // Level checks and the bonus sequence are skipped while paused, so mLevelTimer does not
        // advance and the bonus resumes where it stopped.
        if (!gamePauseB) {
            addVarietyInGame();
            drawLevelActivity(g);
        }

        // On the exit screen the score board covers everything and the ads are drawn over it.
        // Otherwise the pause icon is drawn after the ads.
        if (gameExitB) {
            exit(g);
            drawAds(g);
        } else {
            drawAds(g);
            drawGamePause(g);
        }
        drawBack(g);
//------------------------------------------------------------------
    }

    /**
     * The order is crash checks, coin pickups, the fly-off of collected coins, steering, and then
     * the high-score save.
     */
    public void gameUpdate() {
//-----------------------------------------------------------------------------//
        checkCollision();
//-----------------------------------------------------------------------------//
        coinCollision();
        animateCoins();
//-----------------------------------------------------------------------------//
        checkBounds();
        setScore();
    }

    //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
    void setScore() {

        // The record is read on every update. An empty string means no high score yet. A value
        // that fails to parse leaves MAXscore at its previous value.
        String str1 = rms_counter.Get("highscore");
        if (str1.length() == 0) {
            MAXscore = 0;
        } else {
            try {
                // the high score is stored from a double, e.g. "123.0"
                MAXscore = Double.parseDouble(str1);

            } catch (NumberFormatException e) {
            }
        }
        // The best score is rewritten on every update while the current score equals or beats it.
        // For example, a stored "120.0" with a score of 121 becomes "121.0", because Java prints a
        // double with a decimal part.
        if (MAXscore <= score || MAXscore == 0) {
            MAXscore = score;
            rms_counter.Set("highscore", "" + MAXscore);
        }



    }

    //----------------------------------------------------------------------------
    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    //----------------------------------------------------------------------------
    public void drawPause(Graphics g) {
        g.drawImage(imgPause, (ScreenW / 2) - (imgPause.getWidth() / 2), (ScreenH / 2) - (imgPause.getHeight() / 2), 0);
        pauseSprite.setFrame(0);
    }
    //----------------------------------------------------------------------------
    public void drawTotalScore(Graphics g) {
        g.drawImage(totalScoreImage, (ScreenW / 2) - (totalScoreImage.getWidth() / 2), AdsHeightDisplacement, 0);
    }

    //##################################################################################################################################
    public void addVarietyInGame() {
        // A level step fires when the score lands strictly between mLevelScoreMin and
        // mLevelScoreMin + 5, or is an exact multiple of mLevelScoreMin * 40. For example, with
        // the minimum at 500, a score of 503 triggers: the score becomes 513 and the next minimum
        // becomes 1000. The gameNextLevelB guard stops a second trigger until drawLevelActivity
        // clears the flag.
        if (((score > mLevelScoreMin && score < (mLevelScoreMin + 5)) || (score % (mLevelScoreMin * 40)) == 0)
                && !gameNextLevelB) {
            score += 10;
            gameNextLevelB = true;
            mLevelTimer = 1;
            mPlayerFrameNo = 2;
            // The threshold doubles each step, 500, 1000, 2000 and so on, while mLevelScoreMax
            // stays at 1000.
            mLevelScoreMin += mLevelScoreMin;
        }
    }
//----------------------------------------------------------------------

    public void drawLevelActivity(Graphics g) {
        // The branch is chosen by score against mLevelScoreMax (1000). The first step (about 513)
        // swaps cars 0 and 1 for types 4 and 5. The second step (about 1013, which is 2000 or
        // less) only clears the flag. Later steps (for example, 2001 to 2004 plus 10, which is
        // above 2000) run the bonus sequence over many paints.
        try {
            if (gameNextLevelB) {
                g.setColor(255, 255, 255);
                if (score <= mLevelScoreMax) {
                    // Each replacement car starts hidden and copies car 2's current speed, so
                    // difficulty gained through increaseSpeed carries over to the new cars.
                    if (gameCar[0] != null && gameCar[1] != null) {
                        for (int i = 0; i < 2; i++) {
                            gameCar[i] = null;
                            gameCar[i] = new Car(this, NO_OF_CAR);
                            gameCar[i].load(i + 4);
                            gameCar[i].createSprite();
                            gameCar[i].setVisiblity(false);
                            gameCar[i].resetSpeed(gameCar[2].getSpeed());
                        }
                    }
                    gameNextLevelB = false;
                    mLevelTimer = 1;
                    mLevelTimer++;
                } else if (score <= (mLevelScoreMax + mLevelScoreMax)) {
                    gameNextLevelB = false;
                    mLevelTimer = 1;
                    mLevelTimer++;
                } else if (score > (mLevelScoreMax + mLevelScoreMax)) {
                    // Bonus sequence in level ticks: 0 to 29 shows the banner and hides cars and
                    // hurdles. From 30 to 599 play is coin-only, because cars and hurdles are not
                    // drawn and AIOfGame is off while gameNextLevelB is set. From 600 to 629 the
                    // ready banner shows and cars and hurdles are made visible again. At 630 the
                    // sequence ends.
                    if (mLevelTimer < 30) {
                        g.drawImage(mNextLevelImg, (ScreenW / 2) - (mNextLevelImg.getWidth() / 2), (ScreenH / 2) - (mNextLevelImg.getHeight() / 2), 0);
                        g.drawString("BONUS LEVEL ", ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.TOP);
                        for (int i = 0; i < NO_OF_CAR; i++) {
                            gameCar[i].setVisiblity(false);
                        }
                        for (int i = 0; i < NO_OF_HURDLE; i++) {
                            gameHurdle[i].getSprite().setVisible(false);
                        }
                    } else if (mLevelTimer >= 30 && mLevelTimer < 600) {
                        // This path drives the update itself during the coin-only stretch. It
                        // advances mGameTimer here and releases coin columns every 65 ticks
                        // instead of the 150 used in normal play, and the score still grows by 1
                        // per tick.
                        score += 1;
                        mGameTimer++;
                        AIOfCoin(65);
                        repeatAllFrames();
                        gameUpdate();
                    } else if (mLevelTimer >= 600 && mLevelTimer < 630) {
                        g.drawImage(mNextLevelImg, (ScreenW / 2) - (mNextLevelImg.getWidth() / 2), (ScreenH / 2) - (mNextLevelImg.getHeight() / 2), 0);
                        g.drawString("READY FOR GAME ", ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.TOP);
                        for (int i = 0; i < NO_OF_CAR; i++) {
                            gameCar[i].setVisiblity(true);
                        }
                        for (int i = 0; i < NO_OF_HURDLE; i++) {
                            gameHurdle[i].getSprite().setVisible(true);
                        }
                    } else if (mLevelTimer >= 630) {
                        gameNextLevelB = false;
                        mLevelTimer = 1;
                    }
                    // mLevelTimer advances once per paint only on the bonus path. The other two
                    // paths end the step in the same frame.
                    mLevelTimer++;
                }
            }
        } catch (Exception e) {
            // An exception in any branch is printed and the frame goes on, so the level state
            // keeps whatever was set before the throw.
            System.out.println("Next Level Activity Exception  :: " + e);
        }
    }

    //======================================================================================================

    public void AIOfGame() {
        // Difficulty is checked before the increment, at ticks 0, 100 and 200 and at every
        // multiple of 600. Each of these lowers mTimerRange by 1 until it reaches 8, and multiples
        // of 1200 (including 0) also speed up every car. For example, height 320 starts at 35,
        // which becomes 32 after ticks 0, 100 and 200 and 31 at tick 600.
        if (mGameTimer % 600 == 0 || mGameTimer == 100 || mGameTimer == 200) {

            if (mGameTimer % 1200 == 0) {
                for (int i = 0; i < NO_OF_CAR; i++) {
                    gameCar[i].increaseSpeed();
                }
            }
            if (mTimerRange > 8) {
                mTimerRange--;
            }
        }
        mGameTimer++;
        // While the crash blast is showing, nothing spawns or moves, so only the background shake
        // in checkCollision animates.
        if (!gameBlast.getSprite().isVisible()) {
            AIOfCar();
            AIOfHurdle();
            AIOfCoin(150);
        }
        // Frame animation keeps running during the blast, so the player and the background still
        // cycle their frames.
        repeatAllFrames();
    }

    //=====================================================================================================
    public void AIOfCar() {
        try {
            // Every mTimerRange ticks, the next car in turn is placed in its lane: index 0 left, 1
            // right, 2 centre. If that car is still on screen, this slot is skipped and mNextCarNo
            // is kept, so the same car is tried again at the next period.
            if (mGameTimer % mTimerRange == 0) {
                if (gameCar[mNextCarNo].getSprite().isVisible());
                else {
                    switch (mNextCarNo) {
                        case 0:
                            gameCar[mNextCarNo].setPosition(mLeftCarX);
                            break;
                        case 1:
                            gameCar[mNextCarNo].setPosition(mRightCarX);
                            break;
                        case 2:
                            gameCar[mNextCarNo].setPosition(mCenterCarX);
                            break;
                        default:
                            break;
                    }
                    gameCar[mNextCarNo].getSprite().setVisible(true);
                    mNextCarNo++;
                    if (mNextCarNo >= NO_OF_CAR) {
                        mNextCarNo = 0;
                    }
                }
            }
            // The score rises by 1 on every call, whether or not a car spawned, so it also
            // measures time survived.
            score += 1;
            for (int i = 0; i < NO_OF_CAR; i++) {
                if (gameCar[i].getSprite().isVisible()) {
                    gameCar[i].move();
                    // A car is hidden once its bottom edge reaches the screen bottom, which frees
                    // it for the next spawn.
                    if ((gameCar[i].getSprite().getY() + gameCar[i].getSprite().getHeight()) >= ScreenH) {
                        gameCar[i].getSprite().setVisible(false);
                    }
                }
            }
//-----------------------------------------------------------------------------
        } catch (Exception e) {
            System.out.println("Exception AI--Of--Car :: " + e);
        }
    }
//-----------------------------------------------------------------------------

    public void AIOfHurdle() {
        try {
            if (score > 200) {
                // Hurdles start only once score passes 200 and come every mTimerRange + 30 ticks.
                // Spawning is skipped only when both are on screen. Otherwise the hurdle at
                // mNextHurdleNo is placed and shown.
                if (mGameTimer % (mTimerRange + 30) == 0) {
                    if (gameHurdle[0].getSprite().isVisible() && gameHurdle[1].getSprite().isVisible());
                    else {
                        switch (mNextHurdleNo) {
                            case 0:
                                // Hurdle 0 goes ScreenW / 8 + ScreenW / 16 left of the centre
                                // lane. Hurdle 1 goes a quarter screen left of the right lane, for
                                // example 160 - 60 = 100 at width 240.
                                gameHurdle[mNextHurdleNo].setPosition(mCenterCarX - (ScreenW / 8) - (ScreenW / 16));
                                break;
                            case 1:
                                gameHurdle[mNextHurdleNo].setPosition(mRightCarX - (ScreenW / 4));
                                break;
                            default:
                                break;
                        }
                        gameHurdle[mNextHurdleNo].getSprite().setVisible(true);
                        mNextHurdleNo++;
                        if (mNextHurdleNo >= NO_OF_HURDLE) {
                            mNextHurdleNo = 0;
                        }
                    }
                }
            }
            // Visible hurdles keep moving and are hidden at the bottom even while the score is 200
            // or below, where spawning is off.
            for (int i = 0; i < NO_OF_HURDLE; i++) {
                if (gameHurdle[i].getSprite().isVisible()) {
                    gameHurdle[i].move();
                    if ((gameHurdle[i].getSprite().getY() + gameHurdle[i].getSprite().getHeight()) >= ScreenH) {
                        gameHurdle[i].getSprite().setVisible(false);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception AI--Of--Hurdle :: " + e);
        }
    }

    //-----------------------------------------------------------------------------
    //-------------------------Coin Algorithm--------------------------------------
    public void AIOfCoin(int generationSpeed) {
        try {
            // At each multiple of generationSpeed, one random lane is chosen and all six coin
            // slots get that column's X. The right-lane column is shifted ScreenW / 23 further
            // right, and animateCoins uses these exact X values to tell the columns apart.
            if (mGameTimer % generationSpeed == 0) {
                mCoinActiveB = true;
                int random = mGameRandomVar.nextInt(NO_OF_CAR);
                switch (random) {
                    case 0:
                        for (int i = 0; i < NO_OF_COIN; i++) {
                            mCoinPositionX[i] = mLeftCarX;
                        }
                        break;
                    case 1:
                        for (int i = 0; i < NO_OF_COIN; i++) {
                            mCoinPositionX[i] = mCenterCarX;
                        }
                        break;
                    case 2:
                        for (int i = 0; i < NO_OF_COIN; i++) {
                            mCoinPositionX[i] = mRightCarX + (ScreenW / 23);
                        }
                        break;
                    default:
                        break;
                }
            }
            if (mCoinActiveB) {
                // While a column is active, one coin is released at y 0 on every fourth mCoinTimer
                // count.
                if (mCoinTimer % 4 == 0) {
                    // Once all six slots have been used, the index and mCoinTimer return to 0 and
                    // the column is marked finished.
                    if (mNoOfCoin >= NO_OF_COIN) {
                        mNoOfCoin = 0;
                        mCoinTimer = 0;
                        mCoinActiveB = false;
                    }
                    // A coin still on screen blocks release, and the index waits on it until it
                    // has gone.
                    if (gameCoin[mNoOfCoin].getSprite().isVisible());
                    else {
                        gameCoin[mNoOfCoin].setVisibility(true);
                        gameCoin[mNoOfCoin].setPosition(mCoinPositionX[mNoOfCoin], 0);
                        mNoOfCoin++;
                    }
                }

                mCoinTimer++;
            }
            for (int i = 0; i < NO_OF_COIN; i++) {
                if (gameCoin[i].getSprite().isVisible()) {
                    if (gameCoin[i].getSprite().getY() < getHeight()) {
                        // Coins fall ScreenH / 40 per tick (8 at height 320) until their top
                        // reaches the canvas height, and then they are hidden.
                        gameCoin[i].move(0, ScreenH / 40);
                    } else {
                        gameCoin[i].setVisibility(false);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in AI--of--Coin :: " + e);
        }
    }

//-----------------------------------------------------------------------------

    public void repeatAllFrames() {
        // The player and any visible coins and cars advance a frame every second tick. The
        // background advances every sixth tick.
        if (mGameTimer % 2 == 0) {
            playerFrameAnimation();
            for (int i = 0; i < NO_OF_COIN; i++) {
                if (gameCoin[i].getSprite().isVisible()) {
                    gameCoin[i].repeat();
                }
            }
            for (int i = 0; i < NO_OF_CAR; i++) {
                if (gameCar[i].getSprite().isVisible()) {
                    gameCar[i].repeat();
                }
            }
        }
        if (mGameTimer % 6 == 0) {
            gameBackground.repeat();
        }
    }

//-----------------------------------------------------------------------------
    public void lifeBarVertical(Graphics g) {
        g.setColor(255, 255, 0);
        // The yellow fill is mPlayerLife * 2 tall inside a red frame ScreenH / 2 tall. At the
        // start value of ScreenH / 4, the fill exactly matches the frame.
        g.fillRect((ScreenW / 16) - (ScreenW / 48), ScreenH / 4, ScreenW / 48, mPlayerLife * 2);
        g.setColor(255, 0, 0);
        g.drawRect((ScreenW / 16) - (ScreenW / 48), ScreenH / 4, ScreenW / 48, ScreenH / 2);
        g.setColor(0, 0, 0);
    }

    //#############################################################################
    public void checkCollision() {
        // mBlastCounter is incremented before the tests, so the sequence runs through counts 1 to
        // 12. Counts 1 to 3 shake the background up and down by ScreenH / 40, counts 4 to 11 rock
        // it sideways by 2, and count 12 ends the round.
        if (gameBlast.getSprite().isVisible()) {
            mBlastCounter++;
            if (mBlastCounter == 0 || mBlastCounter == 2) {
                gameBackground.setSpeed(-ScreenH / 40, -4);
            } else if (mBlastCounter == 1 || mBlastCounter == 3) {
                gameBackground.setSpeed(ScreenH / 40, 4);
            } else if (mBlastCounter == 4 || mBlastCounter == 5) {
                gameBackground.setSpeed(-2, 0);
            } else if (mBlastCounter == 6 || mBlastCounter == 7) {
                gameBackground.setSpeed(-2, 0);
            } else if (mBlastCounter == 8 || mBlastCounter == 9) {
                gameBackground.setSpeed(2, 0);
            } else if (mBlastCounter == 10 || mBlastCounter == 11) {
                gameBackground.setSpeed(2, 0);
            } else if (mBlastCounter == 12) {
                gameBlast.getSprite().setVisible(false);
                mBlastCounter = 0;
                // The background speed saved at impact is restored, and the frame saved at impact
                // is restored, before game over is raised.
                gameBackground.setSpeed(mBGSpeed, -10);
                mPlayerFrameNo = mPlayerLastFrame;
                gameoverB = true;
                gameBeginB = false;

                // This is reached once per crash, because count 12 also hides the blast and resets
                // the counter.
                AppMidlet.checkRateMe();
            }
        }
        for (int i = 0; i < NO_OF_CAR; i++) {
            if (gameCar[i].getSprite().isVisible()) {
                // Collision uses pixel-level testing against the top player sprite. The blast
                // visibility check means only the first hit starts a sequence, and later overlaps
                // during the blast are ignored.
                if (gameCar[i].getSprite().collidesWith(gamePlayerTop.getSprite(), true)) {
                    if (gameBlast.getSprite().isVisible());
                    else {
                        gameBlast.setVisibility(true);
                        gameBlast.setPosition(gamePlayerTop.getSprite().getX(), gamePlayerTop.getSprite().getY());
                        mBGSpeed = gameBackground.getSpeed();
                        mPlayerLastFrame = mPlayerFrameNo;
                        stopMusic();
                    }
                }
            }
        }
        //----------------------------------------------------------------------
        for (int i = 0; i < NO_OF_HURDLE; i++) {
            if (gameHurdle[i].getSprite().isVisible()) {
                if (gameHurdle[i].getSprite().collidesWith(gamePlayerTop.getSprite(), true)) {
                    if (gameBlast.getSprite().isVisible());
                    else {
                        gameBlast.setVisibility(true);
                        // A hurdle crash places the blast at the hurdle, whereas a car crash
                        // places it at the player.
                        gameBlast.setPosition(gameHurdle[i].getSprite().getX(), gameHurdle[i].getSprite().getY());
                        mBGSpeed = gameBackground.getSpeed();
                        mPlayerLastFrame = mPlayerFrameNo;
                        stopMusic();
                    }
                }
            }
        }
    }

    public void setFrameNo(int no) {
        mPlayerFrameNo = no;
    }
    //#############################################################################

    public void movePlayer(int dirValue) {
        // Steering stops once the player X reaches mRightCarX on the right, or falls to mLeftCarX
        // - ScreenW / 32 on the left. For example, at width 240 the player moves between 38 and
        // 160. Both player sprites move together.
        switch (dirValue) {
            case 0:
                //-----------------------------RIGHT MOVE------------------------
                if (gamePlayerTop.getX() < mRightCarX) {
                    gamePlayerTop.move(1);
                    gamePlayerBottom.move(1);
                }
                break;
            case 1:
                //-----------------------------LEFT MOVE-------------------------
                if (gamePlayerTop.getX() > mLeftCarX - (ScreenW / 32)) {
                    gamePlayerTop.move(-1);
                    gamePlayerBottom.move(-1);
                }

                break;
        }
    }

    //#############################################################################
    public void coinCollision() {
        try {
            // Each visible coin that is not already flying off is tested against the top player.
            // mAnimateCoin marks a collected coin, so it cannot be counted again while it flies to
            // the counter.
            for (int i = 0; i < NO_OF_COIN; i++) {
                if (gameCoin[i] != null && gamePlayerTop != null) {
                    if (gameCoin[i].getSprite().isVisible()) {
                        if (!mAnimateCoin[i]) {
                            if (gameCoin[i].getSprite().collidesWith(gamePlayerTop.getSprite(), true)) {
                                mAnimateCoin[i] = true;
                                mCoinGain++;
                                if (!gameNextLevelB) {
                                    // Coins give no score during a level step, where the bonus
                                    // path already adds 1 per tick.
                                    score += 3;
                                }
                                if (mPlayerLife <= ScreenH / 4) {
                                    mPlayerLife++;
                                }
                                if (coinGainSprite != null) {
                                    coinGainSprite.nextFrame();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("Exception in Coin-Collision " + e);
        }
    }

    /**
     * A collected coin flies up toward the counter in the top left. The horizontal step is chosen
     * by matching its slot's column X to a lane. At 240 by 320, left-lane coins step -2,
     * centre-lane coins -13 and right-lane coins -24 per tick, and all rise 32.
     */
    public void animateCoins() {
        for (int i = 0; i < NO_OF_COIN; i++) {
            if (mAnimateCoin[i]) {
                if (mCoinPositionX[i] == mLeftCarX) {
                    coinMoving(-ScreenW / 120, -ScreenH / 10, i);
                } else if (mCoinPositionX[i] == mCenterCarX) {
                    coinMoving(-ScreenW / 18, -ScreenH / 10, i);
                } else if (mCoinPositionX[i] == mRightCarX + (ScreenW / 23)) {
                    coinMoving(-ScreenW / 10, -ScreenH / 10, i);

                }
            }
        }

    }

    public void coinMoving(int dirX, int dirY, int coinNo) {
        gameCoin[coinNo].move(dirX, dirY);
        // A flying coin is hidden, and its slot freed, once its top reaches the ad offset.
        if (gameCoin[coinNo].getSprite().getY() <= AdsHeightDisplacement) {
            gameCoin[coinNo].getSprite().setVisible(false);
            mAnimateCoin[coinNo] = false;
        }
    }
    //#############################################################################

    public void checkBounds() {
        // Left takes priority when both latches are set. Frame 4 starts the left-turn cycle and
        // frame 0 starts the right-turn cycle.
        if (mLeftB) {
            movePlayer(1);
            setFrameNo(4);
        } else if (mRightB) {
            movePlayer(0);
            setFrameNo(0);
        }
    }

    //#############################################################################
    public void playerFrameAnimation() {
        // The current frame is applied first and the next one is computed afterward. Because the
        // first test accepts any value below 4, frames 0 to 3 all step through 0→1→2→3→2→3, and
        // frames 4 and 5 alternate. Holding right keeps showing 0, because checkBounds sets it
        // again each update.
        gamePlayerTop.getSprite().setFrame(mPlayerFrameNo);
        gamePlayerBottom.getSprite().setFrame(mPlayerFrameNo);
        if (mPlayerFrameNo == 2 || mPlayerFrameNo < 4) {
            if (mPlayerFrameNo < 3) {
                mPlayerFrameNo++;
            } else {
                mPlayerFrameNo = 2;
            }
        } else if (mPlayerFrameNo == 4 || mPlayerFrameNo < 6) {
            if (mPlayerFrameNo < 5) {
                mPlayerFrameNo++;
            } else {
                mPlayerFrameNo = 4;
            }
        } else if (mPlayerFrameNo == 0 || mPlayerFrameNo < 2) {
            if (mPlayerFrameNo < 1) {
                mPlayerFrameNo++;
            } else {
                mPlayerFrameNo = 0;
            }

        }
    }

    //#############################################################################
    public void loadImage() {
        try {
            // Two-frame strips are scaled to twice a single frame's width. For example, width 240
            // gives a 60 pixel strip (30 per frame) that is 30 pixels tall at height 320.
            coinGainImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/coinblink.png"), 2 * (int) (ScreenW * 0.125), (int) (ScreenH * 0.09375));
            totalScoreImage = Image.createImage("/res/items/score/score.png");
            mNextLevelImg = Image.createImage("/res/items/score/speedboost.png");
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (ScreenW * 0.6666666666666666), (int) (ScreenH * 0.2));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), ScreenW, ScreenH);
            soundImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/sound.png"), 2 * (int) (ScreenW * 0.125), (int) (ScreenH * 0.09375));
            pause = LoadingCanvas.scaleImage(Image.createImage("/res/pause.png"), 2 * (int) (ScreenW * 0.125), (int) (ScreenH * 0.09375));
            scoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/score.png"), ScreenW, ScreenH - 30);
            //-----------------------------------------------------------------------------
            mSpeedTouchImg = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/speed.png"), ScreenW, (int) (ScreenH * 0.11875));
        } catch (Exception ex) {
            // A failed image load skips the rest of this try block, but the object loads below
            // still run.
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }
        gameBackground.load();
        gamePlayerTop.load(1);
        gamePlayerBottom.load(2);
        for (int i = 0; i < NO_OF_COIN; i++) {
            gameCoin[i].load();
        }
        for (int i = 0; i < NO_OF_HURDLE; i++) {
            gameHurdle[i].load(1);
        }
        gameBlast.load();
        gameOver.load();
    }

    //#############################################################################
    public void createSprite() {
        gameBackground.createSprite();
        gamePlayerTop.createSprite(1);
        gamePlayerBottom.createSprite(2);
        for (int i = 0; i < NO_OF_COIN; i++) {
            gameCoin[i].createSprite();
        }
        for (int i = 0; i < NO_OF_HURDLE; i++) {
            gameHurdle[i].createSprite();
        }
        // The sound, pause and coin-counter images are each cut into two frames of half their
        // width, and the frame index carries the toggle state.
        soundIconSprite = new Sprite(soundImage, soundImage.getWidth() / 2, soundImage.getHeight());
        pauseSprite = new Sprite(pause, pause.getWidth() / 2, pause.getHeight());
        //--------------------------------------------------------------------------
        gameBlast.createSprite();
        //--------------------------------------------------------------------------
        coinGainSprite = new Sprite(coinGainImage, coinGainImage.getWidth() / 2, coinGainImage.getHeight());
        coinGainSprite.setFrame(1);
        //---------------------------------------------------------------------------
        mSpeedTouchSpr = new Sprite(mSpeedTouchImg);
        // The speed bar sits centred along the bottom edge.
        mSpeedTouchSpr.setPosition((ScreenW - mSpeedTouchImg.getWidth()) / 2, ScreenH - mSpeedTouchImg.getHeight());
    }

    //***************************************************************************************
    public void keyPressedMenu(int keyCode) {
        // Any up or down press pauses the game. Steering only latches mLeftB or mRightB;
        // checkBounds moves the car on each update until release.
        switch (keyCode) {
            case -2: {
                if (!gamePauseB) {
                    gamePauseB = true;
                }
                HandleDown();
                break;
            }
            case -1: {
                if (!gamePauseB) {
                    gamePauseB = true;
                }
                HandleUp();
                break;
            }
            case -5: {
                HandleOkKey();
                break;
            }
            case -7: {
                // Leaves to the menu and silences the music. A later release of this key also
                // calls StartMenuScreen if gameBeginB or gamePauseB is still set.
                AppMidlet.StartMenuScreen();
                stopMusic();
                break;
            }

            case Canvas.KEY_STAR: {
                soundControl();
                break;
            }
            case -6: {
                gameStateControl();
                break;
            }
            case -3:
            case Canvas.KEY_NUM4:
            case 102: {
                // Steering presses are ignored during game over, pause and the ready banner, so a
                // latch cannot build up before play starts.
                if (!gameoverB && !gamePauseB && !gameReadyB) {
                    mLeftB = true;
                }
                break;
            }
            case 104:
            case Canvas.KEY_NUM6:
            case -4: {
                if (!gameoverB && !gamePauseB && !gameReadyB) {
                    mRightB = true;
                }
                break;
            }
        }
    }

    protected void keyPressed(int keyCode) {
        // While the size is wrong, key presses are dropped entirely. Otherwise every press
        // triggers a repaint so the change shows at once.
        if (screenSizeOk) {
            keyPressedMenu(keyCode);
            repaint();
        }
    }

    //*******************************************************************************
    public void keyReleasedMenu(int key) {
        switch (key) {

            case Canvas.KEY_NUM4:
            case -3:
            case 102:
                // Letting go of a steering key sets frame 1, which playerFrameAnimation then
                // carries into the 2 and 3 straight cycle.
                if (!gameReadyB && !gameoverB) {
                    mLeftB = false;
                    setFrameNo(1);
                }
                break;
            case Canvas.KEY_NUM6:
            case -4:
            case 104:
                if (!gameReadyB && !gameoverB) {
                    mRightB = false;
                    setFrameNo(1);
                }
                break;
            case -7: {
                gameBeginB = false;
                AppMidlet.StartMenuScreen();
                break;
            }

        }
    }

    protected void keyReleased(int keyCode) {
        if (screenSizeOk) {
            // Releases count only while gameBeginB or gamePauseB is set, so a steering key let go
            // during a pause no longer steers after the resume.
            if (gameBeginB || gamePauseB) {
                keyReleasedMenu(keyCode);
            }
        }
    }

    public void HandleUp() {
        // Moving off index 1 stops gameplay, and going below the minimum wraps to the maximum.
        // keyPressedMenu has already paused before calling this.
        selectedMenu--;
        // The start check uses the value before wrapping. For example, from 0 with a minimum of 0
        // and a maximum of 2, the index becomes -1, which clears gameBeginB, and then wraps to 2.
        if (selectedMenu == MaxMenuItem);
        else {
            gameBeginB = false;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }

        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }

        if (selectedMenu == 1) //for game start activity
        {
            if (!gamePauseB) {
                gamePauseB = true;
            }            //game_pause section
        }
    }

    public void HandleDown() {
        // From 1 the index goes to 2 (bottom ad) and clears gameBeginB. From 2 it goes to 3, which
        // wraps to the minimum. When the top ad is off, that wrap lands on 1 with gameBeginB
        // already cleared, and the block below pauses unless the ready banner is up.
        selectedMenu++;
        if (selectedMenu == MaxMenuItem);
        else {
            gameBeginB = false;
        }

        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }

        if (selectedMenu == 1) //for game start activity
        {
            if (!gamePauseB && !gameReadyB) {
                gamePauseB = true; //game_pause section
            }
        }

    }

    /**
     * Index 0 opens the top ad and MaxMenuItem + 1 opens the bottom ad. Any other index resumes
     * play, and music follows the sound icon, where frame 1 means muted.
     */
    public void HandleOkKey() {
        if (selectedMenu == 0) {
            openTopURL();

        } else if (selectedMenu == (MaxMenuItem + 1)) {
            openBottomURL();
        } else {
            if (gamePauseB) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            gameBeginB = true;
            if (soundIconSprite.getFrame() == 1) {
                gameSound.stop(Sound.BG_SOUND);
            } else {
                gameSound.play(Sound.BG_SOUND);
            }
        }
    }

    public void drawBack(Graphics g) {
        // The back button is anchored to the bottom-right corner, and pointerPressed tests the
        // same rectangle.
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void drawGamePause(Graphics g) {
        pauseSprite.paint(g);
    }

    public void exit(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(scoreImage, (ScreenW / 2) - (scoreImage.getWidth() / 2), (ScreenH / 2) - (scoreImage.getHeight() / 2), 0);
        g.setFont(ResultFont);

        // The numbers are placed by ratio to a 240 by 320 layout: x = 162/240 of the width, y =
        // 117/320 for the best score and 173/320 for this run. For example, width 360 gives x =
        // 243.
        g.drawString(MAXscore + "", 162 * ScreenW / 240, 117 * ScreenH / 320, Graphics.HCENTER | Graphics.TOP);
        g.drawString(score + "", 162 * ScreenW / 240, 173 * ScreenH / 320, Graphics.HCENTER | Graphics.TOP);
    }

    //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
    //-----------------------------method to draw add on up and bottom----------------------------------
    private void drawAds(Graphics g) {
        try {

            // A green bar at y 35 marks the top ad as selected.
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, 35, ScreenW, 2);
            }

            // The bottom ad and its selection bar appear only on the exit screen. The top ad is
            // drawn in every state.
            if (gameExitB) {

                if (selectedMenu == (MaxMenuItem + 1)) {
                    g.setColor(0, 255, 0);
                    g.fillRect(0, ScreenH - 2 - 35, ScreenW, 2);
                }


                g.drawImage(MenuCanvas.bottomAdImg, ScreenW / 2, ScreenH - 35, Graphics.HCENTER | Graphics.TOP);

            }

            g.drawImage(MenuCanvas.topAdImg, ScreenW / 2, 35, Graphics.HCENTER | Graphics.BOTTOM);

        } catch (Exception e) {
            System.out.println("Exception drawAds with GameCanvas : " + e);
        }

    }

    //-----------------------------------------------------------------------------------------------------------
    public void startTimer() {
        // The null check means repeated calls keep a single timer.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new GameAnimation(this), 100, 50);
        }

    }

    public void stopMusic() {
        gameSound.stop(Sound.BG_SOUND);
    }

    protected void pointerPressed(int x, int y) {
        // Taps are split into zones. The bottom-right back button leaves to the menu. The left or
        // right third of the screen, between the sound icon's lower edge (plus 50) and 50 above
        // the bottom, latches steering. The middle third does nothing on press.
        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
            gameSound.stop(Sound.BG_SOUND);
        } else if (x < ScreenW / 3 && y > 50 + soundIconSprite.getHeight() && y < ScreenH - 50) {
            mLeftB = true;
        } else if (x > 2 * ScreenW / 3 && y > 50 + soundIconSprite.getHeight() && y < ScreenH - 50) {
            mRightB = true;
        }
    }

    protected void pointerReleased(int x, int y) {
        if (screenSizeOk) {
            // Any release clears both steering latches, wherever the finger was pressed.
            mLeftB = false;
            mRightB = false;
            setFrameNo(1);
            // Only the first matching zone acts. During the ready banner, a tap after 12 ticks
            // starts play early. Next come the sound icon, the pause icon, the bottom ad (only on
            // the exit screen) and the top ad strip.
            if (gameReadyB && mGameTimer > 12 && x > 0 && x < ScreenW) {
                gameReadyB = false;
                gameBeginB = true;
                gameSound.play(Sound.BG_SOUND);
            } else if (x >= soundIconSprite.getX() && y >= 50 - AdsHeightDisplacement && y <= (soundIconSprite.getY() + soundIconSprite.getHeight())) {
                soundControl();
            } else if (x < pauseSprite.getWidth() + 5 && y > ScreenH - pauseSprite.getHeight()) {
                gameStateControl();
            } else if (gameExitB && y >= ScreenH - AdsHeightDisplacement) {

                selectedMenu = MaxMenuItem + 1;
                HandleOkKey();

            } else if (y < AdsHeightDisplacement) {
                selectedMenu = 0;
                HandleOkKey();
            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    public void soundControl() {
        // The two-frame sprite toggles between frame 0 (sound on) and frame 1 (muted), and
        // playback follows the new frame.
        soundIconSprite.nextFrame();
        if (soundIconSprite.getFrame() == 1) {
            gameSound.stop(Sound.BG_SOUND);

        } else {

            gameSound.play(Sound.BG_SOUND);
        }
    }

    public void gameStateControl() {
        // The pause icon's frame is the pause state: frame 1 means running and a press pauses,
        // frame 0 means paused and a press resumes. On resume, music restarts only if the sound
        // icon is in frame 0.
        if (pauseSprite.getFrame() == 1) {
            pauseSprite.setFrame(0);
            stopMusic();
            gamePauseB = true;
            gameBeginB = false;
        } else if (pauseSprite.getFrame() == 0) {
            pauseSprite.setFrame(1);
            if (soundIconSprite.getFrame() == 0) {
                gameSound.play(Sound.BG_SOUND);
            }
            gamePauseB = false;
            gameBeginB = true;
            selectedMenu = 1;
        }
    }

    protected void hideNotify() {
        // Only gamePauseB is set here and gameBeginB is left as it was, so showNotify's check
        // still sees the state from before the canvas was hidden.
        gamePauseB = true;
        stopMusic();
    }

    protected void showNotify() {
        if (gameBeginB) {
            gameSound.play(Sound.BG_SOUND);
        }
    }

    void openBottomURL() {
        // Play is paused and updates are stopped before handing off to the platform. Any exception
        // from platformRequest is ignored.
        gamePauseB = true;
        gameBeginB = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.bottomAdURL);
        } catch (Exception ee) {
        }
    }

    void openTopURL() {
        // This mirrors openBottomURL for the top ad: play is paused first, and a failed request is
        // ignored.
        gamePauseB = true;
        gameBeginB = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.topAdURL);
        } catch (Exception ee) {
        }

    }
}
/****************************************************
 *                                                  *
 *  This file keeps track of game mechanics         *
 *  such as ads, sound, level control etc.          *
 *                                                  *
 ***************************************************/
