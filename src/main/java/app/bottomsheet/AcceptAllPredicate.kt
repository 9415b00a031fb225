package app.bottomsheet

/**
 * Every sheet value change is confirmed, so none is ever vetoed.
 */
object AcceptAllPredicate : (DrawerSheetValue) -> Boolean {
    override fun invoke(value: DrawerSheetValue): Boolean = true
}
