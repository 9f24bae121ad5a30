/*
 * Base data-binding class for a message layout that exposes its content and time text views and
 * holds the bound message for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class AbstractMessageBinding extends ViewDataBinding {
  public final TextView contentView;

  public final TextView timeView;

  /**
   * Stays null until a subclass assigns it.
   */
  public V2TIMMessage mMessage;

  public AbstractMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentView, TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.timeView = timeView;
  }

  /**
   * Each concrete subclass must implement this.
   */
  public abstract void setMessage(V2TIMMessage message);
}
