package requests

/**
 * The zones load's error steps (sharing.map.coroutines.ZonesLoader, through BaseViewModel.executeRequest): an error
 * it does not take shows the view model's generic dialog, and nothing is left to end after a handled one.
 */
object ZonesRequestStart : (Throwable) -> Boolean {
    override fun invoke(error: Throwable): Boolean = false
}

object ZonesRequestEnd : () -> Unit {
    override fun invoke() = Unit
}
