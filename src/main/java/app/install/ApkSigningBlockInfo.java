package app.install;

/**
 * The signing block of an APK (null when it has none) with its end record.
 */
public class ApkSigningBlockInfo {
    public final SigningBlock stream;
    public final ZipEndRecord memory;

    public ApkSigningBlockInfo(ZipEndRecord memory) {
        this(null, memory);
    }

    public ApkSigningBlockInfo(SigningBlock stream, ZipEndRecord memory) {
        this.stream = stream;
        this.memory = memory;
    }

    public SigningBlock getStream() {
        return stream;
    }

    public ZipEndRecord getMemory() {
        return memory;
    }

    /**
     * The payload goes into the signing block when there is one, otherwise into the zip comment.
     */
    public void write(byte[] payload) {
        if (stream != null) {
            stream.setPayload(payload);
        } else {
            memory.comment = payload;
        }
    }

    public byte[] read() {
        if (stream != null) {
            return stream.getPayload();
        }
        return memory.comment;
    }
}
