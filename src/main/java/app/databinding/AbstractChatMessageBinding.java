/*
 * Base data-binding class for a chat message layout that exposes its avatar, image, send-error,
 * progress, text and time views as public final fields. A concrete subclass finds the views in the
 * inflated layout and hands them to the constructor once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractChatMessageBinding extends ViewDataBinding {
  public final ImageView avatarView;

  public final ImageView imageView;

  public final ImageView sendErrorView;

  public final ProgressBar sendingProgress;

  public final TextView textMessage;

  public final TextView timeView;

  /**
   * Each view is stored exactly as passed, so the subclass decides which found view fills which
   * field.
   */
  public AbstractChatMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, ImageView imageView, ImageView sendErrorView,
      LinearLayout messageContainer, ProgressBar sendingProgress, TextView textMessage,
      TextView timeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.imageView = imageView;
    this.sendErrorView = sendErrorView;
    this.sendingProgress = sendingProgress;
    this.textMessage = textMessage;
    this.timeView = timeView;
  }
}
