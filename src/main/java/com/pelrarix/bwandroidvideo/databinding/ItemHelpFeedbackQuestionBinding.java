/*
 * Binds item_help_feedback_question, a LinearLayout row with a question TextView and an answer
 * TextView. Callers reach the row through inflate or bind; both end in bind, which resolves
 * hf_answer first, then hf_question, and returns a binding only when both exist, otherwise
 * throwing NullPointerException naming the ID that was missing.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ItemHelpFeedbackQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hfAnswer;

  @NonNull
  public final TextView hfQuestion;

  private ItemHelpFeedbackQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hfAnswer, @NonNull TextView hfQuestion) {
    this.rootView = rootView;
    this.hfAnswer = hfAnswer;
    this.hfQuestion = hfQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHelpFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpFeedbackQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_feedback_question, parent, false);
    // Adding the view by hand after inflating it detached keeps the return value the new row, so
    // bind receives the row and not the parent container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpFeedbackQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order decides which ID is reported: if both views are absent, hf_answer is checked
    // first and is the one named.
    missingId: {
      id = R.id.hf_answer;
      TextView hfAnswer = ViewBindings.findChildViewById(rootView, id);
      if (hfAnswer == null) {
        break missingId;
      }

      id = R.id.hf_question;
      TextView hfQuestion = ViewBindings.findChildViewById(rootView, id);
      if (hfQuestion == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemHelpFeedbackQuestionBinding((LinearLayout) rootView, hfAnswer, hfQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
