package lorrono;

/**
 * The one screen size the game is laid out for; MyGameCanvas refuses any other.
 */
public class Constants {

    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
