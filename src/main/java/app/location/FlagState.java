/*
 * Holds a mutable tag string and a boolean flag that can be set and read back.
 */
package app.location;

public final class FlagState {
	public String tag;
	public boolean flag;

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final boolean isFlag() {
		return this.flag;
	}

	public final void setFlag(boolean flag) {
		this.flag = flag;
	}
}
