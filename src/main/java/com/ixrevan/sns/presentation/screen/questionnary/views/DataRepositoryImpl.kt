package com.ixrevan.sns.presentation.screen.questionnary.views

/**
 * A questionnaire view that holds on to something (a watcher, the keyboard) until the screen
 * drops it: [detach] lets go.
 */
internal interface DataRepositoryImpl {
    fun detach()
}
