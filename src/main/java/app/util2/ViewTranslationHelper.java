/*
 * Thin static wrappers around newer Android graphics, scroll-capture and view-translation calls.
 * Each one forwards its arguments to one platform method or constructor, or casts an Object to a
 * platform interface.
 */
package app.util2;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.os.OutcomeReceiver;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationCallback;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class ViewTranslationHelper {
   public static void doNothing(){

   }

    public static void applyRenderEffect(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }

    /**
     * The cast throws ClassCastException if the instance does not implement OutcomeReceiver.
     */
    public static OutcomeReceiver asOutcomeReceiver(Object instance) {
        return (OutcomeReceiver) instance;
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback callback) {
        // Builds a new target on every call; nothing is cached.
        return new ScrollCaptureTarget(view, rect, point, callback);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {
        // Reads the value stored under the "android:text" key, the same key that
        // setTranslationText writes.
        return response.getValue("android:text");
    }

    public static ViewTranslationCallback asViewTranslationCallback(Object instance) {
        return (ViewTranslationCallback) instance;
    }

    /**
     * Starts a request for the view with this autofill id, passing v to the builder unchanged.
     */
    public static ViewTranslationRequest.Builder newTranslationRequestBuilder(AutofillId id, long v) {
        return new ViewTranslationRequest.Builder(id, v);
    }

    public static void setTranslationText(ViewTranslationRequest.Builder builder, TranslationRequestValue value) {
        // Stores the value under the "android:text" key, the same key that getTranslatedText
        // reads.
        builder.setValue("android:text", value);
    }
}
