package app.tutorial

import d00.RouteHelper

internal data object TutorialHeightLambda : Function1<b1.q_2<d6.i_2>, Any?> {

    /**
     * The entry is passed on unchanged, with the fixed argument 3.
     */
    override fun invoke(entry: b1.q_2<d6.i_2>) = RouteHelper.height(entry, 3)
}
