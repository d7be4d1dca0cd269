package app.location;

/**
 * Turns each HttpRequest into the Response returned for it.
 */
public interface RequestFactory {
    Response create(HttpRequest request);
}
