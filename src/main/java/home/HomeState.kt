package home

/** What the map's side menu reads of the home: the type of the control flow shown (destinationName). */
data class HomeState(val destinationName: String?)
