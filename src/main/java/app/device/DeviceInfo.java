package app.device;

/**
 * @ClassName: DeviceInfo
 * @Description: 提供设备的基本信息
 */
public interface DeviceInfo {
    /**
     * @return 返回SubscriberId
     */
    String getSubscriberId();

    /**
     * @return 返回AndroidId
     */
    String getAndroidId();

    /**
     * @return 是否后台运行
     */
    boolean isBackgroundRunning();
}
