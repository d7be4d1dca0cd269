/*
 * Pass-through cipher stage whose transform returns the same input array, neither changed nor
 * copied.
 */
package app.location;

/**
 * 原始字节,不做任何编码
 */
public final class IdentityCodec extends CipherStage {
    @Override
    public final byte[] transform(byte[] input) {
        return input;
    }
}
