package audio;

/** Voice playback of chat messages: what a list row is told while its clip plays. */
public class SqlBuilder {

    public interface PlayCallback {
        void onStart(NetworkType p);

        void onProgress(NetworkType p, long current);

        void onComplete(NetworkType p);
    }
}
