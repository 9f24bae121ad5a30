/*
 * Holds typed handles to the image list and photo count text of a photo layout, stored once by the
 * constructor a subclass calls. The parameters are positional: next button, image list, count
 * text, then a plain text view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PhotoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final TextView photoCount;

  public PhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, RecyclerView imageList, TextView photoCount, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageList = imageList;
    this.photoCount = photoCount;
  }
}
