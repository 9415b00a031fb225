package serial.module;

import collections.EmptyMapping;

public final class Defaults {
	static {
		final EmptyMapping holderTypeAdapter = EmptyMapping.INSTANCE;
		// All five mappings share one empty mapping, so nothing is registered.
		PASSTHROUGH = new SerialModuleImpl(holderTypeAdapter, holderTypeAdapter, holderTypeAdapter, holderTypeAdapter, holderTypeAdapter);
	}
	
	public static final SerialModuleImpl PASSTHROUGH;
}
