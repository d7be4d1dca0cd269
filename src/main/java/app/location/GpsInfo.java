/*
 * Holds a time and a flag byte under the module name "gps".
 */
package app.location;

/**
 * 位置信息
 *
 */
public final class GpsInfo extends ModuleBase {
	public long time;
	public byte flag;

	public GpsInfo() {
		super("gps");
	}
}
