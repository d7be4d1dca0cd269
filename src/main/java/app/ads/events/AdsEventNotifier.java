/*
 * Offers static hooks for passing ad clicks, taps, playback-state changes and ad load errors to an
 * AdsLoader.EventListener, but every body is empty, so the listener is never called.
 */
package app.ads.events;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.upstream.DataSpec;

/**
 * No-op notifications for {@link AdsLoader.EventListener}.
 */
public final class AdsEventNotifier {

    public static void notifyAdClicked(final AdsLoader.EventListener eventListener) {}

    public static void notifyAdPlaybackState(final AdsLoader.EventListener eventListener,
                                             final AdPlaybackState adPlaybackState) {}

    /**
     * The load exception and the ad tag's data spec are accepted and dropped unread.
     */
    public static void notifyAdLoadError(final AdsLoader.EventListener eventListener,
                                         final AdsMediaSource.AdLoadException exception,
                                         final DataSpec adTagDataSpec) {}

    public static void notifyAdTapped(final AdsLoader.EventListener eventListener) {}

}
