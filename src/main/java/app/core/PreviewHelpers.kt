/*
 * Gathers unrelated helpers in one singleton that also serves as an instance factory.
 * invokeComposable loads a class by name, findComposableMethod picks a method by argument types
 * plus a Composer and changed slots, falling back to a name-only match, and invokeComposableMethod
 * builds the full argument array with zero values for gaps. Other members draw a shape's fill and
 * border while reusing a cached outline, read theme locals through a Composer, parse a payment
 * source from JSON, and hold white point constants.
 */
package app.core

import android.util.Log
import app.payment.util.PaymentHelper
import border.BorderPaint
import androidx.compose.ui.graphics.colorspace.WhitePoint
import com.onesignal.q3_2
import components.DependencyContainer
import components.InstanceFactory
import androidx.compose.ui.graphics.drawscope.DrawScope
import drawscope.RectDrawing
import enums.EnumOrdinals
import executor.TaskExecutor
import font.FontResource
import font.FontSettings
import font.FontWeight
import androidx.compose.ui.geometry.Size
import graphics.ContainerHolder
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import graphics.Shapes
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import androidx.compose.ui.unit.LayoutDirection
import models.Source2
import org.json.JSONObject
import registry.Registrant
import serialization.core.BidirectionalSerializer
import service.ServiceComponent
import theme.ColorScheme
import theme.ContentColor
import theme.ThemeLocals
import z1.Composer

object PreviewHelpers : Registrant, InstanceFactory {

    /**
     * Builds a FontResource from the value and weight, with zeros for the other numeric fields and
     * a new FontSettings.
     */
    fun createNode(value: Int, weight: FontWeight = FontWeight.Default): FontResource =
        FontResource(value, weight, 0, FontSettings(), 0)

    /**
     * Fills the shape with color, then paints the border brush over it when a border is given.
     * Rectangles are drawn directly and return null. Other shapes return the outline they used, so
     * the caller can pass it back as cache with the size and layout direction it was built for.
     */
    fun drawShapeWithBorder(
        drawScope: DrawScope,
        shape: Shape,
        color: Long,
        border: BorderPaint?,
        alpha: Float,
        cache: Outline?,
        layoutDirection: LayoutDirection,
        size: Size?
    ): Outline? {
        var outline: Outline? = null
        if (shape === Shapes.Rectangle) {
            RectDrawing.drawColorRect(drawScope, color)
            border?.let {
                RectDrawing.drawBrushRect(drawScope, it.brush(alpha, drawScope.size()), alpha = it.alpha(alpha))
            }
        } else {
            // Reuse the cached outline only when size and layout direction are unchanged.
            val actualOutline =
                (if (Size.isEqual(drawScope.size(), size) && drawScope.layoutDirection === layoutDirection) {
                    cache
                } else {
                    null
                }) ?: shape.createOutline_Pq9zytI(
                    drawScope.size(),
                    drawScope.layoutDirection,
                    drawScope
                )
            outline = actualOutline
            ContainerHolder.fillOutline(drawScope, actualOutline, color)
            border?.let {
                ContainerHolder.fillOutlineWithBrush(
                    drawScope,
                    actualOutline,
                    it.brush(alpha, drawScope.size()),
                    it.alpha(alpha)
                )
            }
        }
        return outline
    }

    /**
     * Expects each non-null argument's class in order, then Composer, then one Int per started
     * group of ten arguments. For 12 arguments that is 12 types, Composer, int, int; for none it
     * is Composer, int. If that lookup throws, the first declared method with a matching name is
     * taken whatever its parameters.
     */
    @Throws(NoSuchMethodException::class)
    fun findComposableMethod(clazz: Class<*>, methodName: String, vararg args: Any?): Method {
        val method =
            try {
                // One Int "changed" slot per ten value parameters, at least one.
                val changedParams = if (args.isEmpty()) 1 else ceil(args.size / 10.0).toInt()
                findCompatibleMethod(
                    clazz,
                    methodName,
                    *args.mapNotNull { it?.javaClass }.toTypedArray(),
                    Composer::class.java,
                    *(0 until changedParams).map { Int::class.java }.toTypedArray()
                )
            } catch (e: ReflectiveOperationException) {
                try {
                    clazz.declaredMethods.firstOrNull {
                        it.name == methodName || it.name.startsWith("$methodName-")
                    }
                } catch (ignored: ReflectiveOperationException) {
                    null
                }
            }
        return method ?: throw NoSuchMethodException("${clazz.name}.$methodName")
    }

