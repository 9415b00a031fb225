/*
 * Computes intrinsic sizes for a list of children by wrapping each child in a request item and
 * asking a layout policy to measure them under one-sided constraints. It also merges two metadata
 * sets into a snapshot. The four intrinsic methods share one shape and differ only in two item
 * codes, the constraint arguments, and whether height or width is read back. The provider method
 * returns a shared singleton instance, and the remaining helpers combine lengths and apply a
 * composition setter.
 */
package unnamed;

import camera.Metadata;
import camera.MetadataBuilder;
import camera.MetadataSnapshot;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import common.LongUtils;

import components.LazyValue;
import components.Provider;
import components.ProviderContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import layout.IntrinsicChild;
import layout.IntrinsicRequestItem;
import layout.IntrinsicScope;
import layout.LayoutPolicy;
import layout.MeasureContext;

import node.NodeKeys.Keys.NodeMeasurePolicyKey;

import runtime.ComposeResult;
import runtime.Composer;
import runtime.CompositionHandle;

import shared.SharedInstance;

import units.ConstraintHelpers;

import updater.ComposeSetKt;

public final class MeasureHelper implements Provider {
@Override
public Object get(ProviderContext context) { LazyValue<ScheduledExecutorService> scheduledExecutors = ExecutorsRegistrar.a; return SharedInstance.INSTANCE; }

    /**
     * Returns EMPTY only when both inputs are null. Otherwise the builder starts as a copy of
     * envelope, or empty when envelope is null, and base entries are then put one key at a time,
     * so base's values are applied after envelope's.
     */
    public static MetadataSnapshot mergeMetadata(Metadata base, Metadata envelope) {
        if (base == null && envelope == null) return MetadataSnapshot.EMPTY;
        MetadataBuilder builder = (envelope != null) ? MetadataBuilder.from(envelope) : MetadataBuilder.create();
        if (base != null) {
            // Each key carries both the raw and the decoded value from base.
            for (Metadata.Key key : base.getKeys()) {
                builder.put(key, base.getRaw(key), base.get(key));
            }
        }
        return MetadataSnapshot.fromBuilder(builder);
    }

    /**
     * Item codes (2, 2) mark a minimum-height query: the height goes in as the first constraint
     * argument and the policy's height is returned. An empty list still calls the policy, with no
     * items. Elements that are not IntrinsicChild throw a ClassCastException.
     */
    public static int minIntrinsicHeightList(LayoutPolicy measurePolicy, IntrinsicScope receiver, List intrinsicMeasurables, int height) { ArrayList arrayList = new ArrayList(intrinsicMeasurables.size()); int size = intrinsicMeasurables.size(); for (int i = 0; i < size; i++) { IntrinsicChild intrinsicMeasurable = (IntrinsicChild) intrinsicMeasurables.get(i); arrayList.add(new IntrinsicRequestItem(intrinsicMeasurable, 2, 2)); } return measurePolicy.measureIntrinsic(new MeasureContext(receiver, receiver.getLayoutDirection()), arrayList, ConstraintHelpers.createConstraints(height, 0, 13)).getHeight(); }

    /**
     * Codes (2, 1) select minimum width: the width goes in as the second constraint argument and
     * getWidth is read.
     */
    public static int minIntrinsicWidthList(LayoutPolicy measurePolicy, IntrinsicScope receiver, List intrinsicMeasurables, int width) { ArrayList arrayList = new ArrayList(intrinsicMeasurables.size()); int size = intrinsicMeasurables.size(); for (int i = 0; i < size; i++) { IntrinsicChild intrinsicMeasurable = (IntrinsicChild) intrinsicMeasurables.get(i); arrayList.add(new IntrinsicRequestItem(intrinsicMeasurable, 2, 1)); } return measurePolicy.measureIntrinsic(new MeasureContext(receiver, receiver.getLayoutDirection()), arrayList, ConstraintHelpers.createConstraints(0, width, 7)).getWidth(); }

    /**
     * Same as the minimum-height path but with first code 1. The first code separates min (2) from
     * max (1), and the second separates height (2) from width (1).
     */
    public static int maxIntrinsicHeightList(LayoutPolicy measurePolicy, IntrinsicScope receiver, List intrinsicMeasurables, int height) { ArrayList arrayList = new ArrayList(intrinsicMeasurables.size()); int size = intrinsicMeasurables.size(); for (int i = 0; i < size; i++) { IntrinsicChild intrinsicMeasurable = (IntrinsicChild) intrinsicMeasurables.get(i); arrayList.add(new IntrinsicRequestItem(intrinsicMeasurable, 1, 2)); } return measurePolicy.measureIntrinsic(new MeasureContext(receiver, receiver.getLayoutDirection()), arrayList, ConstraintHelpers.createConstraints(height, 0, 13)).getHeight(); }

    /**
     * Codes (1, 1) select maximum width, with the width passed as the second constraint argument.
     */
    public static int maxIntrinsicWidthList(LayoutPolicy measurePolicy, IntrinsicScope receiver, List intrinsicMeasurables, int width) { ArrayList arrayList = new ArrayList(intrinsicMeasurables.size()); int size = intrinsicMeasurables.size(); for (int i = 0; i < size; i++) { IntrinsicChild intrinsicMeasurable = (IntrinsicChild) intrinsicMeasurables.get(i); arrayList.add(new IntrinsicRequestItem(intrinsicMeasurable, 1, 1)); } return measurePolicy.measureIntrinsic(new MeasureContext(receiver, receiver.getLayoutDirection()), arrayList, ConstraintHelpers.createConstraints(0, width, 7)).getWidth(); }

    /**
     * The result is (converted + part1) * part2 in int arithmetic, so large values wrap.
     */
    public static int combineLength(long dataCodewords, int part1, int part2) { return (LongUtils.toIntValue(dataCodewords) + part1) * part2; }

    /**
     * Applies the setter within compositionContext, then wraps updater in a new result.
     */
    public static ComposeResult createComposite(Composer composer, CompositionHandle compositionContext, NodeMeasurePolicyKey setter, Composer updater) { ComposeSetKt.set(composer, compositionContext, setter); return new ComposeResult<>(updater); }
}
