package app.util;

/** Class-level control of the app's shared voice player (app.player.AudioPlayer2). */
public class AudioPlayer2 {

    public static void release() {
        app.player.AudioPlayer2.getInstance().release();
    }
}
