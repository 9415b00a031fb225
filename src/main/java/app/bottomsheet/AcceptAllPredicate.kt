/*
 * Predicate over drawer values that accepts every value change.
 */
package app.bottomsheet

import androidx.compose.material.DrawerValue as DrawerSheetValue

object AcceptAllPredicate : (DrawerSheetValue) -> Boolean {
    override fun invoke(value: DrawerSheetValue): Boolean = true
}