    /**
     * Reads LocalColorScheme through the composer, with a composer call on each side, and casts
     * it; a value of another type throws ClassCastException.
     */
    fun currentColorScheme(composer: Composer): ColorScheme {
        composer.e(-2124194779)
        val theme = (composer.x(ThemeLocals.LocalColorScheme) as ColorScheme)
        composer.J()
        return theme
    }

    /**
     * Matches methodName exactly or followed by a hyphen and suffix, with equal parameter count
     * and each declared type assignable from the given type at that position. For example,
     * declared (Any, Composer, int) matches given (String, Composer, Int::class.java). Only
     * methods declared on clazz are searched, and declaredMethods has no fixed order, so among
     * several matches the winner is not defined.
     */
    @Throws(NoSuchMethodException::class)
    fun findCompatibleMethod(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method {
        return clazz.declaredMethods.firstOrNull { method ->
            if (methodName == method.name || method.name.startsWith("$methodName-")) {
                val declaredTypes = method.parameterTypes
                declaredTypes.size == parameterTypes.size &&
                    declaredTypes.mapIndexed { index, type -> type.isAssignableFrom(parameterTypes[index]) }
                        .all { it }
            } else {
                false
            }
        } ?: throw NoSuchMethodException("$methodName not found")
    }

    /**
     * Same pattern as currentColorScheme, for LocalContentColor.
     */
    fun currentContentColor(composer: Composer): ContentColor {
        composer.e(1649734758)
        val contentColor = (composer.x(ThemeLocals.LocalContentColor) as ContentColor)
        composer.J()
        return contentColor
    }

    /**
     * Calls the method with a null receiver if static, otherwise on a new instance from the public
     * no-argument constructor. Any ReflectiveOperationException, including
     * InvocationTargetException wrapping an error from the composable itself, is logged and
     * rethrown.
     */
    fun invokeComposable(className: String, methodName: String, composer: Composer, vararg args: Any?) {
        try {
            val clazz = Class.forName(className)
            val method = findComposableMethod(clazz, methodName, *args)
            method.isAccessible = true
            if (Modifier.isStatic(method.modifiers)) {
                invokeComposableMethod(method, null, composer, *args)
            } else {
                invokeComposableMethod(method, clazz.getConstructor().newInstance(), composer, *args)
            }
        } catch (e: ReflectiveOperationException) {
            Log.w("PreviewLogger", "Failed to invoke Composable Method '$className.$methodName'", null)
            throw e
        }
    }

    /**
     * Trace for a static (String, int, Composer, int, int): composer index 2, one changed slot at
     * 3, defaults from 4, total 5, one default slot, so the check passes. The arguments are
     * args[0], args[1] or 0, composer, 0 and the default constant. A layout that does not add up
     * throws IllegalStateException before invoking.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    fun invokeComposableMethod(method: Method, instance: Any?, composer: Composer, vararg args: Any?) {
        val parameterTypes = method.parameterTypes
        // Layout: value parameters, the Composer, the "changed" slots, then the "default" bitmask slots.
        val composerIndex = parameterTypes.indexOfLast { it == Composer::class.java }
        val thisParams = if (instance != null) 1 else 0
        // A receiver counts here: an instance method with ten value parameters gets ceil(11 / 10)
        // = 2.
        val changedParams = if (composerIndex == 0) 1 else ceil((thisParams + composerIndex) / 10.0).toInt()
        val changedStartIndex = composerIndex + 1
        val defaultStartIndex = changedParams + changedStartIndex
        val totalParams = method.parameterTypes.size
        // One mask per started group of 31 value parameters, none when the changed slots end the
        // list.
        val defaultParams = if (totalParams != defaultStartIndex) ceil(composerIndex / 31.0).toInt() else 0
        check(defaultParams + defaultStartIndex == totalParams)
        val arguments = Array<Any?>(totalParams) { index ->
            when {
                index >= 0 && index < composerIndex ->
                    if (index >= 0 && index <= args.size - 1) {
                        args[index]
                    } else {
                        // Missing arguments get the zero value of their parameter type.
                        when (method.parameterTypes[index].name) {
                            "double" -> 0.0
                            "int" -> 0
                            "byte" -> 0.toByte()
                            "char" -> '\u0000'
                            "long" -> 0L
                            "boolean" -> false
                            "float" -> 0.0f
                            "short" -> 0.toShort()
                            else -> null
                        }
                    }

                index == composerIndex -> composer
                // Every changed slot receives 0 and every default mask slot the same fixed
                // constant.
                changedStartIndex <= index && index < defaultStartIndex -> 0
                defaultStartIndex <= index && index < totalParams -> 2097151
                else -> error("Unexpected index")
            }
        }
        method.invoke(instance, *arguments)
    }

    val EMPTY: Array<BidirectionalSerializer> = emptyArray()

    /**
     * created is in seconds, so 1700 becomes a Date at 1,700,000 ms. used and livemode are false
     * when absent. The first type ordinal needs a card object and the second a bank_account
     * object, else null. Other types yield a Source2 without details, with the matched type number
     * as sourceType.
     */
    fun parseSource(json: JSONObject): Source2? {
        val id = PaymentHelper.optNullableString("id", json)
        val created = if (json.has("created")) json.optLong("created") else null
        val typeName = PaymentHelper.optNullableString("type", json)
        // Types are numbered from 1; 0 means no type matched.
        val type = EnumOrdinals.values(6).firstOrNull { q3_2.a(it) == typeName } ?: 0

        if (type == 0 || id == null || created == null) return null

        val used = json.has("used") && json.optBoolean("used", false)
        val livemode = json.has("livemode") && json.optBoolean("livemode", false)
        val creationDate = Date(TimeUnit.SECONDS.toMillis(created))

        return when (EnumOrdinals.ordinal(type)) {
            0 -> json.optJSONObject("card")?.let {
                Source2(
                    id = id,
                    sourceType = 1,
                    created = creationDate,
                    livemode = livemode,
                    used = used,
                    cardDetails = DataRepositoryImpl.parseCard(it)
                )
            }

            1 -> json.optJSONObject("bank_account")?.let { obj ->
                Source2(
                    id = id,
                    sourceType = 2,
                    created = creationDate,
                    livemode = livemode,
                    used = used,
                    bankAccount = QuestionnaireFieldView.parseBankAccount(obj),
                )
            }

            else -> Source2(
                id = id,
                sourceType = type,
                created = creationDate,
                livemode = livemode,
                used = used
            )
        }
    }

    /**
     * Chromaticity x and y pairs for the named illuminants; d50Xyz gives D50 as XYZ with Y scaled
     * to 1.
     */
    val illuminantC = WhitePoint(0.31006f, 0.31616f)
    val d50Xyz = floatArrayOf(0.964212f, 1f, 0.825188f)
    val illuminantD50 = WhitePoint(0.34567f, 0.35850f)
    val illuminantD60 = WhitePoint(0.32168f, 0.33767f)
    val illuminantD65 = WhitePoint(0.31271f, 0.32902f)

    /**
     * Each call returns a new ServiceComponent after looking up TaskExecutor in the container.
     */
    override fun create(osRsaVerifier: DependencyContainer): Any {
        osRsaVerifier.get(TaskExecutor::class.java)
        return ServiceComponent()
    }
}
