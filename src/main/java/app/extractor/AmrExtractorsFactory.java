/*
 * Supplies an ExtractorsFactory through one shared instance whose createExtractors call delegates
 * to ExoPlayer's AMR extractor factory, so it produces AMR extractors only.
 */
package app.extractor;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

public final class AmrExtractorsFactory implements ExtractorsFactory
{
    public static final AmrExtractorsFactory INSTANCE;
    
    static {
        INSTANCE = new AmrExtractorsFactory();
    }
    
    @Override
    public final Extractor[] createExtractors() {
        return AmrExtractor.FACTORY.createExtractors();
    }
}
