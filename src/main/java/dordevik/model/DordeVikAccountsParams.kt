/*
 * Holds the parameters for fetching accounts. They serialize under snake_case field names and are
 * Parcelable for Android hand-off, and starting_after may be null.
 */
package dordevik.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
@SerialName("com.stripe.android.dordevik.model.GetDordeVikAcccountsParams")
internal data class DordeVikAccountsParams(
    @SerialName("client_secret") val clientSecret: String,
    @SerialName("starting_after") val startingAfterAccountId: String?
) : Parcelable {

    /**
     * The printed name is the serial name's last segment, not the class name.
     */
    override fun toString(): String {
        return "GetDordeVikAcccountsParams(clientSecret=$clientSecret, startingAfterAccountId=$startingAfterAccountId)"
    }
}
