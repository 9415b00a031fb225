/*
 * Round-trips data classes through a Parcel by writing them, rewinding and reading them through
 * their creator. The first two tests write with the class's own writeToParcel. The last builds a
 * parcel by hand with SafeParcelWriter, so that a field number the reader does not know sits
 * between known ones.
 */
package app.data

import android.os.Parcel
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data classes travel as safe parcels: fields by number, read back through their CREATOR. */
// The plain Application: these tests need no app start.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SafeParcelDataTest {
    /**
     * Writing leaves the position at the end, so setDataPosition(0) puts the reader at the start.
     * finally recycles the parcel whether block returns or throws, so the parcel must not be used
     * afterwards.
     */
    private fun <T> Parcel.rewound(block: (Parcel) -> T): T = try {
        setDataPosition(0)
        block(this)
    } finally {
        recycle()
    }

    @Test
    fun detailComesBackWithEveryField() {
        val parcel = Parcel.obtain()
        ParcelableDetail(7, "title", "sub", "desc").writeToParcel(parcel, 0)
        val read = parcel.rewound { ParcelableDetail.CREATOR.createFromParcel(it) }
        assertEquals(7, read.priority)
        assertEquals("title", read.title)
        assertEquals("sub", read.subtitle)
        assertEquals("desc", read.description)
    }

    @Test
    fun nullStringsAreLeftOutAndReadAsNull() {
        val parcel = Parcel.obtain()
        // The subtitle sits between two null fields and must still read back, so the absent fields
        // do not shift it.
        ParcelableDetail(1, null, "sub", null).writeToParcel(parcel, 0)
        val read = parcel.rewound { ParcelableDetail.CREATOR.createFromParcel(it) }
        assertNull(read.title)
        assertEquals("sub", read.subtitle)
        assertNull(read.description)
    }

    @Test
    fun unknownFieldNumbersAreSkipped() {
        // A newer writer's field 9 sits between the two coordinates that the reader knows.
        val parcel = Parcel.obtain()
        // beginObjectHeader reserves the header and returns its offset; finishObjectHeader writes
        // the object's size there, telling the reader where the object ends.
        val start = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeDouble(parcel, 2, 1.5)
        SafeParcelWriter.writeString(parcel, 9, "extra", false)
        SafeParcelWriter.writeDouble(parcel, 3, -2.25)
        SafeParcelWriter.finishObjectHeader(parcel, start)
        // Fields 2 and 3 become first and second. Field 9 is stepped over by its recorded size.
        val point = parcel.rewound { ParcelableCreatorPoint().createFromParcel(it) as PointPair }
        // A delta of 0.0 needs exact values; 1.5 and -2.25 are exact in binary, so they survive
        // the round trip unchanged.
        assertEquals(1.5, point.first, 0.0)
        assertEquals(-2.25, point.second, 0.0)
    }
}
