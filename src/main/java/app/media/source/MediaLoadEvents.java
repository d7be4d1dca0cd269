/*
 * Static callbacks mirroring the media-source load events (started, completed, canceled, error,
 * upstream discarded, downstream format changed), each taking the listener, window index, period
 * id and load data. Every body is empty, so a call never reaches the listener, returns nothing and
 * changes no state.
 */
package app.media.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

/** Empty listener callbacks: every method ignores its arguments. */
public final class MediaLoadEvents {

  /**
   * The listener and every other argument are dropped; nothing is dispatched to the listener.
   */
  public static void onLoadStarted(
      MediaSourceEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  public static void onLoadCompleted(
      MediaSourceEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  public static void onLoadCanceled(
      MediaSourceEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData) {}

  /**
   * The IOException and wasCanceled flag are accepted but neither rethrown nor recorded, so a load
   * error passed here is not reported anywhere.
   */
  public static void onLoadError(
      MediaSourceEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled) {}

  public static void onUpstreamDiscarded(
      MediaSourceEventListener listener,
      int windowIndex,
      @Nullable MediaSource.MediaPeriodId mediaPeriodId,
      MediaLoadData mediaLoadData) {}

  public static void onDownstreamFormatChanged(
      MediaSourceEventListener listener,
      int windowIndex,
      MediaSource.MediaPeriodId mediaPeriodId,
      MediaLoadData mediaLoadData) {}
}
