/*
 * A key made of up to three classes, with equality and hashing over all three. The fields are
 * mutable and the no-argument constructor leaves them null. A key must be filled in before equals
 * or hashCode runs, and must not change while it is in a hashed collection.
 */
package R;

import com.bumptech.glide.util.Util;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class cls, Class cls2, Class cls3) {
        this.first = cls;
        this.second = cls2;
        this.third = cls3;
    }

    /**
     * first and second must be non-null. third is compared through Util.bothNullOrEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MultiClassKey.class != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        if (this.first.equals(multiClassKey.first) && this.second.equals(multiClassKey.second) && Util.bothNullOrEqual(this.third, multiClassKey.third)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the hashes as (first*31 + second)*31 + third, with a null third adding 0. For
        // example, hashes 2, 3 and 5 give (62+3)*31+5 = 2020.
        int hashCode = (this.second.hashCode() + (this.first.hashCode() * 31)) * 31;
        Class cls = this.third;
        if (cls != null) {
            return cls.hashCode() + hashCode;
        }
        return hashCode;
    }

    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public MultiClassKey() {
    }
}
