/*
 * Calls ConsentLogos with the stored modifier, logos and defaults, ignoring changed and passing
 * dirty with its lowest bit set through unnamed.c_2.I.
 */
package dordevik.ui

import k2.f_2
import z1.Composer

class ListContentLambda(
    val modifier: f_2,
    val logos: List<String>,
    val dirty: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val flags = unnamed.c_2.I(dirty or 1)
        ConsentLogos(modifier, logos, composer, flags, defaults)
    }
}
