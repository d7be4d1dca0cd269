package network;

/**
 * Answer of ApiService.postToUrl (a POST to a full URL); nothing in the app reads its fields.
 */
public class UrlResult {
}
