/*
 * A no-op ExtractorOutput singleton that also holds unrelated static helpers. The extractor
 * callbacks ignore the seek map and the end of tracks, and hand out a fresh DummyTrackOutput for
 * each track request. The helpers remember a saveable index state in Compose, throw a
 * missing-fields error built from bit masks, convert a LatLng to a Location and a string to UTF-8
 * bytes, and test or unwrap a segment against the q2_2.a marker.
 */
package app.flow;

import android.location.Location;

import androidx.compose.ui.platform.q2_2;

import com.google.android.gms.maps.model.LatLng;

import androidx.compose.runtime.Composer;
import compose.GroupKey;
import compose.GroupKeys;

import kotlinx.serialization.descriptors.SerialDescriptor;

import extractor.DummyTrackOutput;
import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;

import kotlin.jvm.functions.Function0;

import internal.Segment;

import java.util.ArrayList;

import pager.IndexState;
import pager.IndexStateFactory;

import saveable.MathUtils;

import androidx.compose.runtime.saveable.Saver;

import serialization.core.MissingFieldException;

import state.BooleanState;

import kotlin.text.Charsets;

public final class SegmentFactory implements ExtractorOutput {
    public static final BooleanState EMPTY_STATE = new BooleanState(false);
    public static final SegmentFactory INSTANCE = new SegmentFactory();

    /**
     * The outer and inner startReplaceableGroup calls must each be matched by an
     * endReplaceableGroup call, as done here. Setting bit 1 of i4 replaces i2 with 0.
     */
    public static final IndexState rememberIndexState(int i2, int i4, Composer composer) {
        composer.startReplaceableGroup(1352421093);
        if ((i4 & 1) != 0) {
            i2 = 0;
        }
        GroupKey groupKey = GroupKeys.DEFAULT;
        Object[] inputs = new Object[0];
        Saver saver = IndexState.SAVER;
        Integer key = i2;
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(key);
        Object value = composer.rememberedValue();
        // The IndexStateFactory is rebuilt when i2 changes or nothing has been remembered yet.
        // Otherwise the remembered one is reused.
        if (changed || value == Composer.Companion.Empty) {
            value = new IndexStateFactory(i2);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceableGroup();
        // With no inputs, rememberSaveable restores from IndexState.SAVER when saved state exists.
        // Otherwise it calls the remembered factory to create the first state.
        IndexState indexState = (IndexState) MathUtils.rememberSaveable(inputs, saver, null, (Function0) value, composer, 4);
        composer.endReplaceableGroup();
        return indexState;
    }

    // Collects the names of the elements whose bits are set in the required mask but not in the seen mask
    public static final void throwMissingFields(int seenMask, int requiredMask, SerialDescriptor descriptor) {
        ArrayList list = new ArrayList<>();
        int missing = ~seenMask & requiredMask;
        for (int index = 0; index < 32; index++) {
            if ((missing & 1) != 0) {
                list.add(descriptor.getElementName(index));
            }
            // The unsigned shift moves the sign bit down as well, so all 32 bits are checked even
            // when the mask is negative.
            missing >>>= 1;
        }
        throw new MissingFieldException(list, descriptor.getSerialName());
    }

    public static final Location toLocation(LatLng latLng) {
        // Only latitude and longitude are set. The provider is the fixed string "tempLocation",
        // and all other fields keep the Location defaults.
        Location location = new Location("tempLocation");
        location.setLongitude(latLng.longitude);
        location.setLatitude(latLng.latitude);
        return location;
    }

    public static final byte[] toBytes(String str) {
        return str.getBytes(Charsets.UTF_8);
    }

    public static final Segment toSegment(Object obj) {
        // The value is compared by identity against q2_2.a. A match throws IllegalStateException,
        // and any other object is cast to Segment, so a non-Segment value fails with
        // ClassCastException.
        if (obj == q2_2.a) {
            throw new IllegalStateException("Does not contain segment".toString());
        }
        return (Segment) obj;
    }

    public static final boolean isClosed(Object obj) {
        return obj == q2_2.a;
    }

    @Override
    public void seekMap(SeekMap seekMap) {
    }

    @Override
    public void endTracks() {
    }

    /**
     * A new DummyTrackOutput is returned for every call, whatever the id and type.
     */
    @Override
    public TrackOutput track(int id, int type) {
        return new DummyTrackOutput();
    }
}
