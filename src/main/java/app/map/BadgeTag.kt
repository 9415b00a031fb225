package app.map

/** A station marker's tag (its icon's size and anchor): MarkerTag under the name the station steps use. */
typealias BadgeTag = MarkerTag
