/*
 * Renders one chat conversation row. The avatar and display name come from the conversation, while
 * the preview text and its time come from the last message or from a pending draft.
 * setConversation and setViewModel store the value, set dirty bit 0x1 or 0x2 under the lock,
 * notify and request a rebind; invalidateAll sets 0x4. executeBindings snapshots and clears the
 * bits, refreshes avatar and name when 0x1 or 0x4 is set, and refreshes preview and time when any
 * of the three is set. The view model is only tested for null, and that test gates the preview and
 * time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageBindingAdapter;
import com.app.maskparty.R;
import com.tencent.imsdk.v2.V2TIMConversation;
import app.account.ChatListViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.text.Charsets;

public class ConversationItemBinding extends ConversationBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * unRead has an id and takes slot 5. The other views are found by binding tags in slots 0-4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.unRead, 5);
  }

  /**
   * Bits: 0x1 conversation, 0x2 view model, 0x4 rebind everything. 0x8 and 0x10 only record
   * whether the face URL was null.
   */
  public long mDirtyFlags = -1L;

  public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ConversationItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.avatarImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.lastMessageText.setTag(null);
    this.timeText.setTag(null);
    this.nameText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets 0x4 so the first pass writes the avatar, name, preview and time.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setConversation(V2TIMConversation Conversation) {
    // The field is stored before flagging 0x1, so the scheduled rebind reads the new conversation.
    this.conversation = Conversation;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setViewModel(ChatListViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets a setter called during this pass schedule another rebind.
      mDirtyFlags = 0;
    }
    V2TIMConversation conversation = this.conversation;
    ChatListViewModel viewModel = this.viewModel;
    String conversationFaceUrl = null;
    String conversationTime = null;
    String conversationMessage = null;
    String conversationShowName = null;
    boolean conversationFaceUrlIsNull = false;

    if ((dirtyFlags & 0x7L) != 0) {

      if ((dirtyFlags & 0x5L) != 0) {

        // A null conversation leaves the face URL and name null, which gives the placeholder
        // avatar and an empty name.
        if (conversation != null) {
          // read conversation.faceUrl
          conversationFaceUrl = conversation.getFaceUrl();
          // read conversation.showName
          conversationShowName = conversation.getShowName();
        }

        conversationFaceUrlIsNull = conversationFaceUrl == null;
        if ((dirtyFlags & 0x5L) != 0) {
          if (conversationFaceUrlIsNull) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
      }
      // Preview and time are computed only when a view model is set; otherwise both are written as
      // null.
      if (viewModel != null) {
        // time of the last message, or of the draft when there is one
        if (conversation.getLastMessage() == null) {
          conversationTime = "";
        } else {
          String draftText = conversation.getDraftText();
          if (draftText == null || draftText.length() == 0) {
            long timestamp = conversation.getLastMessage().getTimestamp();
            // The timestamp is in seconds, so it is multiplied by 1000 to get the milliseconds
            // Date expects.
            Date date = new Date(timestamp * 1000);
            SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            SimpleDateFormat thisYearFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
            SimpleDateFormat olderFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
            Date now = new Date();
            // Year, month and day are compared in the device's default time zone. The same day
            // gives HH:mm, such as 09:05; the same year prefixes MM/dd; older messages also get
            // the year.
            if (now.getYear() == date.getYear() && now.getMonth() == date.getMonth()
                && now.getDate() == date.getDate()) {
              conversationTime = todayFormat.format(date);
            } else if (now.getYear() == date.getYear()) {
              conversationTime = thisYearFormat.format(date);
            } else {
              conversationTime = olderFormat.format(date);
            }
          } else {
            // With a draft, the draft's own timestamp is formatted by the same three-step rule.
            long draftTimestamp = conversation.getDraftTimestamp();
            Date date = new Date(draftTimestamp * 1000);
            SimpleDateFormat todayFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            SimpleDateFormat thisYearFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
            SimpleDateFormat olderFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
            Date now = new Date();
            if (now.getYear() == date.getYear() && now.getMonth() == date.getMonth()
                && now.getDate() == date.getDate()) {
              conversationTime = todayFormat.format(date);
            } else if (now.getYear() == date.getYear()) {
              conversationTime = thisYearFormat.format(date);
            } else {
              conversationTime = olderFormat.format(date);
            }
          }
        }
        // preview of the last message, or of the draft when there is one
        if (conversation.getLastMessage() == null) {
          conversationMessage = "";
        } else {
          String draftText = conversation.getDraftText();
          if (draftText == null || draftText.length() == 0) {
            // Types 3-9 map to fixed bracketed labels, and any type outside 1-9 shows "...".
            switch (conversation.getLastMessage().getElemType()) {
              case 1:
                conversationMessage = conversation.getLastMessage().getTextElem().getText();
                break;
              case 2:
                // A custom element whose description is exactly notify has its payload decoded as
                // UTF-8 and shown as is. Other custom elements get a fixed bracketed label.
                if ("notify".equals(conversation.getLastMessage().getCustomElem().getDescription())) {
                  byte[] data = conversation.getLastMessage().getCustomElem().getData();
                  conversationMessage = new String(data, Charsets.UTF_8);
                  break;
                }
                conversationMessage = "[\u6682\u4e0d\u652f\u6301\u8be5\u6d88\u606f]";
                break;
              case 3:
                conversationMessage = "[\u56fe\u7247]";
                break;
              case 4:
                conversationMessage = "[\u8bed\u97f3\u6d88\u606f]";
                break;
              case 5:
                conversationMessage = "[\u89c6\u9891]";
                break;
              case 6:
                conversationMessage = "[\u6587\u4ef6]";
                break;
              case 7:
                conversationMessage = "[\u5b9a\u4f4d\u6d88\u606f]";
                break;
              case 8:
                conversationMessage = "[\u8868\u60c5]";
                break;
              case 9:
                conversationMessage = "[\u7fa4\u7ec4\u6d88\u606f]";
                break;
              default:
                conversationMessage = "...";
                break;
            }
          } else {
            // A non-empty draft overrides the last message: the preview is a fixed bracketed label
            // followed by the draft text.
            conversationMessage = "[\u8349\u7a3f]" + conversation.getDraftText();
          }
        }
      }
    }
    String conversationFaceUrlOrEmpty = null;
    if ((dirtyFlags & 0x5L) != 0) {
      // A null face URL is passed as an empty string, together with the default round drawable.
      conversationFaceUrlOrEmpty = conversationFaceUrlIsNull ? "" : conversationFaceUrl;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ImageBindingAdapter.loadImage(this.avatarImage, conversationFaceUrlOrEmpty, true, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_def_round_image), null, null, null);
      TextViewBindingAdapter.setText(this.nameText, conversationShowName);
    }
    // Preview and time are rewritten on any dirty bit, including a view-model change on its own.
    if ((dirtyFlags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.lastMessageText, conversationMessage);
      TextViewBindingAdapter.setText(this.timeText, conversationTime);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
