package app.theme;

/** Colors of the masks laid over hidden album and chat images. */
public final class MaskColors {
    /** Over an image that burned after reading. */
    public static final int FIRED_MASK = 0xB3000000;
    /** Over a burn-after-reading image not yet viewed. */
    public static final int SNAPCHAT_MASK = 0x66000000;
    public static final int FIRE_MASK = SNAPCHAT_MASK;
    /** Over a red-envelope (paid) image. */
    public static final int RED_ENVELOPE_MASK = 0x80000000;
}
