/*
 * Two-value tag where Body has ordinal 0 and Sheet has ordinal 1.
 */
package app.bottomsheet;

public enum SheetContent2 {
    Body,
    Sheet
}
