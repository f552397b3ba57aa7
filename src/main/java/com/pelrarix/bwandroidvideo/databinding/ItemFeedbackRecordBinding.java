/*
 * Binds one feedback record entry: a LinearLayout root with question, date, reply and reply-date
 * TextViews, a divider View and a reply-block LinearLayout. inflate creates the tree from
 * R.layout.item_feedback_record, and bind resolves all six children by id before wrapping them.
 * Once a binding exists, every field is therefore non-null.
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

public final class ItemFeedbackRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView frDate;

  @NonNull
  public final View frDivider;

  @NonNull
  public final TextView frQuestion;

  @NonNull
  public final TextView frReply;

  /**
   * A LinearLayout found by id, distinct from the root that getRoot returns. A view with this id
   * of another class throws ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout frReplyBlock;

  @NonNull
  public final TextView frReplyDate;

  private ItemFeedbackRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView frDate,
      @NonNull View frDivider, @NonNull TextView frQuestion, @NonNull TextView frReply,
      @NonNull LinearLayout frReplyBlock, @NonNull TextView frReplyDate) {
    this.rootView = rootView;
    this.frDate = frDate;
    this.frDivider = frDivider;
    this.frQuestion = frQuestion;
    this.frReply = frReply;
    this.frReplyBlock = frReplyBlock;
    this.frReplyDate = frReplyDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_feedback_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackRecordBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried in the order fr_date, fr_divider, fr_question, fr_reply, fr_reply_block,
    // fr_reply_date. If only fr_reply_block is absent, four lookups succeed, id holds
    // R.id.fr_reply_block at the break, and fr_reply_date is never checked.
    missingId: {
      id = R.id.fr_date;
      TextView frDate = ViewBindings.findChildViewById(rootView, id);
      if (frDate == null) {
        break missingId;
      }

      id = R.id.fr_divider;
      View frDivider = ViewBindings.findChildViewById(rootView, id);
      if (frDivider == null) {
        break missingId;
      }

      id = R.id.fr_question;
      TextView frQuestion = ViewBindings.findChildViewById(rootView, id);
      if (frQuestion == null) {
        break missingId;
      }

      id = R.id.fr_reply;
      TextView frReply = ViewBindings.findChildViewById(rootView, id);
      if (frReply == null) {
        break missingId;
      }

      id = R.id.fr_reply_block;
      LinearLayout frReplyBlock = ViewBindings.findChildViewById(rootView, id);
      if (frReplyBlock == null) {
        break missingId;
      }

      id = R.id.fr_reply_date;
      TextView frReplyDate = ViewBindings.findChildViewById(rootView, id);
      if (frReplyDate == null) {
        break missingId;
      }

      return new ItemFeedbackRecordBinding((LinearLayout) rootView, frDate, frDivider, frQuestion,
          frReply, frReplyBlock, frReplyDate);
    }
    // The thrown NullPointerException names the id by its resource name, for example one ending in
    // id/fr_reply_block for the case above. The cast of the root to LinearLayout is attempted only
    // after all six lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
