/*
 * Two-value state where Closed has ordinal 0 and Open has ordinal 1.
 */
package app.bottomsheet;

public enum OpenState {
    Closed,
    Open
}
