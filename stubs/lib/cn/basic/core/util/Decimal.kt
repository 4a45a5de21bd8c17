// Stand-in for cn.basic.core (the app's base library): Decimal, exact arithmetic on decimal strings.
package cn.basic.core.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Each takes and returns plain decimal strings; rounding is half up. */
object Decimal {
    fun add(a: String, b: String): String = BigDecimal(a).add(BigDecimal(b)).toPlainString()

    fun sub(a: String, b: String): String = BigDecimal(a).subtract(BigDecimal(b)).toPlainString()

    /** [a] / [b] with [scale] decimal places, e.g. div("90", "60", 1) = "1.5". */
    fun div(a: String, b: String, scale: Int = 10): String =
        BigDecimal(a).divide(BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString()

    /** [value] with [n] decimal places, e.g. keepDecimal("0.016", 1) = "0.0". */
    fun keepDecimal(value: String, n: Int): String = BigDecimal(value).setScale(n, RoundingMode.HALF_UP).toPlainString()
}
