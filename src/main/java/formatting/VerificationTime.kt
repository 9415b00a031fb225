package formatting

/** The verification countdown's time left as minutes and seconds, e.g. 75 -> "1:15". */
fun formatVerificationTime(seconds: Int): String = String.format("%d:%02d", seconds / 60, seconds % 60)
