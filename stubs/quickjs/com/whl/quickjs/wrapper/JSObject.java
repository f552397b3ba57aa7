/*
 * Stand-in for the QuickJS Android wrapper, written for this build: no registry serves a build of
 * it that loads on this host. Only what the app calls; scripts run on the served Rhino engine.
 */
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** A script object seen from Java. */
public class JSObject {
    private final QuickJSContext context;
    private Scriptable value;

    JSObject(QuickJSContext context, Scriptable value) {
        this.context = context;
        this.value = value;
    }

    Scriptable getValue() {
        if (value == null) throw new QuickJSException("The JSObject was released");
        return value;
    }

    public QuickJSContext getContext() {
        return context;
    }

    /** Sets the property name to a function that runs callback. */
    public void setProperty(String name, JSCallFunction callback) {
        Scriptable target = getValue();
        context.run(cx -> {
            BaseFunction function = new BaseFunction() {
                @Override
                public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                    Object[] javaArgs = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        javaArgs[i] = context.toJava(args[i]);
                    }
                    return context.toScript(callback.call(javaArgs));
                }

                @Override public int getArity() {
                    return 0;
                }
            };
            ScriptableObject.putProperty(target, name, function);
            return null;
        });
    }

    /** Lets go of the object; it can't be used afterwards. */
    public void release() {
        value = null;
    }

    public boolean isReleased() {
        return value == null;
    }
}
