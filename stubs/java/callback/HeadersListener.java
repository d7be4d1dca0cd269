// Stand-in for the Alibaba networksdk (its response-headers callback, under a made-up package): not served.
package callback;

import java.util.List;
import java.util.Map;

public interface HeadersListener {
    boolean onHeaders(int statusCode, Map<String, List<String>> headers, Object context);
}
