/*
 * Interface that reports whether an item is enabled, along with its name, path and URL.
 */
package app.location;

public interface RequestInfo extends BaseInfo, Labeled, com.amap.api.col._3l.u3007ou30070Ou30070O {
    boolean isEnabled();
    String getName();
    String getPath();
    String getUrl();
}
