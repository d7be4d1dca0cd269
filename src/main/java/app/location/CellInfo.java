/*
 * Holds the radio-cell fields shared by concrete cell types (country and network codes, signal
 * values, update times, age and two flags), which supply their own copy(). The constructor sets
 * defaults, copyFrom transfers every field from another instance, and clone delegates to the
 * subclass copy so each subtype builds its own instance. Codes are kept as strings and parsed to
 * ints only when asked.
 */
package app.location;

import java.io.Serializable;

/**
 * mcc：Mobile Country Code（MCC）<br>
 * mnc：Mobile Network Code（MNC）
 */
public  abstract class CellInfo implements Serializable {
    /**
     * The no-argument form builds a cell with main false and newApi true.
     */
    public CellInfo() {
        this(false, true);
    }

    public CellInfo(boolean isMain, boolean isNewApi) {
        this.mcc = "";
        this.mnc = "";
        // Signal values start at 99 and Integer.MAX_VALUE, while both timestamps and age start at
        // 0.
        this.signalStrength = 99;
        this.asuLevel = Integer.MAX_VALUE;
        this.lastUpdateSystemMills = 0;
        this.lastUpdateUtcMills = 0;
        this.age = 0;
        this.main = isMain;
        this.newApi = isNewApi;
    }

    public final int getMccInt() {
        // The default empty code cannot be parsed, so a cell whose code was never set yields 0.
        return parseIntSafe(this.mcc);
    }

    public final int getMncInt() {
        return parseIntSafe(this.mnc);
    }

    /**
     * Null, empty or non-numeric text such as "46x" is logged and gives 0, while "460" gives 460.
     * A real "0" also gives 0, so the result alone cannot tell failure from a zero code.
     */
    public static int parseIntSafe(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            LogUtils.logException(e);
            return 0;
        }
    }

    /**
     * Copies all nine fields, including the main and newApi flags; the strings are shared
     * references. A null argument throws NullPointerException at the first read.
     */
    public final void copyFrom(CellInfo cellInfo) {
        this.mcc = cellInfo.mcc;
        this.mnc = cellInfo.mnc;
        this.signalStrength = cellInfo.signalStrength;
        this.asuLevel = cellInfo.asuLevel;
        this.lastUpdateSystemMills = cellInfo.lastUpdateSystemMills;
        this.lastUpdateUtcMills = cellInfo.lastUpdateUtcMills;
        this.age = cellInfo.age;
        this.main = cellInfo.main;
        this.newApi = cellInfo.newApi;
    }

    @Override
    public  Object clone() throws CloneNotSupportedException {
        // Delegates to the subclass copy() instead of Object.clone, so this path never throws
        // CloneNotSupportedException.
        return copy();
    }

    public abstract CellInfo copy();

    @Override
    public  String toString() {
        return "AmapCell{mcc=" + this.mcc + ", mnc=" + this.mnc + ", signalStrength=" + this.signalStrength + ", asulevel=" + this.asuLevel + ", lastUpdateSystemMills=" + this.lastUpdateSystemMills + ", lastUpdateUtcMills=" + this.lastUpdateUtcMills + ", age=" + this.age + ", main=" + this.main + ", newapi=" + this.newApi + '}';
    }

    public int age;
    public int asuLevel;
    public long lastUpdateSystemMills;
    public long lastUpdateUtcMills;
    public boolean main;
    public String mcc;
    public String mnc;
    public boolean newApi;
    public int signalStrength;
}
