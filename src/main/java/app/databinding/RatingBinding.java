/*
 * Holds typed handles to a name label and a RatingBar, stored once by the constructor so callers
 * can set or read a rating directly.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RatingBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final RatingBar ratingBar;

  public RatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, RatingBar ratingBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.ratingBar = ratingBar;
  }
}
