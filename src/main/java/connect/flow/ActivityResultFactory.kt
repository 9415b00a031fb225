/*
 * Builds a new RepositoryRequest on each call by wrapping the stored callback in a
 * ListenerAdapter, passing it with the activity to e_2, then through a_2.
 */
package connect.flow

import androidx.appcompat.app.f_2
import tm.e_2
import yl.c_2

class ActivityResultFactory(
    private val activity: f_2,
    private val callback: (c_2) -> Unit,
) : () -> RepositoryRequest {

    override fun invoke(): RepositoryRequest {
        val listener = TripleStringListener.ListenerAdapter(callback)
        val launcher = e_2(activity, listener)
        val factory = com.stripe.android.dordevik.a_2(launcher)
        return RepositoryRequest(factory)
    }
}
