package config;

/**
 * Per-session switches about the signed-in user that screens check and reset.
 * All start off; a screen that learns otherwise sets them.
 */
public class UserConfig {
    public static boolean perfectInfoRequired;
    public static boolean vipRequired;
    public static boolean avatarChecked;
    public static boolean isVisitor;
    public static boolean enabled;
    public static boolean tabLocked;
    public static boolean needVip;
    public static boolean needVerifyCode;
    public static boolean vipTipShown;
    public static boolean hasBoundAccount;
}
