/*
 * Reassembles numbered segments of trace lines that may arrive out of order and forwards them in
 * order to an Android Handler. A caller creates a line with createLine, stores segments with
 * addPoints, then calls flush on the LineState returned by getLine. flush sends each consecutive
 * stored segment as message 100, then calls finish once index endIndex is passed. finish sends all
 * gathered points with their distance as message 101, or a tip text as message 102 if nothing was
 * sent. Every message carries the line id under the Bundle key lineID.
 */
package app.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceLineCache {
    /**
     * Double-checked locking in getInstance relies on this field being volatile.
     */
    public static volatile TraceLineCache instance = null;
    public Map<String, LineState> lines = null;

    public TraceLineCache() {
        this.lines = Collections.synchronizedMap(new HashMap());
    }

    /**
     * pointsByIndex holds received segments, nextIndex is the next index to send, and points
     * accumulates every sent segment in order. pendingCount counts sent segments and is never
     * decremented.
     */
    public final class LineState {
        public int endIndex = 0;
        public int lineId = 0;
        public int nextIndex = 0;
        public HashMap<Integer, List<LatLng>> pointsByIndex;
        public List<LatLng> points = new ArrayList();
        public int mode = 0;
        public int pendingCount = 0;

        public LineState(int lineId, int endIndex, int mode, HashMap<Integer, List<LatLng>> pointsByIndex) {
            this.endIndex = endIndex;
            this.pointsByIndex = pointsByIndex;
            this.lineId = lineId;
            this.mode = mode;
        }

        public final void sendSegment(Handler handler, List<LatLng> segment) {
            Message message = handler.obtainMessage();
            message.obj = segment;
            message.what = 100;
            message.arg1 = this.nextIndex;
            Bundle bundle = new Bundle();
            bundle.putInt("lineID", this.lineId);
            message.setData(bundle);
            handler.sendMessage(message);
            this.nextIndex++;
            this.pendingCount++;
        }

        public final void flush(Handler handler) {
            List<LatLng> list;
            int i = this.nextIndex;
            // Sending stops at the first missing index. For example, with endIndex 2 and segments
            // 0 and 2 stored, only 0 goes out; a later flush after 1 arrives sends 1 and 2,
            // reaches nextIndex 3 and finishes. An endIndex of -1 finishes at once with the tip.
            while (i <= this.endIndex && (list = this.pointsByIndex.get(i)) != null) {
                this.points.addAll(list);
                sendSegment(handler, list);
                i++;
            }
            if (this.nextIndex == this.endIndex + 1) {
                finish(handler);
            }
        }

        public final void finish(Handler handler) {
            // A pendingCount of zero means no segment was sent, so the tip goes out instead of a
            // result.
            if (this.pendingCount > 0) {
                int distance = PathUtil.calculateDistance(this.points);
                Message message = handler.obtainMessage();
                message.obj = this.points;
                message.what = 101;
                message.arg1 = distance;
                message.arg2 = this.mode;
                Bundle bundle = new Bundle();
                bundle.putInt("lineID", this.lineId);
                message.setData(bundle);
                handler.sendMessage(message);
                return;
            }
            sendTipMessage(handler, this.lineId, "轨迹点太少或距离太近,轨迹纠偏失败");
        }

        public final HashMap<Integer, List<LatLng>> getPointsByIndex() {
            return this.pointsByIndex;
        }
    }

    public static void sendTipMessage(Handler handler, int lineId, String tip) {
        Message message = handler.obtainMessage();
        message.obj = tip;
        message.what = 102;
        Bundle bundle = new Bundle();
        bundle.putInt("lineID", lineId);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public static TraceLineCache getInstance() {
        if (instance == null) {
            synchronized (TraceLineCache.class) {
                if (instance == null) {
                    instance = new TraceLineCache();
                }
            }
        }
        return instance;
    }

    public final synchronized void createLine(String key, int lineId, int endIndex, int mode) {
        if (this.lines != null) {
            // A repeated key replaces the earlier line state, dropping its stored segments.
            this.lines.put(key, new LineState(lineId, endIndex, mode, new HashMap(16)));
        }
    }

    public final synchronized void addPoints(String key, int index, List<LatLng> points) {
        if (this.lines != null) {
            // createLine must have run for this key first; a repeated index overwrites the earlier
            // segment.
            this.lines.get(key).getPointsByIndex().put(Integer.valueOf(index), points);
        }
    }

    public final synchronized LineState getLine(String key) {
        if (this.lines != null) {
            return this.lines.get(key);
        }
        return null;
    }
}
