package components

/** Sizes the sheets share: the top spacing keeps a sheet's content below the top bar. */
object Dimensions {
    val topSpacing = TopBarHeight
}
