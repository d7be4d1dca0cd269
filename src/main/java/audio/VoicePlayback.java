package audio;

/** Voice playback of chat messages: what a list row is told while its clip plays. */
public class VoicePlayback {

    public interface PlayCallback {
        void onStart(VoiceClip p);

        void onProgress(VoiceClip p, long current);

        void onComplete(VoiceClip p);
    }
}
