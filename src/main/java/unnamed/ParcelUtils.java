/*
 * Parcel and composition helpers that read one item from a parcel into a list, append to a
 * builder, apply a setter, and name one event code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import node.NodeKeys.Keys.NodeMeasurePolicyKey;

import runtime.ComposeResult;
import runtime.CompositionHandle;
import runtime.GroupComposer;

import updater.ComposeSetKt;

public final class ParcelUtils {
    /**
     * Reads exactly one item per call and returns the next position, so index 3 with length 4
     * returns 7. The list is changed in place.
     */
    public static int readIntoList(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int length) { list.add(creator.createFromParcel(parcel)); return index + length; }

    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) { builder.append(value); builder.append(suffix); return builder.toString(); }

    /**
     * Applies the setter within the context, then wraps updater in a new result.
     */
    public static ComposeResult composeWithEvent(GroupComposer composer, CompositionHandle compositionContext, NodeMeasurePolicyKey setter, GroupComposer updater) { ComposeSetKt.set(composer, compositionContext, setter); return new ComposeResult<>(updater); }

/**
 * Only code 1 has a name; any other code gives the text "null".
 */
public static String errorName(int baseEvent) { if (baseEvent == 1) { return "ERROR"; } return "null"; }
}
