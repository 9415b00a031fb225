/*
 * Holds a concurrent attribute map next to a TriggerController built from the given context. It
 * also offers static checks that compare a trigger value against a condition value under an
 * operator code.
 */
package com.onesignal;

import java.util.concurrent.ConcurrentHashMap;

public final class TriggerEvaluator {

    /**
     * Being a ConcurrentHashMap, it rejects null keys and values.
     */
    public final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();

    public final TriggerController store;

    public TriggerEvaluator(InAppContext context) {

        store = new TriggerController(context);
    }

    // --- Helper methods

    // Operator types are 1-based; 0 is not a valid value.
    public static boolean compareNumbers(Number trigger, Number condition, int operatorType) {
        // Both sides are widened to double, so Integer 5 and Double 5.0 are equal under code 3.
        double valueTrigger = trigger.doubleValue();
        double valueCondition = condition.doubleValue();

        if (operatorType == 0) {
            throw new NullPointerException();
        }

        switch (operatorType) {
            case 1:
                // Each case reads as condition op trigger, so code 1 with trigger 3 and condition
                // 5 gives true.
                return valueCondition > valueTrigger;
            case 2:
                return valueCondition < valueTrigger;
            case 3:
                return valueCondition == valueTrigger;
            case 4:
                return valueCondition != valueTrigger;
            case 5:
                return valueCondition <= valueTrigger;
            case 6:
                return valueCondition >= valueTrigger;
            // Codes 7 to 9 are logged as invalid for numbers, while any code above 9 returns false
            // without logging.
            case 7:
            case 8:
            case 9:
                Logger2.log(3, "Attempted to use an invalid operator with a numeric value: ".concat(OperatorNames.nameOf(operatorType)), null);
                return false;
            default:
                return false;
        }
    }

    public static boolean compareStrings(String trigger, String condition, int operatorType) {
        if (operatorType == 0) {
            throw new NullPointerException();
        }

        switch (operatorType) {
            case 3:
                // trigger must not be null, because equals is called on it.
                return trigger.equals(condition);
            case 4:
                return !trigger.equals(condition);
            // Every code other than 3 and 4 is logged and yields false, including codes above 9.
            default:
                Logger2.log(3, "Attempted to use an invalid operator for a string trigger comparison: ".concat(OperatorNames.nameOf(operatorType)), null);
                return false;
        }
    }
}
