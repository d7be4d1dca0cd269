/*
 * Declares submitting a Callback and getting back a Future; Callback itself declares no methods.
 */
package app.net.callback;

import java.util.concurrent.Future;

public interface NetworkDispatcher {

  Future submit(Callback callback);

  interface Callback {

  }
}
