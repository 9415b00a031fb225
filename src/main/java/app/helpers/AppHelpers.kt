/*
 * Gathers unrelated static helpers on the companion of AppHelpers, which itself constructs sorted
 * concurrent maps for Gson. There are Compose helpers that keep an interaction flag and a
 * navigation controller in the composer, and context and lifecycle lookups for an Application and
 * a coroutine scope. Other helpers pick serializers for Kotlin and Java types, emit boxing calls
 * into bytecode, and build strings and view elevation. The serializer helpers chain together:
 * serializersList resolves type arguments, often through serializerForKType, and serializerForType
 * pairs those results with a container class.
 */
package app.helpers

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.support.v4.media.a_2
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.platform.x0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.compose.n_2
import androidx.navigation.compose.o_2
import androidx.navigation.compose.p_2
import bytecode.AsmType
import bytecode.Label
import bytecode.MethodVisitor
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.f_2
import compat.ViewCompat
import constraints.Constraints
import constraints.ConstraintsFactory
import corner.Treatment
import enums.EnumOrdinals
import androidx.compose.foundation.interaction.InteractionSource
import interaction.InteractionStateEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import layout.PrimaryElement
import layout.SecondaryElement
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import navigation.Navigator
import platform.Serializers
import saveable.Saveables
import saver.StateSaver
import serialization.JavaTypeSerializers
import serialization.core.SerializationException
import serialization.Serializer
import serialization.core.TypeSerializers
import serializers.ArraySerializer
import kotlinx.serialization.internal.HashMapSerializer
import serializers.LinkedMapSerializer
import serializers.ListSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.PairSerializer
import serializers.SetSerializer
import kotlinx.serialization.internal.TripleSerializer
import shape.AlternateTreatment
import shape.DefaultTreatment
import shape.ShapeDrawable
import types.TypeClasses
import unnamed.SnapshotStates
import z1.Composer
import z1.i1_2
import z1.s0_2
import java.io.Closeable
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.reflect.KClass
import kotlin.reflect.KType

class AppHelpers : ObjectConstructor<Any> {
	/**
	 * Each call returns a new, empty ConcurrentSkipListMap. It has no comparator, so keys must be
	 * Comparable when entries are added.
	 */
	override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

