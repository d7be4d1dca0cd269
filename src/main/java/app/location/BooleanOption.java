/*
 * Chain node whose readiness check returns the stored flag, set at construction and publicly
 * writable.
 */
package app.location;

/**
 * 布尔表达式，返回构造时给定的布尔标志位。
 */
public final class BooleanOption extends ChainNode {
    public boolean value;

    public BooleanOption(final boolean ok) {
        this.value = ok;
    }

    @Override
    public final boolean computeReady() {
        return this.value;
    }
}
