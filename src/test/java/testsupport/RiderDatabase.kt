package testsupport

import androidx.room.Room
import app.typeinfo.IntegerListTypeHolder
import app.typeinfo.KeyHolder
import app.typeinfo.ProviderHolder
import app.typeinfo.StringListTypeHolder
import app.typeinfo.ValueHolder
import com.squareup.moshi.Moshi
import org.robolectric.RuntimeEnvironment
import tormevan.app.database.RiderAppDatabase

/** The app's Room database in memory, with the five converters its DAOs ask for (as the app component adds them). */
fun inMemoryRiderDatabase(moshi: Moshi): RiderAppDatabase =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RiderAppDatabase::class.java)
        .addTypeConverter(IntegerListTypeHolder(moshi))
        .addTypeConverter(ProviderHolder(moshi))
        .addTypeConverter(ValueHolder(moshi))
        .addTypeConverter(KeyHolder(moshi))
        .addTypeConverter(StringListTypeHolder(moshi))
        .build()
