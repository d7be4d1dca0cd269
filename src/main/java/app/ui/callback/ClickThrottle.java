/*
 * Limits how often an action runs, per key: each key gets one ThrottleEntry, kept in a static
 * LimitQueue built with size 20, and that entry's timing decides each call.
 */
package app.ui.callback;

import com.evvofen.yumeng.bean.LimitQueue;

public class ClickThrottle
{
    public static LimitQueue<ThrottleEntry> recentClicks = new LimitQueue<>(20);

    public static boolean isThrottled(Object object)
    {
        String key;

        //null的情况使用堆栈获取调用节点，否则需要完全唯一的字符描述
        if (object == null)
        {
            key = Thread.currentThread().getStackTrace()[2].getMethodName();
        }
        else
        {
            // The callers in this document pass a boxed view id, so the key is the id as text.
            // Listeners on views with the same id therefore share one entry.
            key = object.toString();
        }

        for (ThrottleEntry item : recentClicks.getArrayList())
        {
            if (item.getMethodName().equals(key))
            {
                return item.isThrottled();
            }
        }

        //只有第一次才会生成新对象
        ThrottleEntry newClick = new ThrottleEntry(key);
        recentClicks.offer(newClick);
        return newClick.isThrottled();
    }
}
