/*
 * A shared ExtractorsFactory that yields ExoPlayer's AC-3 extractors. The no-argument method
 * delegates to Ac3Extractor.FACTORY. The URI and header overload hands this factory, the URI and
 * the response headers to ExtractorsHelper and returns its result.
 */
package extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;

import extractorutil.ExtractorsHelper;

import java.util.List;
import java.util.Map;

public final class Ac3ExtractorsFactory implements ExtractorsFactory {

  public static final Ac3ExtractorsFactory INSTANCE = new Ac3ExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    return Ac3Extractor.FACTORY.createExtractors();
  }

  @Override
  @SuppressWarnings({"nullness:argument", "nullness:return"})
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorsHelper.createExtractors(this, uri, responseHeaders);
  }

}
