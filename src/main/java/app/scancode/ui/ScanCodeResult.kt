/*
 * Holds a scanned code, its type label and whether the scan button produced it, with equality,
 * hashing and string form written by hand over all three fields.
 */
package app.scancode.ui

import java.io.Serializable

class ScanCodeResult(
    val code: String,
    val type: String,
    val isFromScanButton: Boolean
) : Serializable {
    override fun toString(): String {
        return "ScanCodeResult(code=$code, type=$type, isFromScanButton=$isFromScanButton)"
    }

    override fun hashCode(): Int {
        // For example, a true flag adds 1 to (code hash × 31 + type hash) × 31, and a false flag
        // adds 0.
        val initialHash = (code.hashCode() * 31 + type.hashCode()) * 31
        val flagsHash = if (isFromScanButton) 1 else 0
        return initialHash + flagsHash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScanCodeResult) return false
        if (code != other.code) return false
        if (type != other.type) return false
        if (isFromScanButton != other.isFromScanButton) return false
        return true
    }
}
