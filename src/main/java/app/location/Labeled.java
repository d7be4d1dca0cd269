/*
 * Lets an object supply label and snippet text.
 */
package app.location;

public interface Labeled {
    String getLabel();

    String getSnippet();
}
