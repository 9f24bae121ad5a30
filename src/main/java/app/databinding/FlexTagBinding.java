/*
 * Holds typed, final handles to a name label, a tag title and a FlexboxLayout for tag views,
 * filled once by a subclass constructor. Parameters are positional and include a spacer view
 * between name and tagLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView tagTitle;

  public FlexTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, View space, FlexboxLayout tagLayout, TextView tagTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.tagLayout = tagLayout;
    this.tagTitle = tagTitle;
  }
}
