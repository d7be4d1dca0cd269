/*
 * Reads the device's Wi-Fi MAC address and IMEI, each through a chain of fallbacks. Each result is
 * memoized in a field, so later calls skip the system lookups. An invalid or missing result is
 * stored as an empty string, so a failed lookup is not retried on the same instance either. The
 * two validity checks decide both when a fallback is taken and what gets cached.
 */
package app.install;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceIdProvider {

    public String imei;

    public String macAddress;

    public final Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    public String getMacAddress() {
        // A null field means the MAC address was never computed. An empty string is a cached
        // failure and also returns here.
        if (macAddress != null) {
            return macAddress;
        }
        String ret = null;
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(Constants.WIFI_SERVICE);
            if (wifiMan != null) {
                WifiInfo wifiInf = wifiMan.getConnectionInfo();
                if (wifiInf != null) {
                    ret = wifiInf.getMacAddress();
                }
            }
        } catch (Exception e) {
            // ignored
        }
        // If the Wi-Fi service gives a valid value, it is cached and returned without trying the
        // file or the interface list.
        if (!isInvalidMac(ret)) {
            macAddress = ret; // remember
            return ret;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(
                new File(Constants.PLACEHOLDER_8)))) {
            ret = reader.readLine();
        } catch (Exception e) {
            // ignored
        }
        if (!isInvalidMac(ret)) {
            macAddress = ret;
            return ret;
        }
        try {
            // Every interface is scanned. If several match the name, the last one with a hardware
            // address wins.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (Constants.PLACEHOLDER_7.equalsIgnoreCase(
                        networkInterface.getName())) {

                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null) {
                        StringBuilder builder = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            // Each byte becomes two uppercase hex digits plus a colon. For
                            // example, bytes 0x0A and 0x1B give "0A:1B:", and the trailing colon
                            // is removed below.
                            builder.append(String.format("%02X:", b));
                        }
                        // Guards an empty address array, where deleting the last character would
                        // throw.
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        ret = builder.toString();
                    }
                }
            }
        } catch (Exception ignored) {
            // ignored
        }

        macAddress = isInvalidMac(ret) ? "" : ret;
        return macAddress;
    }

    @SuppressLint("HardwareIds")
    public String getImei()
    {
        if (imei != null) {
            return imei;
        }
        String ret = null;
        // Without the phone-state permission, ret stays null, so the cached IMEI becomes "".
        if (PermissionUtil.hasReadPhoneState(context)) {
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // API 26 and later use getImei, while older versions offer only getDeviceId.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ret = mTelephony.getImei();
                } else {
                    ret = mTelephony.getDeviceId();
                }
            } catch (Exception e) {
                // ignored
            }
        }
        imei = isInvalidImei(ret) ? "" : ret;
        return imei;
    }

    /**
     * Null, empty and two specific constant values all count as invalid and are cached as "".
     */
    public final boolean isInvalidImei(String imei) {
        return TextUtils.isEmpty(imei)
                || imei.equals(Constants.PLACEHOLDER_10)
                || imei.equals(Constants.PLACEHOLDER_11);
    }

    public final boolean isInvalidMac(String mac) {
        return TextUtils.isEmpty(mac)
                || mac.equals(Constants.PLACEHOLDER_12);
    }
}
