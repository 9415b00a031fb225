package items

/** An entry of the map's flow list: the mode it switches to. */
typealias FlowListItem = home.ControlFlowMode
