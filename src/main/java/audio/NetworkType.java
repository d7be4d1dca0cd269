package audio;

/** A voice clip being played: its length in milliseconds. */
public interface NetworkType {
    long getDuration();
}
