package addpromocode

import app.slide.q_2
import d6.i_2
import transitions.RouteFactory

class ScanCodeDeepLinkMatcher : Function1<q_2, Any?> {

    companion object {
        val INSTANCE = ScanCodeDeepLinkMatcher()
    }

    override fun invoke(scope: q_2): Any? {
        // Exact string match on the pattern, placeholder included; anything else returns null.
        return if ((scope.e() as i_2).b == "scanCodeRoute/{argumentPlaceholder}") RouteFactory.create() else null
    }
}
