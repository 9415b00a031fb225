package country

/**
 * A country as the login form shows it beside the phone number: code is its flag (a drawable) and
 * name its dial code without the "+".
 */
data class PhoneCountry(val code: Int, val name: String)
