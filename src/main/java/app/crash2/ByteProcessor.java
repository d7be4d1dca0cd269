/*
 * Declares one transform that takes a byte array and returns a byte array.
 */
package app.crash2;

public interface ByteProcessor {
    byte[] process(byte[] data);
}
