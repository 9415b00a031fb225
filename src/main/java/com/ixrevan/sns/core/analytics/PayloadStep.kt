/*
 * Last step before sending: attach a payload, or skip it.
 */
package com.ixrevan.sns.core.analytics

interface PayloadStep {
    fun withPayload(payload: Map<String, Any?>): FinalStep
    fun withPayload(vararg payload: Pair<String, Any?>): FinalStep
    fun asPayload(): FinalStep
}
