package tormevan.app.ui.screens.carlist

/** What the car list shows; the view model starts without one (null). */
class CarListContentState
