/*
 * A ValueBase subtype that adds nothing and passes its argument straight to ValueBase.
 */
package app.collect;

public abstract class RestrictedContinuationBase extends ValueBase {
    public RestrictedContinuationBase(Object obj) {
        super(obj);
    }
}
