// Stand-in for dkplayer player-exo (xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory): that module is not served.
// It hands out the served dkplayer-java platform player (AndroidMediaPlayer) instead of an ExoPlayer-backed one.
package xyz.doikki.videoplayer.exo;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {
    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
