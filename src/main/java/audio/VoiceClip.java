package audio;

/** A voice clip being played: its length in milliseconds. */
public interface VoiceClip {
    long getDuration();
}