	companion object {
		@JvmField
		var registry: HelperRegistry? = null

		@JvmStatic
		fun closeSuppressed(resource: Closeable?, exception: Throwable?) {
			if (resource != null) {
				if (exception == null) {
					resource.close()
				} else {
					try {
						resource.close()
					} catch (e: Throwable) {
						f_2.g(exception, e)
					}
				}
			}
		}

		@JvmStatic
		fun interactionState(source: InteractionSource, composer: Composer, changed: Int): i1_2 {
			composer.e(-1805515472)
			composer.e(-492369756)
			var remembered = composer.f()
			val empty = Composer.a_2.a
			if (remembered === empty) {
				remembered = SnapshotStates.mutableStateOf(false)
				composer.E(remembered)
			}
			composer.J()
			val state = remembered as i1_2
			composer.e(511388516)
			val invalid = composer.L(source) or composer.L(state)
			var effect = composer.f()
			// Using `or` rather than `||` on the line above runs both checks, so each one always
			// records its argument.
			if (invalid || effect === empty) {
				effect = InteractionStateEffect(source, state, null)
				composer.E(effect)
			}
			composer.J()
			s0_2.f(source, effect as Function2<*, *, *>, composer)
			composer.J()
			return state
		}

		@JvmStatic
		inline fun createForApplication(context: Context, serviceClass: Class<*>): Any? {
			// Walks the ContextWrapper chain through baseContext until it finds an Application.
			// The walk stops at the first context that is not a wrapper, and if no Application
			// turns up it throws IllegalStateException.
			val application = when (val applicationContext = context.applicationContext) {
				is Application -> applicationContext
				else -> generateSequence(applicationContext) { (it as? ContextWrapper)?.baseContext }
					.firstOrNull { it is Application } as? Application
					?: throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
			}

			return f_2.t(serviceClass, application)
		}

		// Builds a bean getter name, upper-casing an ASCII lower-case first letter
		@JvmStatic
		fun getterName(name: String): String {
			val length = name.length
			val chars = CharArray(length + 3)
			chars[0] = 'g'
			chars[1] = 'e'
			chars[2] = 't'
			var first = name[0].code
			if (first >= 97 && first <= 122) {
				first -= 32
			}
			chars[3] = first.toChar()
			for (i in 1 until length) {
				chars[i + 3] = name[i]
			}
			return String(chars)
		}

		// Places the value in the high 32 bits, leaving the low 32 bits zero
		@JvmStatic
		inline fun packToLong(colorInt: Int): Long {
			// For example, 1 becomes 4294967296. A negative value, once sign-extended, keeps only
			// its own 32 bits in the upper half.
			return (colorInt.toLong() shl 32) or (0L and 0xffffffffL)
		}

		@JvmStatic
		inline fun swapChannels(color: Long, index: Int): Long {
			// When index is 1, the four values keep the order min width, max width, min height,
			// max height. Any other index passes the height pair first and the width pair second.
			return if (index == 1) {
				ConstraintsFactory.create(Constraints.minWidth(color), Constraints.maxWidth(color), Constraints.minHeight(color), Constraints.maxHeight(color))
			} else
				ConstraintsFactory.create(Constraints.minHeight(color), Constraints.maxHeight(color), Constraints.minWidth(color), Constraints.maxWidth(color))
		}

		@JvmStatic
		fun createStrategy(version: Int): Treatment {
			// Only 1 selects AlternateTreatment. Any other value, including 0, gives
			// DefaultTreatment.
			return when (version) {
				0 -> DefaultTreatment()
				1 -> AlternateTreatment()
				else -> DefaultTreatment()
			}
		}

		@JvmStatic
		fun createNavController(vararg destinations: Navigator, composer: Composer): NavController {
			composer.e(-312215566)
			val context = composer.x(x0_2.b_5) as Context
			val saveState = o_2(context)
			// The saved controller is keyed on a copy of the destinations array.
			val navController = Saveables.rememberSaveable(
				destinations.copyOf(), StateSaver(saveState, n_2.j), null,
				p_2(context), composer, 4
			) as NavController
			// This runs on every call, so each navigator is added to the provider again after the
			// remembered controller is restored.
			for (destination in destinations) {
				navController.navigatorProvider.addNavigator(destination)
			}
			composer.J()
			return navController
		}

		@JvmStatic
		inline fun resolveContext(implicitBackground: Modifier): Modifier {
			// Only ordinals 0 and 1 are mapped. Any other result throws.
			return when (EnumOrdinals.ordinal(1)) {
				0 -> implicitBackground.then(PrimaryElement.instance)
				1 -> implicitBackground.then(SecondaryElement.instance)
				else -> throw NoWhenBranchMatchedException()
			}
		}

		@JvmStatic
		inline fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScopeImpl {
			val lifecycle = owner.lifecycle
			// If a value is already stored, it is returned without creating anything.
			val existingScope = lifecycle.a.get() as LifecycleCoroutineScopeImpl?
			if (existingScope != null) return existingScope

			val newScope = LifecycleCoroutineScopeImpl(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
			do {
				// The compare-and-set succeeds only while the slot is still null. If another
				// thread stores its scope first, the loop returns that scope, so every caller ends
				// up with the same instance.
				if (lifecycle.a.compareAndSet(null, newScope)) {
					newScope.launch(Dispatchers.Main.immediate) {
						// The scope registers itself as an observer only once the lifecycle is at
						// least INITIALIZED. Otherwise its context is cancelled.
						if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
							lifecycle.addObserver(newScope)
						} else {
							coroutineContext.cancel()
						}
					}
					return newScope
				}
				val thisScope = lifecycle.a.get() as LifecycleCoroutineScopeImpl?
				if (thisScope != null) return thisScope
			} while (true)
		}

		// Interleaves the characters of both strings; the first may be at most one longer
		@JvmStatic
		fun interleave(first: String, second: String): String {
			// first must be the same length as second or exactly one character longer.
			val difference = first.length - second.length
			if (difference < 0 || difference > 1) {
				throw IllegalArgumentException("Invalid input received")
			}
			val length = first.length
			val capacity = second.length + length
			val builder = StringBuilder(capacity)
			// For example, "abc" and "de" give "adbec". The extra last character of first is
			// appended alone.
			for (i in 0 until first.length) {
				builder.append(first[i])
				if (second.length > i) {
					builder.append(second[i])
				}
			}
			return builder.toString()
		}

		@JvmStatic
		fun setParentElevation(view: View, drawable: ShapeDrawable) {
			val overlay = drawable.state.overlay
			// Nothing happens unless the overlay exists and is enabled.
			if (overlay != null && overlay.enabled) {
				var parent: ViewParent? = view.parent
				var elevation = 0.0f
				// Sums the elevation of every View ancestor. For example, parents at 4f and 2f
				// give 6f.
				while (parent is View) {
					elevation += ViewCompat.Impl.getElevation(parent)
					parent = parent.parent
				}
				val state = drawable.state
				// The drawable is updated only when the summed elevation differs from the stored
				// value.
				if (state.parentElevation != elevation) {
					state.parentElevation = elevation
					drawable.updateElevation()
				}
			}
		}

		@JvmStatic
		inline fun serializerOrThrow(cacheOwner: a_2, type: Type): Serializer<*> =
			JavaTypeSerializers.serializerFor(cacheOwner, type, true)
				?: throw SerializationException(
					"Serializer for class '${JavaTypeSerializers.rawClass(type).kotlin.simpleName ?: "<local class name not available>"}' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
				)

		@JvmStatic
		fun serializerForKType(cacheOwner: a_2, type: KType): Serializer<*> =
			TypeSerializers.serializerFor(cacheOwner, type, true)
				?: throw SerializationException(
					"Serializer for class '${TypeClasses.classOf(type).simpleName ?: "<local class name not available>"}' is not found.\nPlease ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
				)

		@JvmStatic
		inline fun serializerForType(type: KClass<*>, kTypeArguments: List<KType>, argumentSerializers: ArrayList<Serializer<*>>): Serializer<*>? {
			return when (type) {
				// Argument serializers are used by position, so the list must contain at least as
				// many entries as the container has type parameters.
				Collection::class, List::class, List::class, ArrayList::class -> ListSerializer(argumentSerializers[0])
				HashSet::class -> SetSerializer(argumentSerializers[0], 0)
				Set::class, Set::class, LinkedHashSet::class -> SetSerializer(argumentSerializers[0], 1)
				HashMap::class -> HashMapSerializer(argumentSerializers[0], argumentSerializers[1])
				Map::class, Map::class, LinkedHashMap::class -> LinkedMapSerializer(argumentSerializers[0], argumentSerializers[1])
				Map.Entry::class -> MapEntrySerializer(argumentSerializers[0], argumentSerializers[1])
				Pair::class -> PairSerializer(argumentSerializers[0], argumentSerializers[1])
				Triple::class -> TripleSerializer(argumentSerializers[0], argumentSerializers[1], argumentSerializers[2])
				else -> {
					// For arrays, the element class comes from the first type argument's
					// classifier.
					when {
						type.java.isArray -> {
							val clazz = kTypeArguments[0].classifier as KClass<*>
							ArraySerializer(clazz, argumentSerializers[0])
						}
						else -> null
					}
				}
			} ?: Serializers.constructForTypeArguments(type.java, *argumentSerializers.toTypedArray())
		}

		@JvmStatic
		inline fun serializersList(cacheOwner: a_2, types: List<KType>, failOnMissingTypeArgSerializer: Boolean): ArrayList<Serializer<*>>? {
			// In the lenient branch, the first type with no serializer makes the whole call return
			// null through a non-local return. In the strict branch, serializerForKType throws
			// instead.
			return if (!failOnMissingTypeArgSerializer) {
				types.mapTo(ArrayList<Serializer<*>>(types.size)) { TypeSerializers.serializerFor(cacheOwner, it, false) ?: return null }
			} else {
				types.mapTo(ArrayList<Serializer<*>>(types.size)) { type -> serializerForKType(cacheOwner, type) }
			}
		}

		@JvmStatic
		inline fun newArray(size: Int): Array<Label> {
			// Each slot gets its own new Label, so no two entries share an instance.
			return Array(size) { Label() }
		}

		@JvmStatic
		inline fun emitBoxing(visitor: MethodVisitor, method: AsmType) {
			val sort = method.sort
			// Sort 12 is handled like sort 10
			when (if (sort == 12) 10 else sort) {
				1 -> visitor.visitMethodInsn(184, "java/lang/Boolean", "valueOf", "(Z)Ljava/lang/Boolean;", false)
				2 -> visitor.visitMethodInsn(184, "java/lang/Character", "valueOf", "(C)Ljava/lang/Character;", false)
				3 -> visitor.visitMethodInsn(184, "java/lang/Byte", "valueOf", "(B)Ljava/lang/Byte;", false)
				4 -> visitor.visitMethodInsn(184, "java/lang/Short", "valueOf", "(S)Ljava/lang/Short;", false)
				5 -> visitor.visitMethodInsn(184, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", false)
				6 -> visitor.visitMethodInsn(184, "java/lang/Float", "valueOf", "(F)Ljava/lang/Float;", false)
				7 -> visitor.visitMethodInsn(184, "java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", false)
				8 -> visitor.visitMethodInsn(184, "java/lang/Double", "valueOf", "(D)Ljava/lang/Double;", false)
				else -> {}
			}
		}
	}
}
