package app.install;

/**
 * The signing block of an APK (null when it has none) with its end record.
 */
public class ApkSigningBlockInfo {
    public final SigningBlock signingBlock;
    public final ZipEndRecord endRecord;

    public ApkSigningBlockInfo(ZipEndRecord endRecord) {
        this(null, endRecord);
    }

    public ApkSigningBlockInfo(SigningBlock signingBlock, ZipEndRecord endRecord) {
        this.signingBlock = signingBlock;
        this.endRecord = endRecord;
    }

    public SigningBlock getSigningBlock() {
        return signingBlock;
    }

    public ZipEndRecord getEndRecord() {
        return endRecord;
    }

    /**
     * The payload goes into the signing block when there is one, otherwise into the zip comment.
     */
    public void write(byte[] payload) {
        if (signingBlock != null) {
            signingBlock.setPayload(payload);
        } else {
            endRecord.comment = payload;
        }
    }

    public byte[] read() {
        if (signingBlock != null) {
            return signingBlock.getPayload();
        }
        return endRecord.comment;
    }
}
