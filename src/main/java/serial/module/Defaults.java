package serial.module;

public final class Defaults {
	static {
		// The served empty module: its mappings are all empty, so nothing is registered.
		PASSTHROUGH = kotlinx.serialization.modules.SerializersModuleBuildersKt.EmptySerializersModule();
	}
	
	public static final kotlinx.serialization.modules.SerializersModule PASSTHROUGH;
}
