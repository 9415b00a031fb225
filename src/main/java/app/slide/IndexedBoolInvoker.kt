/*
 * Function object that calls checkAt on a TextLayout with its fixed index.
 */
package app.slide

import kotlin.jvm.internal.Lambda
import layout.TextLayout

class IndexedBoolInvoker(@JvmField val index: Int) : Lambda<Any?>(1), (TextLayout) -> Any? {

    override fun invoke(layout: TextLayout): Any? {
        return layout.checkAt(index)
    }
}
