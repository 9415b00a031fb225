/*
 * Groups the message shapes exchanged with the server. ClientMessage types are
 * kotlinx-serializable, and each enum entry's serial name equals its value string, so encoded text
 * and value agree. ServerMessage variants each carry an optional Payload that may hold a new
 * token.
 */
package com.ixrevan.sns.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

internal class SNSMessage {
    /**
     * Sealed and serializable, so subclasses can be encoded polymorphically; UserVisibilityState
     * is its only subclass here.
     */
    @Serializable
    sealed class ClientMessage {
        @Serializable
        class UserVisibilityState(val visibility: Visibility) : ClientMessage() {

            /**
             * Encoded as "visible" or "hidden"; value repeats that string for use outside
             * serialization.
             */
            @Serializable
            enum class Visibility(val value: String) {
                @SerialName("visible")
                VISIBLE("visible"),
                @SerialName("hidden")
                HIDDEN("hidden"),
            }
        }

        /**
         * Nested in ClientMessage but not a subclass of it; keep each SerialName and value
         * identical when adding entries.
         */
        @Serializable
        enum class Type(val value: String) {
            @SerialName("userVisibilityState")
            USER_VISIBILITY_STATE("userVisibilityState"),

            @SerialName("screenshotMade")
            SCREENSHOT_MADE("screenshotMade"),

            @SerialName("couldNotMakeScreenshot")
            COULD_NOT_MAKE_SCREENSHOT("couldNotMakeScreenshot"),

            @SerialName("verifyMobilePhoneTanSuccess")
            VERIFY_MOBILE_PHONE_TAN_SUCCESS("verifyMobilePhoneTanSuccess"),

            @SerialName("cancelVerifyMobilePhoneTan")
            CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),

            @SerialName("verifyMobilePhoneTanRequested")
            VERIFY_MOBILE_PHONE_TAN_REQUESTED("verifyMobilePhoneTanRequested"),

            @SerialName("verifyMobilePhoneTanRetryCode")
            VERIFY_MOBILE_PHONE_TAN_RETRY_CODE("verifyMobilePhoneTanRetryCode"),
        }
    }

    /**
     * Messages the server sends about the applicant; a payload may carry a new access token.
     */
    sealed class ServerMessage {
        /**
         * newToken defaults to null, so Payload() means no new token.
         */
        data class Payload(val newToken: String? = null)

        /**
         * May itself be null, so readers check both payload and newToken.
         */
        abstract val payload: Payload?

        data class ApplicantLevelChangeMessage(override val payload: Payload?) : ServerMessage()
        data class ApplicantStatusChangeMessage(override val payload: Payload?) : ServerMessage()
        data class ApplicantActionStatusChangeMessage(override val payload: Payload?) : ServerMessage()
        data class AddedIdDocMessage(override val payload: Payload?) : ServerMessage()
        data class ApplicantQueueStatusMessage(override val payload: Payload?) : ServerMessage()
    }
}
