/*
 * Outline provider for one ShapeableImageView. Once the view's o is set, it lazily builds a
 * ButtonHolder from o into n, bounds it by h rounded into a Rect, and copies its outline.
 */
package app.ui3;

import app.calendar.style.ButtonHolder;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

/** Builds the outline of a ShapeableImageView from its shape. */
public final class ShapeOutlineProvider extends ViewOutlineProvider {
  public final Rect rect = new Rect();
  public final ShapeableImageView view;

  public ShapeOutlineProvider(ShapeableImageView view) {
    this.view = view;
  }

  @Override
  public void getOutline(View view, Outline outline) {
    // Leaves the outline untouched while o is null. The view argument is ignored in favour of the
    // stored view.
    if (this.view.o == null) {
      return;
    }

    // n is created only once and then reused on later calls.
    if (this.view.n == null) {
      this.view.n = new ButtonHolder(this.view.o);
    }

    // Rounds h into the single reused rect field before applying it as bounds.
    this.view.h.round(rect);
    this.view.n.setBounds(rect);
    this.view.n.getOutline(outline);
  }
}
