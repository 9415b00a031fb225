package base

/** A Compose screen's view model; the same class as viewmodel.BaseViewModel. */
typealias BaseViewModel<STATE> = viewmodel.BaseViewModel<STATE>
