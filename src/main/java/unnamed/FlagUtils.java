/*
 * Helpers that run a composable block with a boxed key and then open one or two composer groups,
 * combine flag bits, and convert between format codes and names. The groups open after the block
 * runs, so the block sees the composer before those groups start. Format codes use 1 for "Min" and
 * 2 for "Full" in both directions.
 */
package unnamed;

import blocks.ComposableBlock;

import runtime.ComposeResult;
import runtime.GroupComposer;

public final class FlagUtils {
    public static void invokeAndSkip(int key, ComposableBlock block, ComposeResult result, GroupComposer composer, int flag) { block.invoke(result, composer, Integer.valueOf(key)); composer.startGroup(flag); }

    /**
     * The groups open in the order flag1, then flag2.
     */
    public static void invokeTwice(int key, ComposableBlock block, ComposeResult result, GroupComposer composer, int flag1, int flag2) { block.invoke(result, composer, Integer.valueOf(key)); composer.startGroup(flag1); composer.startGroup(flag2); }

    /**
     * Bit 0x80 is always set; flags 1, 2 and 4 give 0x87, which is 135.
     */
    public static int combineFlags(int flag1, int flag2, int flag3) { return flag1 | flag2 | flag3 | 0 | 0x80; }

    public static String getFormatName(int value) { if (value == 1) { return "Min"; } if (value == 2) { return "Full"; } throw null; }

/**
 * The EXIF flash writer uses this to name unrecognised states in its warning.
 */
public static String getStatusName(int status) { if (status == 1) { return "UNKNOWN"; } if (status == 2) { return "NONE"; } if (status == 3) { return "READY"; } if (status == 4) { return "FIRED"; } return "null"; }

public static String getStateName(int state) { if (state == 1) { return "Disabled"; } if (state == 2) { return "Enabled"; } if (state == 3) { return "Loading"; } return "null"; }

public static String getFormatOrNull(int format) { if (format == 1) { return "Min"; } if (format == 2) { return "Full"; } return "null"; }

/**
 * A null name throws a NullPointerException, and any name other than the two exact, case-sensitive
 * matches throws an IllegalArgumentException.
 */
public static int parseFormat(String name) { if (name == null) { throw new NullPointerException("Name is null"); } if (name.equals("Min")) { return 1; } if (name.equals("Full")) { return 2; } throw new IllegalArgumentException("No enum constant com.stripe.android.googlepaylauncher.GooglePayLauncher.BillingAddressConfig.Format."+name); }
}
