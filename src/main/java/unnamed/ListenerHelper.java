/*
 * Event callback that drives a presenter through three lifecycle calls, plus helpers for option
 * lookup, string building and node composition. invoke takes an untyped argument and casts it, so
 * it must receive a Presenter.
 */
package unnamed;

import androidx.compose.ui.platform.c5_2;

import callbacks.Callbacks;

import camera.OptionHolder;

import node.NodeKeys.Keys.NodeModifierKey;

import options.Parameters;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import presenter.Presenter;

import runtime.ComposeResult;
import runtime.GroupComposer;

import updater.ComposeSetKt;

public final class ListenerHelper implements Callbacks.Event {
    /**
     * Passes null as the fallback value for the option lookup.
     */
    public static androidx.camera.core.q_2.a_2 getLocalOption(OptionHolder holder) { return holder.get(Parameters.LOCAL_OPTION, null); }

    public static String concatIdentifier(String prefix, ASN1ObjectIdentifier identifier) { return new StringBuilder(prefix).append(identifier).toString(); }

    public static String appendBoolAndString(StringBuilder builder, boolean flag, String text) { builder.append(flag); builder.append(text); return builder.toString(); }

    /**
     * The setter is applied before endNode closes the node, and the result wraps updater, not
     * composer.
     */
    public static ComposeResult composeAndReturn(GroupComposer composer, c5_2 composition, NodeModifierKey setter, GroupComposer updater) { ComposeSetKt.set(composer, composition, setter); composer.endNode(); return new ComposeResult<>(updater); }

    @Override
    public void invoke(Object o) { Presenter presenter = (Presenter) o; presenter.onPrepared(); presenter.onInitialized(); presenter.onReady(); }

    public ListenerHelper(Presenter.EventInfo eventInfo, String name, long first, long second) {}
}
