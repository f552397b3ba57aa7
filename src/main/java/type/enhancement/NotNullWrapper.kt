/*
 * Wraps a C_2 delegate. u0 returns false and C returns true. Copies with new attributes rewrap the
 * delegate's copy, so the wrapper survives attribute changes. v returns a replacement type
 * unchanged unless Y_2.f or Y_2.e holds for it. Otherwise it applies A0_3(false) and wraps the
 * result again only where Y_2.f held.
 */
package type.enhancement

import db.C_2
import db.J_2
import db.Y_2
import db.a0_2
import db.y_2

class NotNullWrapper(val delegate: C_2) : db.p_2(), db.m_2 {

    override fun u0(): Boolean {
        return false
    }

    override fun C0(): C_2 = this.delegate

    override fun B0_3(newAttributes: J_2): C_2 {
        return NotNullWrapper(this.delegate.B0_3(newAttributes))
    }

    override fun z0(newAttributes: J_2): a0_2 {
        return NotNullWrapper(this.delegate.B0_3(newAttributes))
    }

    /**
     * A0_3(true) is forwarded to the delegate and drops the wrapper, while A0_3(false) returns
     * this unchanged.
     */
    override fun A0_3(flag: Boolean): C_2 {
        return if (flag) {
            this.delegate.A0_3(true)
        } else {
            this
        }
    }

    override fun E0(type: C_2): db.p_2 {
        return NotNullWrapper(type)
    }

    override fun C(): Boolean {
        return true
    }

    override fun v(replacement: y_2): a0_2 {
        val type = replacement.w0()
        if (!Y_2.f(type) && !Y_2.e(type)) {
            return type
        }
        val abbreviatedType: a0_2
        if (type is C_2) {
            val b0Type = type.A0_3(false)
            abbreviatedType = if (Y_2.f(type)) NotNullWrapper(b0Type) else b0Type
        } else if (type is db.s) {
            val lowerType = type.c_3
            val lower = lowerType.A0_3(false)
            val newLowerType = if (Y_2.f(lowerType)) NotNullWrapper(lower) else lower
            val upperType = type.d_3
            val upper = upperType.A0_3(false)
            val newUpperType = if (Y_2.f(upperType)) NotNullWrapper(upper) else upper
            abbreviatedType = db.c.B(db.f.j(newLowerType, newUpperType), db.c.f(type))
        } else {
            // Any replacement type that is neither C_2 nor db.s is rejected with
            // IllegalStateException.
            throw IllegalStateException("Incorrect type: $type")
        }
        return abbreviatedType
    }
}
