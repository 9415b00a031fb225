package com.ixrevan.sns.core.common

import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.source.dynamic.DynamicRepository

/**
 * Turns an error into the text a screen shows, in the applicant's language.
 */
internal object ErrorMapper {
    /**
     * The server's own message for an API error; the network or fatal error title otherwise; the
     * error's message when the strings lack the title.
     */
    fun map(error: Throwable, strings: DynamicRepository.Strings): CharSequence? = when (error) {
        is SNSException.Api -> error.message ?: strings.strings["sns_oops_fatal_title"]
        is SNSException.Network -> strings.strings["sns_oops_network_title"] ?: error.message
        else -> strings.strings["sns_oops_fatal_title"] ?: error.message
    }
}
