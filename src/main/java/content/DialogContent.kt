package content

/**
 * What a BaseDialogFragment shows: a null text hides its view; any neutral text switches to the three
 * stacked buttons. Sizes are in pixels.
 */
data class DialogContent(
    val iconText: String? = null,
    val title: String? = null,
    val titleSize: Float? = null,
    val subtitle: String? = null,
    val subtitleSize: Float? = null,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val neutralText: String? = null,
)
