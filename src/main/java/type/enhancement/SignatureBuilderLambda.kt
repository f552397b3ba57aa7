/*
 * Function object that, depending on variant, applies a fixed sequence of addParameter, setReturn
 * and setPrimitiveReturn calls to a GestureTracker, all keyed by the same name. Each addParameter
 * or setReturn call takes its ControlEvent values as one vararg list, so one call with two values
 * differs from two calls with one value each. Some variants have identical bodies: 0 and 9, 7 and
 * 8, 11 and 12.
 */
package type.enhancement

import Ua.c

class SignatureBuilderLambda(val name: String, val variant: Int) : (GestureTracker) -> Unit {

    override fun invoke(it: GestureTracker) {
        when (variant) {
            // This is one addParameter call carrying two events. Compare variant 2, which makes
            // two calls of one event each.
            0 -> it.addParameter(name, *arrayOf(ControlEvent.primary, ControlEvent.primary))
            1 -> it.addParameter(name, *arrayOf(ControlEvent.primary))
            2 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.addParameter(name, *arrayOf(ControlEvent.primary))
            }
            3 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.setReturn(name, *arrayOf(ControlEvent.primary))
            }
            4 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.setReturn(name, *arrayOf(ControlEvent.primary))
            }
            5 -> it.setReturn(name, *arrayOf(ControlEvent.primary))
            6 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary, ControlEvent.primary))
                // The boolean primitive return is set without a name.
                it.setPrimitiveReturn(c.BOOLEAN)
            }
            7 -> it.setReturn(name, *arrayOf(ControlEvent.primary, ControlEvent.primary))
            8 -> it.setReturn(name, *arrayOf(ControlEvent.primary, ControlEvent.primary))
            9 -> it.addParameter(name, *arrayOf(ControlEvent.primary, ControlEvent.primary))
            10 -> it.addParameter(name, *arrayOf(ControlEvent.primary, ControlEvent.primary, ControlEvent.primary))
            11 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                // ControlEvent.result is passed directly rather than through a spread array, which
                // yields the same single vararg value as variant 18's arrayOf form.
                it.setReturn(name, ControlEvent.result)
            }
            12 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.setReturn(name, ControlEvent.result)
            }
            13 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.setPrimitiveReturn(c.BOOLEAN)
            }
            14 -> it.addParameter(name, *arrayOf(ControlEvent.primary, ControlEvent.primary, ControlEvent.primary, ControlEvent.primary))
            // ControlEvent.secondary appears only in variants 15, 16 and 17.
            15 -> it.setReturn(name, *arrayOf(ControlEvent.primary, ControlEvent.secondary))
            16 -> it.setReturn(name, *arrayOf(ControlEvent.secondary))
            17 -> it.addParameter(name, *arrayOf(ControlEvent.primary, ControlEvent.secondary))
            18 -> it.setReturn(name, *arrayOf(ControlEvent.result))
            19 -> {
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.setPrimitiveReturn(c.BOOLEAN)
            }
            else -> {
                // Every variant above 19, and any negative one, lands here: two single-event
                // parameters followed by a boolean return.
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.addParameter(name, *arrayOf(ControlEvent.primary))
                it.setPrimitiveReturn(c.BOOLEAN)
            }
        }
    }

}
