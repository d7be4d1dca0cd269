/*
 * Holds the text and HTML read from one clipboard item; either may be null.
 */
package app.install;

/**
 * Clipboard content: type 1 is plain text, type 2 is HTML.
 */
public class ClipboardContent {
    public final String text;
    public final String html;

    public ClipboardContent(String text, String html) {
        this.text = text;
        this.html = html;
    }

    /**
     * Codes other than 1 and 2 give false; a form counts as present whenever its string is
     * non-null, so an empty text still counts.
     */
    public boolean hasType(int type) {
        if (type == 1) {
            return text != null;
        }
        if (type == 2) {
            return html != null;
        }
        return false;
    }

    public String getText() {
        return text;
    }

    public String getHtml() {
        return html;
    }
}
