package com.ixrevan.sns.core.common

/**
 * Tells how far a picture is turned; the session's screens are handed the one the session holds.
 */
internal class RotationDetector
