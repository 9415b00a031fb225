package tormevan.app.ui.screens.phoneconfirmation

import com.squareup.moshi.JsonClass

/**
 * Arguments of the phone confirmation screen, carried as JSON in its route: the phone the code was
 * sent to with its country dial code, the token of that code request, the boot-clock time
 * (elapsedRealtime) from which a new code may be asked for, and whether the code logs an existing
 * rider in (else it confirms the phone of a registration).
 */
@JsonClass(generateAdapter = true)
data class PhoneConfirmationArgs(
    val phoneNumber: String,
    val countryCode: String,
    val token: String,
    val nextResendMillis: Long,
    val loggingIn: Boolean,
) {
    /**
     * The login's form of the same arguments: attemptsExpires is nextResendMillis, a code sent to
     * log in lets the rider go back and change the number (canChangePhoneNumber is loggingIn), and
     * code is the country's dial code.
     */
    constructor(token: String, phoneNumber: String, attemptsExpires: Long, canChangePhoneNumber: Boolean, code: String) :
        this(phoneNumber, code, token, attemptsExpires, canChangePhoneNumber)

    /** The country's dial code, as the confirmation screen shows it. */
    val code: String get() = countryCode
}
