/*
 * Derives channel feature switches from the install channel string that ChannelHelper gives and
 * from ints kept in KvStore. It also offers a once-per-day check and an app-store launcher. Each
 * flag method computes its answer on its first call, caches it in a static int and returns that
 * cached value afterwards, so later changes to the channel or to KvStore go unseen while the
 * process runs. Channel tests are substring matches, so any channel containing "vivo" counts as
 * vivo.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evvofen.yumeng.App;

import channel.ChannelHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChannelSwitches {
    /**
     * -1 means not yet computed; the matching method replaces it on its first call.
     */
    public static int channelSwitch = -1;
    public static int baiduFlag = -1;
    public static int oppoVivoHuaweiFlag = -1;
    public static int domesticFlag = -1;
    public static int msgBlurFlag = -1;

    public static boolean isWxSwitchOn() {
        if(channelSwitch==-1){
            String channel = "";
            channelSwitch = 0;
            channel = ChannelHelper.getChannel(App.getInstance());
            if (!TextUtils.isEmpty(channel)) {
                // An empty channel skips these branches and keeps 0, so the switch reads on. A
                // channel containing "oppo" sets 1, which reads off. Every other channel reads the
                // stored "wxSwitchOppo" int, default 0, and the switch is on only while that value
                // is 0.
                if (channel.contains("oppo")) {
                    channelSwitch = 1;
                } else if (channel.contains("vivo")) {
                    channelSwitch = KvStore.getInt("wxSwitchOppo", 0);
                } else if (channel.contains("xiaomi")) {
                    channelSwitch = KvStore.getInt("wxSwitchOppo", 0);
                } else if (channel.contains("yingyongbao")) {
                    channelSwitch = KvStore.getInt("wxSwitchOppo", 0);
                } else if (channel.contains("sanxing")) {
                    channelSwitch = KvStore.getInt("wxSwitchOppo", 0);
                } else if (channel.contains("huawei")) {
                    channelSwitch = KvStore.getInt("wxSwitchOppo", 0);
                } else {
                    channelSwitch = KvStore.getInt("wxSwitchOppo", 0);
                }
            }
        }
        return channelSwitch == 0;
    }

    public static boolean isBaiduChannel() {
        if(baiduFlag==-1){
            String channel =  ChannelHelper.getChannel(App.getInstance());
            if (!TextUtils.isEmpty(channel) && (channel.contains("lloooo") || channel.contains("baidu"))) {
                baiduFlag = 1;
            } else {
                baiduFlag = 0;
            }
        }
        return baiduFlag==1;
    }

    public static boolean isDomesticChannel() {
        if(domesticFlag==-1){
            String channel = ChannelHelper.getChannel(App.getInstance());
            if (!TextUtils.isEmpty(channel) && (channel.contains("huawei")||channel.contains("vivo")||channel.contains("honor")||channel.contains("xiaomi")||channel.contains("sanxing")||channel.contains("yingyongbao"))) {
                domesticFlag = 1;
            } else {
                domesticFlag = 0;
            }
        }
        return domesticFlag == 1;
    }

    public static boolean isOppoVivoHuaweiCurrent() {
        return isOppoVivoHuawei(null);
    }

    public static boolean isOppoVivoHuawei(String channel) {
        // The first call fixes the answer, so a later call with a different channel still gets the
        // first result; a null channel means the app's own.
        if (oppoVivoHuaweiFlag == -1) {
            if(channel == null){
                channel = ChannelHelper.getChannel(App.getInstance());
            }
            if (!TextUtils.isEmpty(channel) && (channel.contains("oppo") || channel.contains("vivo") || channel.contains("huawei"))) {
                oppoVivoHuaweiFlag = 1;
            } else {
                oppoVivoHuaweiFlag = 0;
            }
        }
        return oppoVivoHuaweiFlag == 1;
    }

    public static boolean isMsgBlurOn() {
        if(msgBlurFlag==-1){
            msgBlurFlag = 0;
            // Any stored value other than 1, including the default 0, leaves blur off.
            msgBlurFlag = KvStore.getInt("msgSwitchBlur",0);
        }
        return  msgBlurFlag== 1;
    }


    public static boolean isFirstRequestToday(Context context,int vip) {
        try {
            // The stored string, kept under a separate key for each vip value, is the yyyy-MM-dd
            // day on which this check last returned true.
            String firstDay = KvStore.getString("is_today_first_request"+vip,"2020-01-08");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate  = new Date();
            String currentStr = sdf.format(currentDate );
            if (!TextUtils.isEmpty(currentStr) && !TextUtils.isEmpty(firstDay)) {
                // A stored day that differs from today's means this is the first call today;
                // saving today makes every later call that day compare equal and return false.
                if (!firstDay.equals(currentStr)) {
                    KvStore.putString("is_today_first_request"+vip,currentStr);
                    return true;
                }
            }
        } catch (Exception e) {
            //异常默认开启
            return true;
        }
        return false;
    }
    public static void openMarket(Context context,String pkg,String targetPkg) {
        Uri uri  ;
        if("com.sec.android.app.samsungapps".equals(targetPkg)){
            uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId="+pkg);
        }else{
            uri = Uri.parse("market://details?id=" + pkg);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an Activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no package set, any app that handles the URI may open it; if there is none,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        if(targetPkg!=null){
            intent.setPackage(targetPkg);
        }
        context.startActivity(intent);
    }

    public static boolean alwaysTrue(){
        return true;
    }
}
