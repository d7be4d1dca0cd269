/*
 * Supplies ExoPlayer with Matroska extractors through one shared instance. The no-argument variant
 * returns whatever MatroskaExtractor.FACTORY creates. The variant taking a URI and headers hands
 * this factory, the URI and the response headers to ExtractorsHelper, which decides the result.
 */
package app.player.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.List;
import java.util.Map;

import extractorutil.ExtractorsHelper;

/**
 * @ClassName: MatroskaExtractorsFactory
 * @Description: mkv视频播放
 */

public final class MatroskaExtractorsFactory implements ExtractorsFactory {
    public static final MatroskaExtractorsFactory INSTANCE = new MatroskaExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return MatroskaExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorsHelper.createExtractors(this, uri, responseHeaders);
    }
}
