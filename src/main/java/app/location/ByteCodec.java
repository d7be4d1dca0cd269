package app.location;

/**
 * A byte transform stage that can wrap another stage.
 */
public abstract class ByteCodec extends CipherStage {
    public ByteCodec() {
    }

    public ByteCodec(CipherStage next) {
        super(next);
    }
}
