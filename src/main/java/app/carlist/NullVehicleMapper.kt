package app.carlist

// Content type of a list item: none
class NullVehicleMapper : Function1<Any?, Any?> {
    /**
     * Returning null puts every item under one shared content type.
     */
    override fun invoke(obj: Any?): Any? {
        return null
    }
}
