/*
 * Builds the map of common crash fields once, at construction. A processor with a parent copies
 * the parent's fields as they are at that moment. A root processor with a context records the
 * package name and, when the package manager answers, its version name and code. getParams returns
 * the map itself, not a copy, so a caller that edits it changes this processor.
 */
package crashcore;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.apm.insight.ICommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the common fields attached to each crash record: the app's own, then those of the
 * processor it wraps.
 */
public class CrashProcessor {
    public final Context context;
    public final ICommonParams commonParams;
    public final CrashProcessor parent;
    public final Map<String, Object> params = new HashMap<>();

    public CrashProcessor(Context context, ICommonParams commonParams, CrashProcessor parent) {
        this.context = context;
        this.commonParams = commonParams;
        this.parent = parent;
        // With a parent, no package fields are read even when a context is given; with neither a
        // parent nor a context, the map stays empty.
        if (parent != null) {
            params.putAll(parent.getParams());
        } else if (context != null) {
            params.put("package", context.getPackageName());
            // If the lookup throws, "package" is kept and the two version fields are left out.
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                params.put("version_name", info.versionName);
                params.put("version_code", info.versionCode);
            } catch (Exception ignored) {
            }
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
