/*
 * Event callback that notifies a presenter of a change, plus helpers that delegate to an item
 * holder's store, run a row measurement between two composer group starts, and pair a payload with
 * app configuration. The store helpers fetch the store on every call and hold no reference to it.
 */
package unnamed;

import alignment.AlignmentSpec.AlignmentVertical;

import arrangement.ArrangementSpec.ArrangementHorizontal;
import arrangement.RowPolicies;

import callbacks.Callbacks;

import camera.ItemHolder;
import camera.Metadata;
import camera.SharingMapFragment;

import common.ValuePair;

import config.ConfigHolder;

import java.util.Set;

import layout.LayoutPolicy;

import model.Descriptor;

import presenter.Presenter;

import repository.DataRepositoryImpl;

import runtime.GroupComposer;

import tuples.TupleHelpers;

public final class RequestHelper implements Callbacks.Event {
    /** Always throws a NullPointerException. */
    public static void fail(Object value) { throw null; }

    /**
     * Membership, adding, key listing, reading and writing all go through holder.getStore(), so
     * they act on whatever store the holder returns at call time.
     */
    public static boolean hasItem(ItemHolder holder, SharingMapFragment fragment) { return holder.getStore().contains(fragment); }

    public static void addItem(ItemHolder holder, DataRepositoryImpl repo) { holder.getStore().add(repo); }

    public static Set getAllItems(ItemHolder holder) { return holder.getStore().getKeys(); }

    public static Object getValue(ItemHolder holder, Metadata.Key key) { return holder.getStore().get(key); }

    /**
     * Returns whatever the store's put returns.
     */
    public static Object putValue(ItemHolder holder, Metadata.Key key, Object value) { return holder.getStore().put(key, value); }

    /**
     * Order matters: marker opens before the row policy is computed with nextComposer, and
     * nextMarker opens after, so the returned policy is built between the two groups.
     */
    public static LayoutPolicy measureAndPlace(GroupComposer composer, int marker, ArrangementHorizontal horizontalArrangement, AlignmentVertical verticalAlignment, GroupComposer nextComposer, int nextMarker) { composer.startGroup(marker); LayoutPolicy result = RowPolicies.measure(horizontalArrangement, verticalAlignment, nextComposer); composer.startGroup(nextMarker); return result; }

    public static String appendAndGet(StringBuilder builder, String part1, char part2) { builder.append(part1); builder.append(part2); return builder.toString(); }

    /**
     * The payload becomes the first pair element, and a config built from the three app fields
     * becomes the second.
     */
    public static ValuePair createSession(String appName, String appURL, String appVersion, String payload) { return TupleHelpers.toPair(payload, new ConfigHolder.Config(appName, appURL, appVersion)); }

    @Override
    public void invoke(Object o) { ((Presenter) o).onChanged(); }

    public RequestHelper(Presenter.EventInfo eventInfo, Descriptor descriptor, int value) {}
}
