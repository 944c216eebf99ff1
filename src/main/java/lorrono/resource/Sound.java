/*
 * Plays looping background MIDI music while the sound setting is the string "true". One player is
 * built in the constructor and readied ahead of time. play and stop then start or pause it, and
 * both ignore every sound code other than BG_SOUND.
 */
package lorrono.resource;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

import lorrono.Midlet;

public class Sound {

    //Integer value to indicate different sounds
    public static final int BG_SOUND = 1;
    /**
     * No branch in play or stop handles this value, so passing it does nothing.
     */
    public static final int MENU_SOUND = 2;
    private javax.microedition.media.Player gameBGSound;

    public Sound() {
        // The media player is created only if sound is on when this object is built. play and stop
        // recheck the flag each call, and do nothing without a player.
        if (Midlet.isSoundOn.equals("true")) {
            loadSound();
        }
    }

    public void play(int sound) {
        if (Midlet.isSoundOn.equals("true") && gameBGSound != null) {
            switch (sound) {
                case BG_SOUND:
                    playMusic();
                    break;
            }
        }
    }

    public void stop(int sound) {
        if (Midlet.isSoundOn.equals("true") && gameBGSound != null) {
            switch (sound) {
                case BG_SOUND:
                    stopMusic();
                    break;
            }
        }
    }

    private void loadSound() {

        try {
            // Any failure here leaves gameBGSound null, which the check below and the guards in
            // play and stop rely on.
            gameBGSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/bikeStuntBG.mid"), "audio/midi");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        if (gameBGSound == null) {
            return;
        }

        // -1 makes the player loop without end.
        gameBGSound.setLoopCount(-1);

        try {
            // realize then prefetch move the player through its states before start, so the first
            // start has less to do. A failure in either is printed, and the next step still runs.
            gameBGSound.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

        try {
            gameBGSound.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void playMusic() {
        try {
            gameBGSound.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stopMusic() {
        try {
            gameBGSound.stop();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
}
