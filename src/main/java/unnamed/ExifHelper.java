/*
 * Writes flash-related EXIF tags from capture information, and also carries small helpers for flag
 * creation, boolean writes and hashing. The provider method returns a value from a shared executor
 * registry without using its context. writeFlashTags reads the flash state, maps it to a mode
 * through FlashStateMapper, and changes the tag list only for modes it recognises.
 */
package unnamed;

import camera.CaptureInfo;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import components.Provider;
import components.ProviderContext;

import exif.ExifWriter;

import graphics.ColorValue;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import mapping.FlashStateMapper;

import runtime.ChangedFlags;
import runtime.ChangedFlagsSource;
import runtime.GroupComposer;

public final class ExifHelper implements Provider {
@Override
public Object get(ProviderContext context) { return ExecutorsRegistrar.c.get(); }

    /**
     * Mode 1 maps to 32, mode 2 to 0 and mode 3 to 1. Mode 3 writes LightSource "4" and then Flash
     * "1", while mode 1 writes only Flash "32". When LightSource is present, it is added before
     * Flash.
     */
    public static void writeFlashTags(CaptureInfo exif, ExifWriter.Tags tags) {
        int state = exif.getFlash();
        if (state == 1) return; // unknown — leave exif as-is

        int flashMode = FlashStateMapper.toFlashMode(state);
        int miuiFlagValue;
        switch (flashMode) {
            case 1: miuiFlagValue = 32; break;
            case 2: miuiFlagValue = 0; break;
            case 3: miuiFlagValue = 1; break;
            default:
                // The warning names the original state through FlagUtils.getStatusName, not the
                // mapped mode.
                Logger.warn("ExifData", "Unknown flash state: " + FlagUtils.getStatusName(state));
                return; // leave current exif values as-is
        }

        ArrayList attributes = tags.attributes;
        // LightSource is written only when bit 0 of the flash value is set
        if ((miuiFlagValue & 1) == 1) {
            tags.add("LightSource", String.valueOf(4), attributes);
        }

        tags.add("Flash", String.valueOf(miuiFlagValue), attributes);
    }

    public static ChangedFlags createFromLong(long param, ChangedFlagsSource changedFlagSource) { return ComposeChangedFlagsKt.create(new ColorValue(param), changedFlagSource); }

    /**
     * The four flags are written in argument order, and readers must consume them in the same
     * order.
     */
    public static void writeFlags(GroupComposer composer, boolean param1, boolean param2, boolean param3, boolean param4) { composer.writeBoolean(param1); composer.writeBoolean(param2); composer.writeBoolean(param3); composer.writeBoolean(param4); }

    /**
     * Overflow wraps as int arithmetic. Example: an empty list hashes to 1 by the List contract,
     * so part1 2 and part2 3 give (1 + 2) * 3 = 9.
     */
    public static int hashList(List list, int part1, int part2) { return (list.hashCode() + part1) * part2; }

/**
 * Codes other than 1 and 2 return the text "null".
 */
public static String getAlgorithmName(int algorithm) { if (algorithm == 1) { return "EXPONENTIAL"; } if (algorithm == 2) { return "LINEAR"; } return "null"; }
}
