/*
 * Stand-in for the QuickJS Android wrapper, written for this build: no registry serves a build of
 * it that loads on this host. Only what the app calls; scripts run on the served Rhino engine.
 */
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.ConsString;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.function.Function;

/**
 * One script global scope. Results come back as String, Integer (whole numbers in int range),
 * Double, Boolean, null (undefined and null) or JSObject.
 */
public class QuickJSContext {
    private final ScriptableObject scope;
    private final JSObject globalObject;

    private QuickJSContext() {
        try (Context cx = enter()) {
            scope = cx.initStandardObjects();
        }
        globalObject = new JSObject(this, scope);
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ES6);
        // Interpreted mode: no class generation, so the same scripts run on Android too.
        cx.setInterpretedMode(true);
        return cx;
    }

    /** Runs body with an engine context entered on this thread. */
    <T> T run(Function<Context, T> body) {
        try (Context cx = enter()) {
            return body.apply(cx);
        }
    }

    /** The Rhino scope holds no native memory, so there is nothing to free here. */
    public void destroy() {
    }

    public JSObject getGlobalObject() {
        return globalObject;
    }

    public Object evaluate(String script) {
        return evaluate(script, "undefined.js");
    }

    public Object evaluate(String script, String fileName) {
        return run(cx -> {
            try {
                return toJava(cx.evaluateString(scope, script, fileName, 1, null));
            } catch (RhinoException e) {
                String message = e.details();
                String stack = e.getScriptStackTrace();
                throw new QuickJSException(stack == null || stack.isEmpty() ? message : message + "\n" + stack, e);
            }
        });
    }

    Object toJava(Object value) {
        if (value == null || value instanceof Undefined) return null;
        if (value instanceof NativeJavaObject) return ((NativeJavaObject) value).unwrap();
        if (value instanceof ConsString || value instanceof CharSequence) return value.toString();
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE && !(d == 0 && 1 / d < 0)) {
                return (int) d;
            }
            return d;
        }
        if (value instanceof Boolean) return value;
        if (value instanceof Scriptable) return new JSObject(this, (Scriptable) value);
        return value;
    }

    Object toScript(Object value) {
        if (value == null) return null;
        if (value instanceof JSObject) return ((JSObject) value).getValue();
        if (value instanceof String || value instanceof Number || value instanceof Boolean) return value;
        return Context.javaToJS(value, scope);
    }
}
