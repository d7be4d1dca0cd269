/*
 * Base image source whose open call delegates to the subclass's openStream, and whose close clears
 * the memory held by Luban's shared byte-array pool.
 */
package app.image.compress;

import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.io.ArrayPoolProvide;

public abstract class AbstractImageSource implements ImageSource {


    @Override
    public void close() {
        ArrayPoolProvide.getInstance().clearMemory();
    }

    @Override
    public InputStream open() throws IOException {
        return openStream();
    }


    public abstract InputStream openStream() throws IOException;

}
