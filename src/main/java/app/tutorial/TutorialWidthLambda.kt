package app.tutorial

import d00.RouteHelper

internal data object TutorialWidthLambda : Function1<b1.q_2<d6.i_2>, Any?> {

    /**
     * The entry is passed on unchanged, with the fixed arguments 2 and false.
     */
    override fun invoke(entry: b1.q_2<d6.i_2>) = RouteHelper.width(entry, 2, false)
}
