package app.tutorial

internal data object TutorialRouteOptionsLambda : Function1<d6.n0_2, Unit> {

    override fun invoke(navOptionsBuilder: d6.n0_2) {
        // Only this one flag is set, and every other builder option keeps its default.
        navOptionsBuilder.b = true
    }
}
