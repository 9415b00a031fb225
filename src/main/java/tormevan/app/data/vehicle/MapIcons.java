package tormevan.app.data.vehicle;

import com.squareup.moshi.Json;
import java.io.Serializable;

/**
 * The "map_icons" object of a vehicle: the marker images the map loads (app/vehicle/marker), one url for
 * every battery level or one per level. A plain Java class, so that Moshi's reflective class adapter
 * reads it without a generated adapter.
 */
public final class MapIcons implements Serializable {
    public String url;
    @Json(name = "full") public String fullIcon;
    @Json(name = "medium") public String mediumIcon;
    @Json(name = "low") public String lowIcon;
}
