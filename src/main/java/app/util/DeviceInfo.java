/*
 * Static helpers that resolve the channel name, read Android system properties, fill App.deviceId
 * from KvStore, and detect Honor devices without MagicUI. getChannel combines base64Decode and
 * containsChinese with KvStore and ChannelHelper fallbacks.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.evvofen.yumeng.App;

import channel.ChannelHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo {
    public static String base64Decode(String k) {
        // Both the empty string and the literal text "null" count as no value; malformed Base64
        // also yields "".
        if (TextUtils.isEmpty(k) || "null".equals(k)) {
            return "";
        }
        try {
            byte[] input = k.getBytes(StandardCharsets.UTF_8);
            return new String(Base64.decode(input, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String getChannel(String k) {
        // The fallback order is the decoded argument, then the decoded KvStore "channel" value,
        // then ChannelHelper. A decoded argument containing Chinese characters is replaced by
        // ChannelHelper's value. If every source is null or empty, the result is "ymhuawei".
        String channel = base64Decode(k);
        if (TextUtils.isEmpty(channel)) {
            channel = DeviceInfo.base64Decode(KvStore.getString("channel"));
            if (TextUtils.isEmpty(channel)) {
                channel =  ChannelHelper.getChannel(App.getInstance());
            }
        } else if (DeviceInfo.containsChinese(channel)) {
            channel = ChannelHelper.getChannel(App.getInstance());
        }
        if (channel == null || "".equals(channel)) {
            channel = "ymhuawei";
        }
        return channel;
    }

    public static String getSystemProperty(String property) {
        String value = "";
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method method = c.getDeclaredMethod("get", String.class);
            // SystemProperties is not public SDK API, so its static get(String) is called by
            // reflection, and the receiver given to invoke is ignored. Any failure is logged and
            // leaves the value as "".
            value = (String) (method.invoke(c, property));
        } catch (ClassNotFoundException e) {
            Log.e("HONOR", "getBuildVersion ClassNotFoundException" + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e("HONOR", "getBuildVersion NoSuchMethodException" + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("HONOR", "getBuildVersion IllegalAccessException" + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e("HONOR", "getBuildVersion InvocationTargetException" + e.getMessage());
        } catch (Exception e) {
            Log.e("HONOR", "getBuildVersion Exception" + e.getMessage());
        }
        Log.i("HONOR", "getBuildVersion: " + value);
        return value;
    }

    public static String getDeviceId(){
        // App.deviceId is filled from KvStore key "deviceId" only while it is empty, and it may
        // still be empty or null on return when nothing is stored.
        if(TextUtils.isEmpty(App.deviceId)){
            String devId = KvStore.getString("deviceId","");
            if(!TextUtils.isEmpty(devId)){
                App.deviceId = devId;
            }
        }
        return App.deviceId;
    }

    /**
     * 检测String是否包含中文或中文标点
     */
    public static boolean containsChinese(String str) {
        // Matches CJK ideographs and the listed Chinese punctuation marks only.
        String regEx = "[\u4e00-\u9fa5\\！\\，\\。\\（\\）\\《\\》\\“\\”\\？\\：\\；\\【\\】]";
        Pattern pattern = Pattern.compile(regEx);
        // str must not be null; find() returns true as soon as one matching character appears
        // anywhere in it.
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    public static boolean isMagicUi() {
        String emui = getSystemProperty("ro.build.version.emui");
        return !TextUtils.isEmpty(emui) && (emui.contains("MagicUI") || emui.contains("MagicOS"));
    }

    public static boolean isHonorDevice(){
        return Build.MANUFACTURER.equalsIgnoreCase("HONOR");
    }

    public static boolean isHonorWithoutMagicUi(){
        return isHonorDevice() && !isMagicUi();
    }
}
