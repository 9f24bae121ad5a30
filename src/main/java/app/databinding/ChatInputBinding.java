/*
 * Gives chat screen code typed, final handles to the views of a chat layout: the message list, an
 * input row with emoji, more and send buttons around a TIMMentionEditText, a KeyboardLinearLayout
 * container, a panel area, an unlock area with its button, and the chatWarning and hiddenWxText
 * labels. A subclass supplies every view through the constructor and implements setViewModel to
 * attach a ChatListViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ChatListViewModel;

import com.app.maskparty.ui.view.KeyboardLinearLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText;

public abstract class ChatInputBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout unlockLayout;

  @NonNull
  public final TextView unlockButton;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final TIMMentionEditText inputEdit;

  @NonNull
  public final KeyboardLinearLayout keyboardLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView chatWarning;

  @NonNull
  public final TextView hiddenWxText;

  @NonNull
  public final ImageButton sendButton;

  /**
   * The bound view model; it is nullable, so any code that reads it must handle the state before a
   * model has been set.
   */
  @Nullable
  public ChatListViewModel mViewModel;

  /**
   * Passes the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores each view; the parameter order differs from the field order, so callers must match
   * arguments by position.
   */
  public ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, ImageButton emojiButton, ImageButton moreButton,
      ImageButton sendButton, TextView unlockButton, TextView chatWarning, TextView hiddenWxText,
      TIMMentionEditText inputEdit, KeyboardLinearLayout keyboardLayout,
      ConstraintLayout unlockLayout, RelativeLayout panelLayout, RecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.unlockLayout = unlockLayout;
    this.unlockButton = unlockButton;
    this.emojiButton = emojiButton;
    this.inputEdit = inputEdit;
    this.keyboardLayout = keyboardLayout;
    this.messageList = messageList;
    this.moreButton = moreButton;
    this.panelLayout = panelLayout;
    this.bottomLayout = bottomLayout;
    this.chatWarning = chatWarning;
    this.hiddenWxText = hiddenWxText;
    this.sendButton = sendButton;
  }

  public abstract void setViewModel(@Nullable ChatListViewModel ViewModel);
}
