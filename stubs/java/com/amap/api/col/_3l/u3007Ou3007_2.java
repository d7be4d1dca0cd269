// Stand-in for the AMap SDK (com.amap.api.col._3l, its track loader base: a source and a time range): not served.
package com.amap.api.col._3l;

public class u3007Ou3007_2 {
    protected final Ou3007_2 source;
    protected final long from;
    protected final long to;
    protected final boolean flag;

    public u3007Ou3007_2(Ou3007_2 source, long from, long to, boolean flag) {
        this.source = source;
        this.from = from;
        this.to = to;
        this.flag = flag;
    }

    public u3007Ou3007_2(Ou3007_2 source) {
        this(source, 0L, Long.MAX_VALUE, false);
    }
}
