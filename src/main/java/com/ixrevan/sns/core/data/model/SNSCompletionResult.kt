package com.ixrevan.sns.core.data.model

/**
 * How the verification ended, as the host app learns it.
 */
sealed class SNSCompletionResult {
    object SuccessTermination : SNSCompletionResult()
    data class AbnormalTermination(val exception: Throwable?) : SNSCompletionResult()
}
