package lorrono;

import java.util.TimerTask;

/**
 * Scheduled by MyGameCanvas.startTimer. The game advances in paint, so each run only repaints.
 */
public class GameAnimation extends TimerTask {

    MyGameCanvas GC;

    public GameAnimation(MyGameCanvas GC) {
        this.GC = GC;
    }

    public void run() {
        GC.repaint();
    }
}
