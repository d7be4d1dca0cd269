/*
 * Holds a key and the time of its last accepted call. isThrottled accepts a call that comes more
 * than 1000 ms after that time and rejects others without moving the time: accepted at 5000, a
 * call at 5800 is rejected and one at 6001 is accepted.
 */
package app.ui.callback;

import java.util.Calendar;

//item的作用就是方法名和时间戳
public class ThrottleEntry
{
    public long lastCallTime = 0;
    public String methodName;

    public ThrottleEntry(String methodName)
    {
        this.methodName = methodName;
    }

    public boolean isThrottled()
    {
        long currentTime = Calendar.getInstance().getTimeInMillis();

        if (currentTime - lastCallTime > 1000L)
        {
            lastCallTime = currentTime;
            return false;
        }

        return true;
    }

    public String getMethodName()
    {
        return methodName;
    }
}
