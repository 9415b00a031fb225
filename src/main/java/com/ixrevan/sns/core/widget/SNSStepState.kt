package com.ixrevan.sns.core.widget

import android.view.View

/**
 * State of a verification step, shown on a view through its drawable state.
 */
enum class SNSStepState {
    INIT,
    PENDING,
    REJECTED,
}

/**
 * A rejected step marks the view activated and a pending one selected, so that state-list
 * drawables and colours can tell them apart; INIT clears both.
 */
fun View.setSnsStepState(state: SNSStepState) {
    isActivated = state == SNSStepState.REJECTED
    isSelected = state == SNSStepState.PENDING
    refreshDrawableState()
}
