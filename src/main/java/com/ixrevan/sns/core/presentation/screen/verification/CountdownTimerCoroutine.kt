/*
 * Runs the resend countdown as a coroutine body. Once a second it formats the remaining time and
 * pushes a CountdownTextUpdate through the view model. When the count reaches zero it pushes a
 * CountdownFinalUpdate. Both updates get the same prefix, suffix, code length, extra text and
 * link, so a fresh Content built by either one looks the same.
 */
package com.ixrevan.sns.core.presentation.screen.verification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

internal class CountdownTimerCoroutine(
    private val total: Long,
    private val viewModel: SNSVerificationStepViewModel,
    private val prefix: CharSequence,
    private val suffix: CharSequence,
    private val codeLength: Int,
    private val extraText: String,
    private val link: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        var current = total
        // A total of zero or less skips the loop and goes straight to the final state.
        while (current > 0) {
            val minutes = TimeUnit.SECONDS.toMinutes(current)
            // For example, 125 seconds gives 2 minutes and 5 seconds, which replaces {time} as
            // 2:05.
            val remainSeconds = current - TimeUnit.MINUTES.toSeconds(minutes)
            val paddedSeconds = "%02d".format(remainSeconds)
            val text = viewModel.getStringResource("sns_confirmation_code_resendCountdown").toString()
                .replace("{time}", "$minutes:$paddedSeconds")
            viewModel.updateState(
                CountdownTextUpdate(
                    prefix = prefix,
                    suffix = suffix,
                    timeText = text,
                    codeLength = codeLength,
                    seconds = current,
                    extraText = extraText,
                    link = link,
                    viewModel = viewModel,
                ),
            )
            delay(1000L)
            current--
        }

        viewModel.updateState(
            CountdownFinalUpdate(
                prefix = prefix,
                suffix = suffix,
                viewModel = viewModel,
                codeLength = codeLength,
                extraText = extraText,
                link = link,
            ),
        )
    }
}
