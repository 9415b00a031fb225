/*
 * Picks the analytics Screen for a fragment by asking the registered mappings in the order they
 * were added; the first non-null answer wins, or Screen.Other if none matches.
 */
package com.ixrevan.sns.core.presentation

import androidx.fragment.app.Fragment

import com.ixrevan.sns.core.analytics.Screen

object SNSAnalyticsScreenMapper {
    private val fragmentMappings = mutableListOf<(fragment: Fragment) -> Screen?>()

    fun getScreenByFragment(fragment: Fragment): Screen {
        // The matching mapping runs twice, once in the test and once for the returned value.
        return fragmentMappings.firstOrNull { it(fragment) != null }?.invoke(fragment) ?: Screen.Other
    }

    fun addMapping(mapping: (fragment: Fragment) -> Screen?) {
        fragmentMappings.add(mapping)
    }
}
