package addpromocode

import app.slide.q_2
import d6.i_2
import transitions.RouteHelper

class ScanCodeDeepLinkResolver : Function1<q_2, Any?> {

    companion object {
        val INSTANCE = ScanCodeDeepLinkResolver()
    }

    override fun invoke(scope: q_2): Any? {
        // Reads scope.b(), not scope.e(); the pattern must equal the matcher's exactly, or null
        // results.
        return if ((scope.b() as i_2).b == "scanCodeRoute/{argumentPlaceholder}") RouteHelper.resolveArgument(
            scope,
            3,
            true
        ) else null
    }
}
