/*
 * Holds process-wide crash state in static fields: context and Application, start time, a random
 * base id, session info, config, attachment data, and a lazily built processor and reporter.
 * initialize first resolves an Application from the given context. init then records the context,
 * start time and a "G" base id, on the first call only. A CrashProcessor is built from the params
 * last. Ids and report names combine the base id with fresh random hex suffixes.
 */
package app.crash2;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.apm.insight.CrashType;
import com.apm.insight.ICommonParams;
import com.apm.insight.runtime.ConfigManager;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import crashcore.CrashProcessor;
import crashcore.CrashReporter;
import crashcore.ProcessorFactory;

public final class CrashRuntime {
    public static boolean enabled = false;
    public static Context appContext;
    /**
     * Null until the first putData, so getDataMap can return null before then.
     */
    public static volatile ConcurrentHashMap<Integer, String> dataMap;
    public static long startTime = 0L;
    public static volatile String baseId = null;
    /**
     * Guards only the lazy creation of baseId in getBaseId.
     */
    public static Object lock = new Object();
    public static Application application;
    public static volatile int sessionType = 0;
    public static volatile String sessionTag;
    public static int sessionLevel = 0;
    public static CrashReporter reporter = null;
    public static String reportTag = "default";


    static {
        attachData = new CrashAttachData();
    }

    public static ConfigManager configManager = new ConfigManager();
    public static CrashAttachData attachData;
    @SuppressLint("StaticFieldLeak")
    public static CrashProcessor processor;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Looks for the Application in this order: one already set through setApplication, then the
     * context itself if it is an Application, which must already have a base context, then
     * getApplicationContext. Each failed case throws IllegalArgumentException.
     */
    public synchronized static void initialize(@NonNull Context context, @NonNull ICommonParams params) {
        Application application;
        if (getApplication() != null) {
            application = getApplication();
        } else if (context instanceof Application) {
            application = (Application) context;
            if (application.getBaseContext() == null) {
                throw new IllegalArgumentException("初始化时传入的Application还未attach, 请在init时传入attachBaseContext的参数, 并在init之前手动调用Npth.setApplication(Application).");
            }

        } else {
            try {
                application = (Application) context.getApplicationContext();
            } catch (Throwable e) {
                throw new IllegalArgumentException("初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }
            if (application == null) {
                throw new IllegalArgumentException("初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }

            // In the getApplicationContext case, the passed context is swapped for the
            // Application's base context when one exists.
            if (application.getBaseContext() != null) {
                context = application.getBaseContext();
            }
        }

        initWithParams(application, context, params);
    }

    /**
     * init runs first so that appContext is set before getProcessor may build a default processor
     * from it. That result is passed into a new CrashProcessor, which replaces the static
     * processor.
     */
    public static void initWithParams(Application application, Context context, ICommonParams params) {
        init(application, context);
        processor = new CrashProcessor(appContext, params, getProcessor());
    }

    /**
     * Only the first call takes effect, keyed on appContext being unset. It replaces any "U" id
     * made lazily by getBaseId with a "G" id. Session ids built earlier keep the old base.
     */
    public static void init(Application application, Context context) {
        if (appContext == null) {
            startTime = System.currentTimeMillis();
            appContext = context;
            CrashRuntime.application = application;
            baseId = Long.toHexString(new Random().nextLong()) + "G";
        }
    }

    public static void setSessionLevel(int i) {
        sessionLevel = i;
    }

    /**
     * Lazy and unsynchronized. When no processor exists, ProcessorFactory builds one from the
     * current appContext.
     */
    public static CrashProcessor getProcessor() {
        if (processor == null) {
            processor = ProcessorFactory.create(appContext);
        }
        return processor;
    }

    public static int getSessionLevel() {
        return sessionLevel;
    }


    public static boolean isEnabled() {
        return enabled;
    }

    public static void setSession(int sessionType, String sessionTag) {
        CrashRuntime.sessionType = sessionType;
        CrashRuntime.sessionTag = sessionTag;
    }

    /**
     * Creates the processor if needed and reads "channel" from its params. A missing value yields
     * "unknown"; any other value is converted with String.valueOf.
     */
    public static String getChannel() {
        Object channel = getProcessor().getParams().get("channel");
        if (channel == null) {
            return "unknown";
        }

        return String.valueOf(channel);
    }


    /**
     * Example: with base id "3fG", the result is "3fG_" plus a new random hex value plus "G". The
     * prefix stays the same across calls unless init replaces a "U" base.
     */
    public static String buildSessionId() {
        String reuseId = getBaseId();
        return reuseId + "_" + Long.toHexString(new Random().nextLong()) + "G";
    }

    /**
     * Double-checked under lock, and baseId is volatile so other threads see the assigned value. A
     * "U" suffix marks an id made before init ran.
     */
    public static String getBaseId() {
        if (baseId == null) {
            synchronized (lock) {
                if (baseId == null) {
                    baseId = Long.toHexString(new Random().nextLong()) + "U";
                }
            }
        }
        return baseId;
    }

    public static boolean isLocalTest() {
        // True only when debug mode is on and the channel string contains "local_test".
        return getConfigManager().isDebugMode() && getChannel().contains("local_test");
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static CrashAttachData getAttachData() {
        return attachData;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static ConcurrentHashMap<Integer, String> getDataMap() {
        return dataMap;
    }

    public static int getSessionType() {
        return sessionType;
    }

    public static String getSessionTag() {
        return sessionTag;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Null is ignored, so the stored Application cannot be cleared here.
     */
    public static void setApplication(Application application) {
        if (application != null) {
            CrashRuntime.application = application;
        }
    }

    public static void setProcessor(CrashProcessor processor) {
        CrashRuntime.processor = processor;
    }

    public static String getReportTag() {
        return reportTag;
    }

    public static void setReportTag(String reportTag) {
        CrashRuntime.reportTag = reportTag;
    }

    /**
     * Built once with appContext as it is at the first call. A later init does not rebuild it.
     */
    public static CrashReporter getReporter() {
        if (reporter == null) {
            synchronized (CrashRuntime.class) {
                if (reporter == null) {
                    reporter = new CrashReporter(appContext);
                }
            }
        }
        return reporter;
    }


    /**
     * The map is created lazily with double-checked locking on the class. put replaces any value
     * already stored under the key.
     */
    public static void putData(int key, String value) {
        if (dataMap == null) {
            synchronized (CrashRuntime.class) {
                if (dataMap == null) {
                    dataMap = new ConcurrentHashMap<>();
                }
            }
        }
        dataMap.put(key, value);
    }

    /**
     * Joins the fields with underscores: time, type name, base id, "oom_" or "normal_" plus the
     * start time, then "ignore_" or "normal_" followed directly by random hex and "G". Example
     * with isOOM false and ignore true: "<time>_<name>_<base>_normal_<start>_ignore_<hex>G".
     */
    public static String buildReportName(long timeStamp, CrashType crashType, boolean isOOM, boolean ignore) {
        return timeStamp + "_" + crashType.getName()
                + '_' + CrashRuntime.getBaseId()
                + '_' + (isOOM ? "oom_" : "normal_")
                + CrashRuntime.getStartTime()
                + '_' + (ignore ? "ignore_" : "normal_")
                + Long.toHexString(new Random().nextLong()) + "G";
    }
}
