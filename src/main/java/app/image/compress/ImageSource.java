/*
 * Image input that can be opened repeatedly, with a name, orientation and cleanup.
 */
package app.image.compress;

import java.io.IOException;
import java.io.InputStream;

public interface ImageSource {

    InputStream open() throws IOException;

    String getName();

    void close();

    int getOrientation();

}
