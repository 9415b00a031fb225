package app.carlist

import tormevan.app.ui.screens.carlist.CarListArgs

/** The cars the search found, under the name the car list screen reads. */
val CarListArgs.response get() = availableCarsResponse
