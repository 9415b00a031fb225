package app.result

import java.io.Serializable

/** A screen's result code, handed back through the back stack's saved state. */
data class ResultValue(val code: String) : Serializable
