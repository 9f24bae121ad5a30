/*
 * Abstract binding base for one conversation row. It holds the avatar, name, time, unread-count
 * and last-message views. It also holds two layout variables, a V2TIMConversation and a
 * ChatListViewModel, whose setters are left abstract for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.imsdk.v2.V2TIMConversation;

import app.account.ChatListViewModel;

public abstract class ConversationBaseBinding extends ViewDataBinding {
  /**
   * The layout variables are plain mutable fields, unlike the final view references, so either may
   * be null.
   */
  public V2TIMConversation conversation;

  public ChatListViewModel viewModel;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView lastMessageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unreadText;

  /**
   * The parameter order (name, time, unread, last message) differs from the field declaration
   * order. A subclass must pass its views in this parameter order.
   */
  public ConversationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarImage, TextView nameText, TextView timeText, TextView unreadText,
      TextView lastMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.timeText = timeText;
    this.unreadText = unreadText;
    this.lastMessageText = lastMessageText;
  }

  public abstract void setConversation(@Nullable V2TIMConversation conversation);

  public abstract void setViewModel(@Nullable ChatListViewModel viewModel);
}
