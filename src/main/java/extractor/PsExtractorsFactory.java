/*
 * A shared ExtractorsFactory that yields ExoPlayer's MPEG program stream extractors. The
 * no-argument method delegates to PsExtractor.FACTORY. The URI and header overload hands this
 * factory, the URI and the response headers to ExtractorsHelper and returns its result.
 */
package extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;

import extractorutil.ExtractorsHelper;

import java.util.List;
import java.util.Map;

public final class PsExtractorsFactory implements ExtractorsFactory {

  public static final PsExtractorsFactory INSTANCE = new PsExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    return PsExtractor.FACTORY.createExtractors();
  }

  @Override
  @SuppressWarnings({"nullness:argument", "nullness:return"})
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorsHelper.createExtractors(this, uri, responseHeaders);
  }

}
