/*
 * Declares five operations that an implementer supplies: two boundary characters, a count, a swap
 * of two literals at an index, and a comparison of two fragments.
 */
package app.sort;

import markdown.node.Literal;
import app.sharing.SharingMapFragment;

public interface ItemSorter {
    char firstChar();

    int count();

    void swap(Literal literal1, Literal literal2, int i);

    char lastChar();

    int compare(SharingMapFragment sharingMapFragment1, SharingMapFragment sharingMapFragment2);
}
