package sharing.map.coroutines

// No-op action
val unitAction: () -> Unit = {}
