package appinfo;

/** How many common parameters a request gets: the short set or all of them. */
public enum ParamScope {
    LITE,
    FULL
}
