package app.map

// EN: Tag data attached to map markers (size + anchor + optional id).
data class MarkerTag(
    val width: Int,
    val height: Int,
    val anchor: Pair<Float, Float> = Pair(0.5f, 1f),
    val id: Int? = null,
    val smallVehicleIcon: Boolean = false
)
