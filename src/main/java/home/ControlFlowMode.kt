package home

/** The map's modes, one for each control flow the settings offer; value is the flow's type. */
enum class ControlFlowMode(val value: String) {
    SharingControlFlow("SHARING"),
    Rental("RENTAL"),
    Taxi("TAXI"),
}
