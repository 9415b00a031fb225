package serial.module

import kotlinx.serialization.KSerializer

// Returns the same serializer whatever the given type-argument serializers are.
class ConstSerializerFn(
    private val serializer: KSerializer<Any>,
) : (List<*>) -> KSerializer<Any> {

    /**
     * The list is never read, so an empty one gets the same result.
     */
    override fun invoke(args: List<*>): KSerializer<Any> = serializer
}
