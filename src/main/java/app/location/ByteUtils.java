/*
 * Static helpers that render bytes as lowercase two-digit hex with an optional separator, and pack
 * the low 48 bits of a long into six big-endian bytes.
 */
package app.location;

/**
 * 字节数组的工具类
 */
public final class ByteUtils {

    /**
     * 字节数组转16进制字符串
     *
     * @param byteArray 字节数组
     * @param delimiter 字节之间的分隔符
     * @return 16进制字符串，数组为空时返回null
     */
    public static String bytesToHex(byte[] byteArray, String delimiter) {
        StringBuilder temp = new StringBuilder();
        if (byteArray != null && byteArray.length > 0) {
            for (int i = 0; i < byteArray.length; i++) {
                // Masking with 0xFF stops sign extension, so byte -1 gives "ff" rather than
                // "ffffffff".
                String myHexString = Integer.toHexString(byteArray[i] & 0xFF);
                if (myHexString.length() < 2) {
                    temp.append("0");
                }
                temp.append(myHexString);
                // The separator goes only between bytes; delimiter must be non-null whenever the
                // array is non-empty.
                if (delimiter.length() > 0 && i < byteArray.length - 1) {
                    temp.append(delimiter);
                }
            }
        } else {
            return null;
        }
        return temp.toString();
    }


    /**
     * 长整型的低6字节转换成字节数组
     *
     * @param value 长整型值
     * @return 6字节的大端字节数组
     */
    public static byte[] longToBytes(long value) {
        byte[] byteBuffer = new byte[6];

        for (int i = 0; i < 6; i++) {
            // Offset runs 40, 32, 24, 16, 8, 0, so 0x010203040506 becomes {01,02,03,04,05,06} and
            // the top two bytes of the long are dropped.
            int offset = (6 - i - 1) * 8;
            byteBuffer[i] = (byte) ((value >> offset) & 0xFF);
        }
        return byteBuffer;
    }

}
