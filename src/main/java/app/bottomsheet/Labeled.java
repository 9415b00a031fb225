/*
 * Exposes a text label for any type that implements it.
 */
package app.bottomsheet;

public interface Labeled {
    String getText();
}
