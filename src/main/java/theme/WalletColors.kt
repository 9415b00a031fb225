package theme

/** The wallet's auto top-up row colours, from the palette the other screens use. */
val ColorTitle = TitleColor
val ColorTextSecondary = TextSecondary
val ColorSwitchThumbOff = UncheckedThumbColor
val ColorSwitchTrackOff = UncheckedTrackColor
