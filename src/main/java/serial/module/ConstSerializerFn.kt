package serial.module

import serialization.core.d_2

// Returns the same serializer whatever the given type-argument serializers are.
class ConstSerializerFn(
    private val serializer: d_2<Any>,
) : (List<*>) -> d_2<Any> {

    /**
     * The list is never read, so an empty one gets the same result.
     */
    override fun invoke(args: List<*>): d_2<Any> = serializer
}
