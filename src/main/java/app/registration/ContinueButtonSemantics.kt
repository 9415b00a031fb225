package app.registration

/**
 * Semantics block labelled "Continue registration".
 */
val ContinueButtonSemantics: i3.a0_2.() -> Unit = {
    i3.w_2.c(this, "Continue registration")
}
