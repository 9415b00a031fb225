/*
 * Checks two rules. The same contextual serializer may be registered again for a class, but a
 * different provider is refused with an InvalidArgumentException and the first registration is
 * kept. Separately, asNullable returns a serializer that is already nullable unchanged and wraps
 * one that is not.
 */
package serial.module

import app.serialization.NullableSerializers
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ModuleBuilderTest {
    @Test
    fun contextualSerializerMayBeRegisteredAgainOnlyWithTheSameSerializer() {
        val builder = ModuleBuilder()
        builder.registerContextual(String::class, String.serializer())
        // Registering the same serializer a second time must not throw.
        builder.registerContextual(String::class, String.serializer())
        val error = assertThrows(IllegalArgumentException::class.java) {
            ModuleBuilder.register(builder, String::class, ContextualProvider.ThrowingProvider())
        }
        assertTrue(error is InvalidArgumentException)
        // After the refused call, the stored provider still holds the first String serializer.
        assertEquals(String.serializer(), (builder.contextual[String::class] as ContextualProvider.SingleSerializerProvider).value)
    }

    @Test
    fun asNullableWrapsOnlyNonNullableSerializers() {
        val nullable = Int.serializer().nullable
        assertSame(nullable, NullableSerializers.asNullable(nullable))
        val wrapped = NullableSerializers.asNullable(Int.serializer())
        assertNotSame(Int.serializer(), wrapped)
        assertTrue(wrapped.descriptor.isNullable)
    }
}
