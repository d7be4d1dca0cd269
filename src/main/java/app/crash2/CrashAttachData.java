/*
 * Keeps attachment lists per crash type in two separate maps, regular and custom, plus a string
 * parameter map and an optional crash filter. A list is created on the first add for a type and is
 * never taken out of its map. The getters therefore return null only for a type that never had
 * anything added. The *All methods expand CrashType.ALL into six concrete types: LAUNCH, JAVA,
 * CUSTOM_JAVA, NATIVE, ANR and DART.
 */
package app.crash2;

import androidx.annotation.Nullable;

import com.apm.insight.AttachUserData;
import com.apm.insight.CrashType;
import com.apm.insight.ICrashFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrashAttachData {
    /**
     * Maps each crash type to its attachments in insertion order. A type gets a list only once
     * something is added for it.
     */
    public Map<CrashType, List<AttachUserData>> attachesByType = new HashMap<>();
    public Map<CrashType, List<AttachUserData>> customAttachesByType = new HashMap<>();
    public Map<String, String> customParams = new HashMap<>();
    public ICrashFilter crashFilter = null;

    /**
     * Returns the stored list itself, so a caller's changes show up here. An emptied list stays as
     * an empty list rather than becoming null.
     */
    @Nullable
    public List<AttachUserData> getAttaches(CrashType crashType) {
        return attachesByType.get(crashType);
    }

    @Nullable
    public List<AttachUserData> getCustomAttaches(CrashType crashType) {
        return customAttachesByType.get(crashType);
    }

    /**
     * Duplicates are kept, so adding the same object twice stores it twice.
     */
    public final void addAttach(CrashType crashType, AttachUserData attachUserData) {
        List<AttachUserData> list;
        if (attachesByType.get(crashType) == null) {
            list = new ArrayList<>();
            attachesByType.put(crashType, list);
        } else {
            list = attachesByType.get(crashType);
        }
        list.add(attachUserData);
    }

    /**
     * List.remove drops only the first equal entry, so an object added twice needs two removals.
     * Types that have no list are ignored.
     */
    public final void removeAttach(CrashType crashType, AttachUserData attachUserData) {
        List<AttachUserData> list = attachesByType.get(crashType);
        if (list != null) {
            list.remove(attachUserData);
        }
    }

    public final void addCustomAttach(CrashType crashType, AttachUserData attachUserData) {
        List<AttachUserData> list;
        if (customAttachesByType.get(crashType) == null) {
            list = new ArrayList<>();
            customAttachesByType.put(crashType, list);
        } else {
            list = customAttachesByType.get(crashType);
        }
        list.add(attachUserData);
    }

    public final void removeCustomAttach(CrashType crashType, AttachUserData attachUserData) {
        List<AttachUserData> list = customAttachesByType.get(crashType);
        if (list != null) {
            list.remove(attachUserData);
        }
    }

    @Nullable
    public ICrashFilter getCrashFilter() {
        return this.crashFilter;
    }

    public void setCrashFilter(ICrashFilter iCrashFilter) {
        this.crashFilter = iCrashFilter;
    }

    /**
     * With ALL, the five explicit adds run and the type is then rewritten to DART, so the shared
     * last line covers the sixth type. Any other type is added on its own. The argument order is
     * (value, type), unlike removeAttachAll.
     */
    public void addAllAttach(AttachUserData val, CrashType crashType) {
        if (crashType == CrashType.ALL) {
            {
                this.addAttach(CrashType.LAUNCH, val);
                this.addAttach(CrashType.JAVA, val);
                this.addAttach(CrashType.CUSTOM_JAVA, val);
                this.addAttach(CrashType.NATIVE, val);
                this.addAttach(CrashType.ANR, val);
            }
            crashType = CrashType.DART;
        }
        this.addAttach(crashType, val);
    }

    /**
     * Same ALL expansion as addAllAttach, but removing the first equal entry from each of the six
     * lists.
     */
    public void removeAttachAll(CrashType crashType, AttachUserData attachUserData) {
        if (crashType == CrashType.ALL) {
            {
                removeAttach(CrashType.LAUNCH, attachUserData);
                removeAttach(CrashType.JAVA, attachUserData);
                removeAttach(CrashType.CUSTOM_JAVA, attachUserData);
                removeAttach(CrashType.NATIVE, attachUserData);
                removeAttach(CrashType.ANR, attachUserData);
            }
            crashType = CrashType.DART;
        }
        removeAttach(crashType, attachUserData);
    }

    /**
     * Same ALL expansion as addAllAttach, applied to the custom map.
     */
    public void addCustomAttachAll(AttachUserData attachUserData, CrashType crashType) {
        if (crashType == CrashType.ALL) {
            {
                addCustomAttach(CrashType.LAUNCH, attachUserData);
                addCustomAttach(CrashType.JAVA, attachUserData);
                addCustomAttach(CrashType.CUSTOM_JAVA, attachUserData);
                addCustomAttach(CrashType.NATIVE, attachUserData);
                addCustomAttach(CrashType.ANR, attachUserData);
            }
            crashType = CrashType.DART;
        }
        addCustomAttach(crashType, attachUserData);
    }

    public void removeCustomAttachAll(CrashType crashType, AttachUserData attachUserData) {
        if (crashType == CrashType.ALL) {
            {
                this.removeCustomAttach(CrashType.LAUNCH, attachUserData);
                this.removeCustomAttach(CrashType.JAVA, attachUserData);
                this.removeCustomAttach(CrashType.CUSTOM_JAVA, attachUserData);
                this.removeCustomAttach(CrashType.NATIVE, attachUserData);
                this.removeCustomAttach(CrashType.ANR, attachUserData);
            }
            crashType = CrashType.DART;
        }
        this.removeCustomAttach(crashType, attachUserData);
    }

    /**
     * putAll overwrites existing keys, so for a duplicate key the later call wins.
     */
    public void addCustomParams(Map<? extends String, ? extends String> params) {
        customParams.putAll(params);
    }

    /**
     * Returns the same map the class writes to, not a copy.
     */
    public Map<String, String> getCustomParams() {
        return customParams;
    }

}
