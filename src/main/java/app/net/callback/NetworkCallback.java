package app.net.callback;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: NetworkCallback
 * @Description: 网络请求监听
 */
public interface NetworkCallback {

    /**
     * 数据传完
     */
    void onFinish(DefaultFinishEvent defaultFinishEvent);

    /**
     * 服务器返回响应码
     */
    void onResponseCode(int i, Map<String, List<String>> map);

    /**
     * 服务器返回数据
     */
    void onData(int i, int i2, ByteArray byteArray);
}
