/*
 * Orders integer lists by their second element, so any list shorter than two throws.
 */
package tormevan.app.ui.screens.zoneinfo

class SecondOffsetComparator : Comparator<List<Int>> {
    override fun compare(a: List<Int>, b: List<Int>): Int {
        return compareValues(a[1], b[1])
    }
}
