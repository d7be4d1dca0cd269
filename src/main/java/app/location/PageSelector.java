/*
 * Decides when a new GPS fix should refresh a list of city records, and picks the top records to
 * show. select asks shouldUpdate, which checks freshness, movement since lastSource and overlap
 * with the previously selected records. On a yes, fillTop rebuilds result, and selected and
 * lastSource are overwritten for the next comparison. The three fields are state shared across
 * calls, so calls on one instance build on each other.
 */
package app.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class PageSelector {
    /**
     * Full input list from the last accepted update; hasOverlap compares new input against it.
     */
    public List<CityRecord> selected = new ArrayList();
    public GpsInfo lastSource;
    /**
     * The same list object is returned by every accepted select and is cleared and refilled in
     * place on the next one.
     */
    public ArrayList<CityRecord> result = new ArrayList();

    public PageSelector() {
    }

    /**
     * Keeps one record per level: a later record with an equal level overwrites the earlier one in
     * the map. The output order follows HashMap iteration, which is unspecified, so callers sort
     * afterwards.
     */
    public static List<CityRecord> dedupe(List<CityRecord> records) {
        ArrayList unique = new ArrayList();
        HashMap byLevel = new HashMap();

        for(int index = 0; index < records.size(); ++index) {
            CityRecord record = records.get(index);
            byLevel.put(record.level, record);
        }

        unique.addAll(byLevel.values());
        return unique;
    }

    // True when at least a quarter of all entries of both lists are shared ids.
    public static boolean hasOverlap(List<CityRecord> first, List<CityRecord> second) {
        if(first != null && second != null) {
            int firstSize = first.size();
            int secondSize = second.size();
            int total = firstSize + secondSize;
            // After the swap, first is the longer list (or the second list when sizes are equal);
            // its ids fill the lookup map and the other list is scanned.
            if(firstSize <= secondSize) {
                List<CityRecord> swap = second;
                second = first;
                first = swap;
            }

            HashMap seen = new HashMap(first.size());

            for(Iterator iterator = first.iterator(); iterator.hasNext(); seen.put(((CityRecord)iterator.next()).id, Integer.valueOf(1))) {
                ;
            }

            Iterator others = second.iterator();

            // Duplicate ids in the scanned list each count as a separate match.
            int matches = 0;
            while(others.hasNext()) {
                if((Integer)seen.get(((CityRecord)others.next()).id) != null) {
                    ++matches;
                }
            }

            // Example: sizes 6 and 10 give total 16, so matches * 2 must reach 8, meaning 4 shared
            // ids return true.
            if((double)matches * 2.0D >= (double)total * 0.5D) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears target even when source is null. dedupe returns a new list, so sorting never reorders
     * source; at most 40 records are copied, highest level first.
     */
    public final void fillTop(List<CityRecord> target, List<CityRecord> source) {
        target.clear();
        if(source != null) {
            List<CityRecord> sorted = this.sortByLevelDesc(dedupe(source));
            int count = sorted.size();
            if(count > 40) {
                count = 40;
            }

            for(int index = 0; index < count; ++index) {
                target.add(sorted.get(index));
            }
        }

    }

    /**
     * Returns null when no refresh is due, otherwise the shared result list.
     */
    public final List<CityRecord> select(GpsInfo source, List<CityRecord> records, boolean enabled, long lastTime, long now) {
        if(!this.shouldUpdate(source, records, enabled, lastTime, now)) {
            return null;
        } else {
            this.fillTop(this.result, records);
            // selected must be replaced only after shouldUpdate ran, because the overlap test
            // compares against the previous selection.
            this.selected.clear();
            this.selected.addAll(records);
            this.lastSource = source;
            return this.result;
        }
    }

    // Distance threshold grows with speed.
    public final boolean isAboveThreshold(GpsInfo source) {
        // Example: speed 5 falls in the middle band, so the fix must be more than 50 away from
        // lastSource. Speed exactly 10 still uses 50, since the test is strictly greater.
        float limit = 10.0F;
        float speed = source.speed;
        if(speed > 10.0F) {
            limit = 200.0F;
        } else if(speed > 2.0F) {
            limit = 50.0F;
        }

        // distanceTo receives lastSource, which shouldUpdate only lets through when non-null.
        return source.distanceTo(this.lastSource) > limit;
    }

    /**
     * Order of checks: disabled, stale fix or empty records gives false; no previous source gives
     * true; moving past the speed threshold gives true; otherwise a refresh happens only when the
     * new records mostly differ from selected.
     */
    public final boolean shouldUpdate(GpsInfo source, List<CityRecord> records, boolean enabled, long lastTime, long now) {
        boolean update = false;
        if(!enabled) {
            return false;
        } else {
            if(isFresh(source, lastTime, now)) {
                if(records == null || records.size() <= 0) {
                    return false;
                }

                if(this.lastSource != null) {
                    boolean moved = this.isAboveThreshold(source);
                    update = moved;
                    if(!moved) {
                        boolean overlapping = hasOverlap(records, this.selected);
                        update = moved;
                        // Without enough shared ids the record set is treated as changed, forcing
                        // a refresh even when standing still.
                        if(!overlapping) {
                            update = true;
                        }
                    }
                } else {
                    update = true;
                }
            }

            return update;
        }
    }

    /**
     * Example: a fix 3000 after lastTime is stale at speed 12 (limit 2000) but fresh at speed 5
     * (limit 3500). A lastTime of zero or less is never fresh.
     */
    public static boolean isFresh(GpsInfo source, long lastTime, long now) {
        int maxAge;
        if(source.speed >= 10.0F) {
            maxAge = 2000;
        } else {
            maxAge = 3500;
        }

        return lastTime > 0L && now - lastTime < (long)maxAge;
    }

    /**
     * Sorts the given list in place and returns that same list.
     */
    public final List<CityRecord> sortByLevelDesc(List<CityRecord> records) {
        Collections.sort(records, new Comparator<CityRecord>() {
            private int compareDesc(CityRecord first, CityRecord second) {
                return second.level - first.level;
            }

            @Override
            public final int compare(CityRecord first, CityRecord second) {
                return compareDesc(first, second);
            }
        });
        return records;
    }
}
