/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package app.location;

/**
 * 更新数据
 */
public interface Refreshable {
    public abstract void refresh();
}
