package com.onesignal

import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The plain Application: these tests need no app start; Robolectric runs the warnings' log.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TriggerEvaluatorTest {
    @Test
    fun numbersCompareWithTheConditionOnTheLeft() {
        assertTrue(TriggerEvaluator.compareNumbers(5, 7, 1))
        assertFalse(TriggerEvaluator.compareNumbers(7, 5, 1))
        assertTrue(TriggerEvaluator.compareNumbers(7, 5, 2))
        assertTrue(TriggerEvaluator.compareNumbers(3, 3.0, 3))
        assertTrue(TriggerEvaluator.compareNumbers(3, 3, 5))
        assertFalse(TriggerEvaluator.compareNumbers(4, 3, 6))
        // Operators that do not apply to numbers are refused, and type 0 is no operator at all.
        assertFalse(TriggerEvaluator.compareNumbers(1, 1, 8))
        assertThrows(NullPointerException::class.java) { TriggerEvaluator.compareNumbers(1, 1, 0) }
    }

    @Test
    fun stringsCompareOnlyForEquality() {
        assertTrue(TriggerEvaluator.compareStrings("a", "a", 3))
        assertTrue(TriggerEvaluator.compareStrings("a", "b", 4))
        assertFalse(TriggerEvaluator.compareStrings("b", "a", 1))
    }
}
