/*
 * Reads version information for the installed app or for an APK file, builds a user agent string
 * limited to printable ASCII, records a once-per-day flag, and supplies a fixed two-level industry
 * list. Each method is static and independent of the others. Version lookups pick
 * getLongVersionCode on API 28 and above and fall back to the int versionCode below it.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.webkit.WebSettings;

import com.evvofen.yumeng.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppUtils {

    /**
     * Returns 0 when the file check fails or the archive cannot be parsed into package info, so 0
     * means unknown rather than a real version.
     */
    public static long getApkVersionCode(Context ctx, File apkFile) {
        if (!FileUtils2.isFileExists(apkFile)) return 0;
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            if (Build.VERSION.SDK_INT >= 28) {
                return pkgInfo.getLongVersionCode();
            } else {
                return pkgInfo.versionCode;
            }
        }
        return 0;
    }

    /**
     * Reads the stored date under the given key, then overwrites it with today's yyyy-MM-dd before
     * comparing. The first call of a day returns true and later calls that day return false; with
     * nothing stored, the empty default never matches.
     */
    public static boolean isNewDay(String day) {
        String date = KvStore.getString(day, "");

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
        String dateString = format.format(new Date());
        KvStore.putString(day, dateString);
        return !date.equals(dateString);
    }

    public static String getUserAgent() {
        String userAgent;
        // If WebSettings throws, the http.agent system property is used instead; a null from
        // either source gives an empty string.
        try {
            userAgent = WebSettings.getDefaultUserAgent(App.getInstance());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        if (userAgent == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        final int length = userAgent.length();
        for (int i = 0; i < length; ++i) {
            char c = userAgent.charAt(i);
            if (c > 0x1f && c < 0x7f) {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.toString();
    }

    /**
     * Builds a new HashMap on every call, and its iteration order follows hashing, not the order
     * of the put calls. Nine top-level keys each map to their own sub-list, and the last key maps
     * to a one-element list holding the same text as the key.
     */
    public static Map<String, List<String>> getIndustryMap() {
        Map<String, List<String>> industryMap = new HashMap<>();
        List<String> list1 = new ArrayList<>();
        list1.add("互联网");
        list1.add("IT");
        list1.add("通讯");
        list1.add("电信运营");
        list1.add("网络游戏");
        industryMap.put("信息技术", list1);
        List<String> list2 = new ArrayList<>();
        list2.add("投资");
        list2.add("股票/基金");
        list2.add("保险");
        list2.add("银行");
        list2.add("信托/担保");
        industryMap.put("金融保险", list2);
        List<String> list3 = new ArrayList<>();
        list3.add("咨询");
        list3.add("个体经营");
        list3.add("美容美发");
        list3.add("旅游");
        list3.add("酒店餐饮");
        list3.add("休闲娱乐");
        list3.add("贸易");
        list3.add("汽车");
        list3.add("房地产");
        list3.add("物业管理");
        list3.add("装修/装潢");
        list3.add("侦探");
        industryMap.put("商业服务", list3);
        List<String> list4 = new ArrayList<>();
        list4.add("建筑");
        list4.add("土木工程");
        list4.add("机械制造");
        list4.add("电子");
        list4.add("生物医药");
        list4.add("食品");
        list4.add("服装");
        list4.add("能源");
        industryMap.put("工程制造", list4);
        List<String> list5 = new ArrayList<>();
        list5.add("航空");
        list5.add("铁路");
        list5.add("航运/船舶");
        list5.add("公共交通");
        list5.add("物流运输");
        industryMap.put("交通运输", list5);
        List<String> list6 = new ArrayList<>();
        list6.add("媒体出版");
        list6.add("设计");
        list6.add("文化传播");
        list6.add("广告创意");
        list6.add("动漫");
        list6.add("公关/会展");
        list6.add("摄影");
        industryMap.put("文化传媒", list6);
        List<String> list7 = new ArrayList<>();
        list7.add("影视");
        list7.add("运动体育");
        list7.add("音乐");
        list7.add("模特");
        industryMap.put("娱乐体育", list7);
        List<String> list8 = new ArrayList<>();
        list8.add("医疗");
        list8.add("法律");
        list8.add("教育");
        list8.add("科研");
        list8.add("公益");
        industryMap.put("公共事业", list8);
        List<String> list9 = new ArrayList<>();
        list9.add("无");
        industryMap.put("无", list9);
        return industryMap;
    }

    public static long getVersionCode() {
        try {
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            if (Build.VERSION.SDK_INT >= 28) {
                return packageInfo.getLongVersionCode();
            }
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    public static String getVersionName() {
        try {
            PackageInfo packageInfo = App.getInstance().getPackageManager().getPackageInfo(App.getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "未知版本";
    }

}
