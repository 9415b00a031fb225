package com.onesignal;

/**
 * Names of the 1-based trigger operator types that TriggerEvaluator compares with.
 */
public final class OperatorNames {

    private OperatorNames() {
    }

    /** The comparison that TriggerEvaluator.compareNumbers makes for the type, or its number. */
    public static String nameOf(int operatorType) {
        switch (operatorType) {
            case 1:
                return ">";
            case 2:
                return "<";
            case 3:
                return "==";
            case 4:
                return "!=";
            case 5:
                return "<=";
            case 6:
                return ">=";
            default:
                return "operator " + operatorType;
        }
    }
}
