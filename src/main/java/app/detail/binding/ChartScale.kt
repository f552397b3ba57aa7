package app.detail.binding

import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

/**
 * Top of the chart's value axis for the highest value [max]: five equal steps of 1, 2, 2.5 or 5
 * times a power of ten, so every grid label is a round number. For example, 37 needs steps of
 * 7.4, which round up to 10, giving 50. Zero or less stays 0.
 */
fun chartAxisMax(max: Double): Double {
    if (max <= 0.0 || max.isNaN()) return 0.0
    val rawStep = max / 5.0
    val magnitude = 10.0.pow(floor(log10(rawStep)))
    val step = doubleArrayOf(1.0, 2.0, 2.5, 5.0, 10.0).first { it * magnitude >= rawStep } * magnitude
    return step * 5.0
}
