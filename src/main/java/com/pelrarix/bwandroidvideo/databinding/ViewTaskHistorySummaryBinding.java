/*
 * Binds seven TextViews of the view_task_history_summary layout: a coin value, income and expense
 * labels with their values, and left and right labels. inflate adds the layout's views into the
 * supplied parent and then binds against that same parent, so getRoot returns the caller's
 * container rather than a new view. bind fetches the ids in order and throws on the first one
 * missing, so a binding exists only with all seven fields set.
 */
package com.pelrarix.bwandroidvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelrarix.bwandroidvideo.R;

public final class ViewTaskHistorySummaryBinding implements ViewBinding {
  /**
   * Not one of the seven text views but the view they were looked up under.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tcHsCoinValue;

  @NonNull
  public final TextView tcHsExpenseLabel;

  @NonNull
  public final TextView tcHsExpenseValue;

  @NonNull
  public final TextView tcHsIncomeLabel;

  @NonNull
  public final TextView tcHsIncomeValue;

  @NonNull
  public final TextView tcHsLeftLabel;

  @NonNull
  public final TextView tcHsRightLabel;

  private ViewTaskHistorySummaryBinding(@NonNull View rootView, @NonNull TextView tcHsCoinValue,
      @NonNull TextView tcHsExpenseLabel, @NonNull TextView tcHsExpenseValue,
      @NonNull TextView tcHsIncomeLabel, @NonNull TextView tcHsIncomeValue,
      @NonNull TextView tcHsLeftLabel, @NonNull TextView tcHsRightLabel) {
    this.rootView = rootView;
    this.tcHsCoinValue = tcHsCoinValue;
    this.tcHsExpenseLabel = tcHsExpenseLabel;
    this.tcHsExpenseValue = tcHsExpenseValue;
    this.tcHsIncomeLabel = tcHsIncomeLabel;
    this.tcHsIncomeValue = tcHsIncomeValue;
    this.tcHsLeftLabel = tcHsLeftLabel;
    this.tcHsRightLabel = tcHsRightLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null, because the views are attached to it and the binding is then built
   * from it; reusing one parent for a second inflate leaves two sets of these views in it.
   */
  @NonNull
  public static ViewTaskHistorySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_task_history_summary, parent);
    return bind(parent);
  }

  /**
   * Lookups run coin value, expense label and value, income label and value, then left and right
   * labels; a view that is present but not a TextView fails with ClassCastException.
   */
  @NonNull
  public static ViewTaskHistorySummaryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.tc_hs_coin_value;
      TextView tcHsCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tcHsCoinValue == null) {
        break missingId;
      }

      id = R.id.tc_hs_expense_label;
      TextView tcHsExpenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tcHsExpenseLabel == null) {
        break missingId;
      }

      id = R.id.tc_hs_expense_value;
      TextView tcHsExpenseValue = ViewBindings.findChildViewById(rootView, id);
      if (tcHsExpenseValue == null) {
        break missingId;
      }

      id = R.id.tc_hs_income_label;
      TextView tcHsIncomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tcHsIncomeLabel == null) {
        break missingId;
      }

      id = R.id.tc_hs_income_value;
      TextView tcHsIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tcHsIncomeValue == null) {
        break missingId;
      }

      id = R.id.tc_hs_left_label;
      TextView tcHsLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tcHsLeftLabel == null) {
        break missingId;
      }

      id = R.id.tc_hs_right_label;
      TextView tcHsRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (tcHsRightLabel == null) {
        break missingId;
      }

      return new ViewTaskHistorySummaryBinding((View) rootView, tcHsCoinValue, tcHsExpenseLabel,
          tcHsExpenseValue, tcHsIncomeLabel, tcHsIncomeValue, tcHsLeftLabel, tcHsRightLabel);
    }
    // For example, with only tc_hs_income_value missing, the first four lookups pass and the
    // message names tc_hs_income_value by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
