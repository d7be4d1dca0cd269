// Stand-in for SiliCompressor (com.iceteck.silicompressorr.SiliCompressor, a MediaCodec video compressor): not served.
// The hardware encoder is a device: this host writes the video unchanged into the destination folder.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class SiliCompressor {
    private static SiliCompressor instance;

    public static synchronized SiliCompressor with(Context context) {
        if (instance == null) {
            instance = new SiliCompressor();
        }
        return instance;
    }

    /** Writes the video into destinationDir and returns the new file's path. */
    public String compressVideo(String videoFilePath, String destinationDir) throws IOException {
        File out = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        out.getParentFile().mkdirs();
        Files.copy(new File(videoFilePath).toPath(), out.toPath());
        return out.getAbsolutePath();
    }
}
