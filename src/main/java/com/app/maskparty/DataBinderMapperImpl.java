/*
 * Resolves a layout resource id and its inflated root view into the ViewDataBinding for that
 * layout, as the androidx data binding runtime requests through the DataBinderMapper contract. The
 * static layoutIds table first turns a resource id into a dense local number from 1 to 59.
 * getDataBinder then groups that number into blocks of 50, matches it by case, checks the root
 * view's tag string and builds that layout's binding class. LayoutTagMap holds the reverse path,
 * from tag string to resource id, for getLayoutId. collectDependencies hands over three library
 * mappers so their layouts can be resolved too, and convertBrIdToString serves the one
 * binding-variable name this module defines.
 */
package com.app.maskparty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AlbumTipItemBinding;
import app.databinding.AvatarTipBinding;
import app.databinding.BottomPanelBinding;
import app.databinding.ChatInputBindingImpl;
import app.databinding.ChatMessageBinding;
import app.databinding.CheckItemBinding;
import app.databinding.CopyTextBindingImpl;
import app.databinding.ConversationItemBinding;
import app.databinding.DialogBinding;
import app.databinding.EditImageListBinding;
import app.databinding.EditTextBindingImpl;
import app.databinding.EmptyLayoutBindingImpl;
import app.databinding.FrameBinding;
import app.databinding.FrameLayoutBinding;
import app.databinding.HomeBinding;
import app.databinding.HotCityBinding;
import app.databinding.ImageListBinding;
import app.databinding.ImageTextBinding;
import app.databinding.ImageVideoBinding;
import app.databinding.JobListBinding;
import app.databinding.MainBinding;
import app.databinding.MapLocationBinding;
import app.databinding.MediaItemBinding;
import app.databinding.MessageCustomBinding;
import app.databinding.MomentItemBinding;
import app.databinding.PageBannerBindingImpl;
import app.databinding.PhoneInputBinding;
import app.databinding.PhoneVerifyBindingImpl;
import app.databinding.PhotoListBindingImpl;
import app.databinding.ProfileBinding;
import app.databinding.ProgressBinding;
import app.databinding.PublishJobBinding;
import app.databinding.RatingBindingImpl;
import app.databinding.RechargeBinding;
import app.databinding.RechargeBinding2;
import app.databinding.RechargeCardBinding;
import app.databinding.RechargePriceBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RequestCodeBinding;
import app.databinding.ScoreItemBindingImpl;
import app.databinding.ScoreListBinding;
import app.databinding.ScrollBinding;
import app.databinding.SearchBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.SexSelectBinding;
import app.databinding.TabPagerBindingImpl;
import app.databinding.TextQuadBinding;
import app.databinding.TipDialogBindingImpl;
import app.databinding.TitleLayoutBinding;
import app.databinding.UploadImageBindingImpl;
import app.databinding.UserCardBinding;
import app.databinding.UserInfoBinding2;
import app.databinding.UserInfoBindingImpl;
import app.databinding.UserProfileBindingImpl;
import app.databinding.VideoPlayBinding;
import app.databinding.VideoPlayerBinding;
import app.databinding.VipRechargeBinding;
import app.databinding.VipUnlockBinding;
import app.databinding.WebViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 59, because getDataBinder treats 0 as
   * not found and groups numbers by (n - 1) / 50. A new layout takes the next free number and
   * needs three things: a put in layoutIds, a case in the matching block of getDataBinder, and an
   * entry in LayoutTagMap.
   */
  private static final int LAYOUT_ACTIVITYALBUMPREVIEW = 1;

  /**
   * Activity numbers run from 1 to 29 in alphabetical order of their resource names. That order
   * has no meaning at run time; only the pairing between constant, put and case does.
   */
  private static final int LAYOUT_ACTIVITYAVATARUPLOAD = 2;

  private static final int LAYOUT_ACTIVITYCITY = 3;

  private static final int LAYOUT_ACTIVITYCODEVERIFY = 4;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 5;

  private static final int LAYOUT_ACTIVITYDEBUG = 6;

  private static final int LAYOUT_ACTIVITYESTIMATEUSER = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYHOME = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYLOGINBYCODE = 11;

  private static final int LAYOUT_ACTIVITYMODIFYWX = 12;

  private static final int LAYOUT_ACTIVITYMYESTIMATE = 13;

  private static final int LAYOUT_ACTIVITYMYLIKE = 14;

  private static final int LAYOUT_ACTIVITYPERFECTUSERINFO = 15;

  private static final int LAYOUT_ACTIVITYPERSONALINFOINPUT = 16;

  private static final int LAYOUT_ACTIVITYPHOTOUPLOAD = 17;

  private static final int LAYOUT_ACTIVITYPOSTMOMENT = 18;

  private static final int LAYOUT_ACTIVITYRECHARGEDIAMOND = 19;

  private static final int LAYOUT_ACTIVITYRECHARGEVIP = 20;

  private static final int LAYOUT_ACTIVITYSENDLOCATION = 21;

  private static final int LAYOUT_ACTIVITYSETTING = 22;

  private static final int LAYOUT_ACTIVITYSEXSELECT = 23;

  private static final int LAYOUT_ACTIVITYSPLASH = 24;

  private static final int LAYOUT_ACTIVITYTUICHAT = 25;

  private static final int LAYOUT_ACTIVITYTUICONVERSATION = 26;

  private static final int LAYOUT_ACTIVITYUSERHOME = 27;

  private static final int LAYOUT_ACTIVITYVERIFYCENTER = 28;

  private static final int LAYOUT_ACTIVITYWEB = 29;

  /**
   * Numbers 30 to 34 cover the dialog layouts. Like the activity numbers above, they fall in
   * dispatch block 0, since (34 - 1) / 50 is 0.
   */
  private static final int LAYOUT_DIALOGCHARMGIRLVERIFY = 30;

  private static final int LAYOUT_DIALOGCOPYWECHAT = 31;

  private static final int LAYOUT_DIALOGREALVERIFY = 32;

  private static final int LAYOUT_DIALOGUNLOCKCHAT = 33;

  private static final int LAYOUT_DIALOGVIPRECOMMEND = 34;

  /**
   * Fragment layouts take 35 to 41, still inside block 0.
   */
  private static final int LAYOUT_FRAGMENTALBUMPREVIEW = 35;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEWNORMAL = 36;

  private static final int LAYOUT_FRAGMENTHOME = 37;

  private static final int LAYOUT_FRAGMENTINPUTPANEL = 38;

  private static final int LAYOUT_FRAGMENTMESSAGE = 39;

  private static final int LAYOUT_FRAGMENTMONENT = 40;

  private static final int LAYOUT_FRAGMENTPERSONAL = 41;

  /**
   * Item layouts start at 42. Those numbered up to 50 are handled in block 0 and the rest in block
   * 1.
   */
  private static final int LAYOUT_ITEMCONVERSATION = 42;

  private static final int LAYOUT_ITEMESTIMATE = 43;

  private static final int LAYOUT_ITEMESTIMATEUSER = 44;

  private static final int LAYOUT_ITEMMESSAGE = 45;

  private static final int LAYOUT_ITEMMESSAGETIP = 46;

  private static final int LAYOUT_ITEMMOMENT = 47;

  private static final int LAYOUT_ITEMMOMENTALBUM = 48;

  private static final int LAYOUT_ITEMMYLIKE = 49;

  private static final int LAYOUT_ITEMRECHARGEBANNER = 50;

  /**
   * 51 is the first number of block 1, because (51 - 1) / 50 is 1, so its case sits in the second
   * inner switch of getDataBinder rather than the first.
   */
  private static final int LAYOUT_ITEMRECHARGEDIAMOND = 51;

  private static final int LAYOUT_ITEMRECHARGEVIP = 52;

  private static final int LAYOUT_ITEMUPLOADADD = 53;

  private static final int LAYOUT_ITEMUPLOADPHOTO = 54;

  private static final int LAYOUT_ITEMUSER = 55;

  private static final int LAYOUT_ITEMUSERALBUMVIEW = 56;

  /**
   * 57 and 58 come from the layout_ resource group, and 59 from a dialog layout named without the
   * dialog_ prefix. Grouping follows resource names only and has no effect on dispatch.
   */
  private static final int LAYOUT_LAYOUTHOTCITY = 57;

  private static final int LAYOUT_LAYOUTUSERINFO = 58;

  /**
   * 59 is the highest local number, and it matches the initial capacity passed to layoutIds and to
   * LayoutTagMap.layoutTags, one slot per layout.
   */
  private static final int LAYOUT_VIPRECOMMENDDIALOG = 59;

  /**
   * Maps each R.layout resource id to its local number. It is filled once in the static block
   * below and read on each getDataBinder call. An id that was never put here makes
   * SparseIntArray.get return its default of 0, which getDataBinder treats as a layout this mapper
   * does not handle.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(59);

  static {
    // The order of puts does not affect lookups, since SparseIntArray keys by resource id. What
    // matters is that each resource id is paired with the constant whose case builds the binding
    // for that same layout.
    layoutIds.put(R.layout.activity_album_preview, LAYOUT_ACTIVITYALBUMPREVIEW);
    layoutIds.put(R.layout.activity_avatar_upload, LAYOUT_ACTIVITYAVATARUPLOAD);
    layoutIds.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    layoutIds.put(R.layout.activity_code_verify, LAYOUT_ACTIVITYCODEVERIFY);
    layoutIds.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    layoutIds.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    layoutIds.put(R.layout.activity_estimate_user, LAYOUT_ACTIVITYESTIMATEUSER);
    layoutIds.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    layoutIds.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_login_by_code, LAYOUT_ACTIVITYLOGINBYCODE);
    layoutIds.put(R.layout.activity_modify_wx, LAYOUT_ACTIVITYMODIFYWX);
    layoutIds.put(R.layout.activity_my_estimate, LAYOUT_ACTIVITYMYESTIMATE);
    layoutIds.put(R.layout.activity_my_like, LAYOUT_ACTIVITYMYLIKE);
    layoutIds.put(R.layout.activity_perfect_userinfo, LAYOUT_ACTIVITYPERFECTUSERINFO);
    layoutIds.put(R.layout.activity_personal_info_input, LAYOUT_ACTIVITYPERSONALINFOINPUT);
    layoutIds.put(R.layout.activity_photo_upload, LAYOUT_ACTIVITYPHOTOUPLOAD);
    layoutIds.put(R.layout.activity_post_moment, LAYOUT_ACTIVITYPOSTMOMENT);
    layoutIds.put(R.layout.activity_recharge_diamond, LAYOUT_ACTIVITYRECHARGEDIAMOND);
    layoutIds.put(R.layout.activity_recharge_vip, LAYOUT_ACTIVITYRECHARGEVIP);
    layoutIds.put(R.layout.activity_send_location, LAYOUT_ACTIVITYSENDLOCATION);
    layoutIds.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIds.put(R.layout.activity_sex_select, LAYOUT_ACTIVITYSEXSELECT);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.activity_tui_chat, LAYOUT_ACTIVITYTUICHAT);
    layoutIds.put(R.layout.activity_tui_conversation, LAYOUT_ACTIVITYTUICONVERSATION);
    layoutIds.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    layoutIds.put(R.layout.activity_verify_center, LAYOUT_ACTIVITYVERIFYCENTER);
    layoutIds.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    layoutIds.put(R.layout.dialog_charm_girl_verify, LAYOUT_DIALOGCHARMGIRLVERIFY);
    layoutIds.put(R.layout.dialog_copy_wechat, LAYOUT_DIALOGCOPYWECHAT);
    layoutIds.put(R.layout.dialog_real_verify, LAYOUT_DIALOGREALVERIFY);
    layoutIds.put(R.layout.dialog_unlock_chat, LAYOUT_DIALOGUNLOCKCHAT);
    layoutIds.put(R.layout.dialog_vip_recommend, LAYOUT_DIALOGVIPRECOMMEND);
    layoutIds.put(R.layout.fragment_album_preview, LAYOUT_FRAGMENTALBUMPREVIEW);
    layoutIds.put(R.layout.fragment_album_preview_normal, LAYOUT_FRAGMENTALBUMPREVIEWNORMAL);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_input_panel, LAYOUT_FRAGMENTINPUTPANEL);
    layoutIds.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    layoutIds.put(R.layout.fragment_monent, LAYOUT_FRAGMENTMONENT);
    layoutIds.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    layoutIds.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    layoutIds.put(R.layout.item_estimate, LAYOUT_ITEMESTIMATE);
    layoutIds.put(R.layout.item_estimate_user, LAYOUT_ITEMESTIMATEUSER);
    layoutIds.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    layoutIds.put(R.layout.item_message_tip, LAYOUT_ITEMMESSAGETIP);
    layoutIds.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    layoutIds.put(R.layout.item_moment_album, LAYOUT_ITEMMOMENTALBUM);
    layoutIds.put(R.layout.item_my_like, LAYOUT_ITEMMYLIKE);
    layoutIds.put(R.layout.item_recharge_banner, LAYOUT_ITEMRECHARGEBANNER);
    layoutIds.put(R.layout.item_recharge_diamond, LAYOUT_ITEMRECHARGEDIAMOND);
    layoutIds.put(R.layout.item_recharge_vip, LAYOUT_ITEMRECHARGEVIP);
    layoutIds.put(R.layout.item_upload_add, LAYOUT_ITEMUPLOADADD);
    layoutIds.put(R.layout.item_upload_photo, LAYOUT_ITEMUPLOADPHOTO);
    layoutIds.put(R.layout.item_user, LAYOUT_ITEMUSER);
    layoutIds.put(R.layout.item_user_album_view, LAYOUT_ITEMUSERALBUMVIEW);
    layoutIds.put(R.layout.layout_hot_city, LAYOUT_LAYOUTHOTCITY);
    layoutIds.put(R.layout.layout_user_info, LAYOUT_LAYOUTUSERINFO);
    // Last of the 59 entries. A layout with a constant and a case but no put here can never be
    // dispatched, and getDataBinder returns null for it.
    layoutIds.put(R.layout.vip_recommend_dialog, LAYOUT_VIPRECOMMENDDIALOG);
  }

  /**
   * Returns new mapper instances for three library modules on each call, so that layouts belonging
   * to those modules can be resolved by their own mappers rather than this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base adapters mapper from the data binding library itself. The other two come from
    // library packages this module depends on.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. It translates layoutId through layoutIds, requires
   * a non-null tag on the view, picks the block and then the case, and compares the tag with the
   * one string that layout must carry. The outcome is a new binding on a match,
   * IllegalArgumentException on a wrong tag, RuntimeException on a missing tag, and null when
   * layoutId is not registered here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For an unregistered resource id this yields 0. The check below then rejects it without ever
    // reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Zero is reserved for not registered, which is why the local numbers start at 1.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be registered, so views of layouts this
      // mapper does not know never reach the null check below.
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag cannot be matched against its expected
      // string. This fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are dispatched in blocks of 50 ids.
      switch((localizedLayoutId - 1) / 50) {
        // Worked block choices: local 1 gives (1 - 1) / 50 = 0, local 50 gives 49 / 50 = 0, local
        // 51 gives 50 / 50 = 1, and local 59 gives 58 / 50 = 1. A local number of 101 or more
        // would give block 2, which has no case here, so the method would fall through to return
        // null.
        case 0: {
          // Inner switch over local numbers 1 to 50. Each case returns a binding or throws, so the
          // break after this switch is reached only by a number in this block that has no case.
          switch(localizedLayoutId) {
            // Each case pairs one layout with one binding class, and the class name need not echo
            // the layout name: here activity_album_preview builds PageBannerBindingImpl. Changing
            // which class a layout gets means editing only the return inside its case.
            case  LAYOUT_ACTIVITYALBUMPREVIEW: {
              // equals is called on the literal, so a tag of any type can be passed in and a
              // non-String tag simply fails the match. The _0 suffix is part of the expected
              // string and must match exactly.
              if("layout/activity_album_preview_0".equals(tag)) {
                return new PageBannerBindingImpl(bindingComponent, view);
              }
              // A registered id paired with a different tag means the view came from another
              // layout than the one claimed. The message carries both the layout name and the tag
              // received, which shows which inflation passed the mismatched id.
              throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
            }
            // Like every case here, this block ends in either a return or a throw. There is no
            // fallthrough between cases even though none has a break statement.
            case  LAYOUT_ACTIVITYAVATARUPLOAD: {
              if("layout/activity_avatar_upload_0".equals(tag)) {
                return new AvatarTipBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_avatar_upload is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCITY: {
              if("layout/activity_city_0".equals(tag)) {
                return new SearchBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCODEVERIFY: {
              if("layout/activity_code_verify_0".equals(tag)) {
                return new PhoneVerifyBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_code_verify is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYCONVERSATION: {
              if("layout/activity_conversation_0".equals(tag)) {
                return new ChatInputBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYDEBUG: {
              if("layout/activity_debug_0".equals(tag)) {
                return new ScrollBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYESTIMATEUSER: {
              if("layout/activity_estimate_user_0".equals(tag)) {
                return new ScoreListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_estimate_user is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYFEEDBACK: {
              if("layout/activity_feed_back_0".equals(tag)) {
                return new ImageListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYHOME: {
              if("layout/activity_home_0".equals(tag)) {
                return new MainBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGIN: {
              if("layout/activity_login_0".equals(tag)) {
                return new CheckItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYLOGINBYCODE: {
              if("layout/activity_login_by_code_0".equals(tag)) {
                return new PhoneInputBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_login_by_code is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMODIFYWX: {
              if("layout/activity_modify_wx_0".equals(tag)) {
                return new EditImageListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_modify_wx is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMYESTIMATE: {
              if("layout/activity_my_estimate_0".equals(tag)) {
                return new RecyclerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_my_estimate is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYMYLIKE: {
              if("layout/activity_my_like_0".equals(tag)) {
                return new EmptyLayoutBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_my_like is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPERFECTUSERINFO: {
              if("layout/activity_perfect_userinfo_0".equals(tag)) {
                return new RequestCodeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_perfect_userinfo is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPERSONALINFOINPUT: {
              if("layout/activity_personal_info_input_0".equals(tag)) {
                return new PublishJobBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_personal_info_input is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPHOTOUPLOAD: {
              if("layout/activity_photo_upload_0".equals(tag)) {
                return new PhotoListBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_photo_upload is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYPOSTMOMENT: {
              if("layout/activity_post_moment_0".equals(tag)) {
                return new EditTextBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYRECHARGEDIAMOND: {
              if("layout/activity_recharge_diamond_0".equals(tag)) {
                return new RechargeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_recharge_diamond is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYRECHARGEVIP: {
              if("layout/activity_recharge_vip_0".equals(tag)) {
                return new VipRechargeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_recharge_vip is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSENDLOCATION: {
              if("layout/activity_send_location_0".equals(tag)) {
                return new MapLocationBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_send_location is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSETTING: {
              if("layout/activity_setting_0".equals(tag)) {
                return new SettingsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSEXSELECT: {
              if("layout/activity_sex_select_0".equals(tag)) {
                return new SexSelectBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_sex_select is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYSPLASH: {
              if("layout/activity_splash_0".equals(tag)) {
                return new ProgressBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTUICHAT: {
              if("layout/activity_tui_chat_0".equals(tag)) {
                return new FrameBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_tui_chat is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYTUICONVERSATION: {
              if("layout/activity_tui_conversation_0".equals(tag)) {
                return new FrameLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_tui_conversation is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYUSERHOME: {
              if("layout/activity_user_home_0".equals(tag)) {
                return new UserProfileBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
            }
            case  LAYOUT_ACTIVITYVERIFYCENTER: {
              if("layout/activity_verify_center_0".equals(tag)) {
                return new JobListBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_verify_center is invalid. Received: " + tag);
            }
            // activity_web, number 29, is the last activity case; dialog cases follow from 30.
            case  LAYOUT_ACTIVITYWEB: {
              if("layout/activity_web_0".equals(tag)) {
                return new WebViewBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCHARMGIRLVERIFY: {
              if("layout/dialog_charm_girl_verify_0".equals(tag)) {
                return new TipDialogBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_charm_girl_verify is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGCOPYWECHAT: {
              if("layout/dialog_copy_wechat_0".equals(tag)) {
                return new CopyTextBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_copy_wechat is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGREALVERIFY: {
              if("layout/dialog_real_verify_0".equals(tag)) {
                return new DialogBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_real_verify is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGUNLOCKCHAT: {
              if("layout/dialog_unlock_chat_0".equals(tag)) {
                return new VipUnlockBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_unlock_chat is invalid. Received: " + tag);
            }
            case  LAYOUT_DIALOGVIPRECOMMEND: {
              if("layout/dialog_vip_recommend_0".equals(tag)) {
                return new RechargeBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_vip_recommend is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTALBUMPREVIEW: {
              if("layout/fragment_album_preview_0".equals(tag)) {
                return new VideoPlayerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_album_preview is invalid. Received: " + tag);
            }
            // fragment_album_preview and fragment_album_preview_normal are separate layouts with
            // separate tags. Because equals compares whole strings, the shorter tag never matches
            // the longer one, so each needs its own case.
            case  LAYOUT_FRAGMENTALBUMPREVIEWNORMAL: {
              if("layout/fragment_album_preview_normal_0".equals(tag)) {
                return new ImageVideoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_album_preview_normal is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTHOME: {
              if("layout/fragment_home_0".equals(tag)) {
                return new HomeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTINPUTPANEL: {
              if("layout/fragment_input_panel_0".equals(tag)) {
                return new BottomPanelBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_input_panel is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMESSAGE: {
              if("layout/fragment_message_0".equals(tag)) {
                return new TitleLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTMONENT: {
              if("layout/fragment_monent_0".equals(tag)) {
                return new TabPagerBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_monent is invalid. Received: " + tag);
            }
            case  LAYOUT_FRAGMENTPERSONAL: {
              if("layout/fragment_personal_0".equals(tag)) {
                return new ProfileBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMCONVERSATION: {
              if("layout/item_conversation_0".equals(tag)) {
                return new ConversationItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMESTIMATE: {
              if("layout/item_estimate_0".equals(tag)) {
                return new ScoreItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_estimate is invalid. Received: " + tag);
            }
            // item_estimate and item_estimate_user are distinct layouts. Comparing the full string
            // keeps "layout/item_estimate_0" from matching this case.
            case  LAYOUT_ITEMESTIMATEUSER: {
              if("layout/item_estimate_user_0".equals(tag)) {
                return new RatingBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_estimate_user is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMESSAGE: {
              if("layout/item_message_0".equals(tag)) {
                return new ChatMessageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMESSAGETIP: {
              if("layout/item_message_tip_0".equals(tag)) {
                return new MessageCustomBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_message_tip is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMOMENT: {
              if("layout/item_moment_0".equals(tag)) {
                return new MomentItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMOMENTALBUM: {
              if("layout/item_moment_album_0".equals(tag)) {
                return new VideoPlayBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_moment_album is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMMYLIKE: {
              if("layout/item_my_like_0".equals(tag)) {
                return new UserCardBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_my_like is invalid. Received: " + tag);
            }
            // Local number 50, the last one in block 0; 51 moves to the second inner switch.
            case  LAYOUT_ITEMRECHARGEBANNER: {
              if("layout/item_recharge_banner_0".equals(tag)) {
                return new ImageTextBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_recharge_banner is invalid. Received: " + tag);
            }
          }
          // Reached only when the local number lies in 1 to 50 yet has no case. Leaving the outer
          // switch leads to the null return at the end.
          break;
        }
        // Block 1 covers local numbers 51 to 100, of which only 51 to 59 are assigned.
        case 1: {
          switch(localizedLayoutId) {
            // Same check-then-build pattern as block 0. A case for a number outside 51 to 100
            // placed here would never run, since the outer switch routes that number to another
            // block.
            case  LAYOUT_ITEMRECHARGEDIAMOND: {
              if("layout/item_recharge_diamond_0".equals(tag)) {
                return new RechargePriceBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_recharge_diamond is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMRECHARGEVIP: {
              if("layout/item_recharge_vip_0".equals(tag)) {
                return new RechargeCardBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_recharge_vip is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUPLOADADD: {
              if("layout/item_upload_add_0".equals(tag)) {
                return new UploadImageBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_upload_add is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUPLOADPHOTO: {
              if("layout/item_upload_photo_0".equals(tag)) {
                return new MediaItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_upload_photo is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUSER: {
              if("layout/item_user_0".equals(tag)) {
                return new UserInfoBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
            }
            case  LAYOUT_ITEMUSERALBUMVIEW: {
              if("layout/item_user_album_view_0".equals(tag)) {
                return new AlbumTipItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_user_album_view is invalid. Received: " + tag);
            }
            case  LAYOUT_LAYOUTHOTCITY: {
              if("layout/layout_hot_city_0".equals(tag)) {
                return new HotCityBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for layout_hot_city is invalid. Received: " + tag);
            }
            // layout_user_info builds UserInfoBinding2, while item_user above builds
            // UserInfoBindingImpl. Two separate classes are chosen purely by which local number
            // each resource id maps to.
            case  LAYOUT_LAYOUTUSERINFO: {
              if("layout/layout_user_info_0".equals(tag)) {
                return new UserInfoBinding2(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for layout_user_info is invalid. Received: " + tag);
            }
            // Local 59, the highest number in use.
            case  LAYOUT_VIPRECOMMENDDIALOG: {
              if("layout/vip_recommend_dialog_0".equals(tag)) {
                return new TextQuadBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for vip_recommend_dialog is invalid. Received: " + tag);
            }
          }
          // As with the break in block 0, this leads to the shared null return.
          break;
        }
      }
    }
    // Null here means this mapper has no binding for the id. That covers unregistered resource ids
    // and any number that falls through the block switches.
    return null;
  }

  /**
   * Overload taking several root views. Only the first view's tag is examined, and no layout is
   * dispatched in this variant. A registered id with a tagged first view therefore still gets
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; 0 means the id is not registered.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is not inspected.
      final Object tag = views[0].getTag();
      // A registered id with an untagged first view throws rather than returning null, matching
      // the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Unregistered ids and tagged first views of registered layouts both end here.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, with null and unknown tags
   * both yielding 0. For example, "layout/item_user_0" yields R.layout.item_user, while
   * "layout/item_user_1" yields 0, because only the _0 forms are stored.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly. The map holds no null key, so the lookup would give the same
    // answer.
    if (tag == null) {
      return 0;
    }
    // The map is filled in LayoutTagMap's static initialiser, which runs the first time this line
    // touches the nested class.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. Only id 0 is registered, so any other id gets null
   * from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * As a nested class, its table is initialised when convertBrIdToString first reads it, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 with "_all" is the only entry, so 0 is the only id convertBrIdToString resolves to a
      // name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Public table from tag string to R.layout id, read by getLayoutId. Its keys must equal the
   * literals compared in getDataBinder for the same layouts. Otherwise a tag that resolves here
   * would then fail the match there and throw.
   */
  public static class LayoutTagMap {
    /**
     * Given the same capacity, 59, as layoutIds, since both hold one entry per layout.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(59);

    static {
      // Each key ends in _0 and equals the tag string checked for the same layout in
      // getDataBinder. The value is the resource id that layoutIds turns into the local number.
      layoutTags.put("layout/activity_album_preview_0", R.layout.activity_album_preview);
      layoutTags.put("layout/activity_avatar_upload_0", R.layout.activity_avatar_upload);
      layoutTags.put("layout/activity_city_0", R.layout.activity_city);
      layoutTags.put("layout/activity_code_verify_0", R.layout.activity_code_verify);
      layoutTags.put("layout/activity_conversation_0", R.layout.activity_conversation);
      layoutTags.put("layout/activity_debug_0", R.layout.activity_debug);
      layoutTags.put("layout/activity_estimate_user_0", R.layout.activity_estimate_user);
      layoutTags.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      layoutTags.put("layout/activity_home_0", R.layout.activity_home);
      layoutTags.put("layout/activity_login_0", R.layout.activity_login);
      layoutTags.put("layout/activity_login_by_code_0", R.layout.activity_login_by_code);
      layoutTags.put("layout/activity_modify_wx_0", R.layout.activity_modify_wx);
      layoutTags.put("layout/activity_my_estimate_0", R.layout.activity_my_estimate);
      layoutTags.put("layout/activity_my_like_0", R.layout.activity_my_like);
      layoutTags.put("layout/activity_perfect_userinfo_0", R.layout.activity_perfect_userinfo);
      layoutTags.put("layout/activity_personal_info_input_0", R.layout.activity_personal_info_input);
      layoutTags.put("layout/activity_photo_upload_0", R.layout.activity_photo_upload);
      layoutTags.put("layout/activity_post_moment_0", R.layout.activity_post_moment);
      layoutTags.put("layout/activity_recharge_diamond_0", R.layout.activity_recharge_diamond);
      layoutTags.put("layout/activity_recharge_vip_0", R.layout.activity_recharge_vip);
      layoutTags.put("layout/activity_send_location_0", R.layout.activity_send_location);
      layoutTags.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutTags.put("layout/activity_sex_select_0", R.layout.activity_sex_select);
      layoutTags.put("layout/activity_splash_0", R.layout.activity_splash);
      layoutTags.put("layout/activity_tui_chat_0", R.layout.activity_tui_chat);
      layoutTags.put("layout/activity_tui_conversation_0", R.layout.activity_tui_conversation);
      layoutTags.put("layout/activity_user_home_0", R.layout.activity_user_home);
      layoutTags.put("layout/activity_verify_center_0", R.layout.activity_verify_center);
      layoutTags.put("layout/activity_web_0", R.layout.activity_web);
      layoutTags.put("layout/dialog_charm_girl_verify_0", R.layout.dialog_charm_girl_verify);
      layoutTags.put("layout/dialog_copy_wechat_0", R.layout.dialog_copy_wechat);
      layoutTags.put("layout/dialog_real_verify_0", R.layout.dialog_real_verify);
      layoutTags.put("layout/dialog_unlock_chat_0", R.layout.dialog_unlock_chat);
      layoutTags.put("layout/dialog_vip_recommend_0", R.layout.dialog_vip_recommend);
      layoutTags.put("layout/fragment_album_preview_0", R.layout.fragment_album_preview);
      layoutTags.put("layout/fragment_album_preview_normal_0", R.layout.fragment_album_preview_normal);
      layoutTags.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutTags.put("layout/fragment_input_panel_0", R.layout.fragment_input_panel);
      layoutTags.put("layout/fragment_message_0", R.layout.fragment_message);
      layoutTags.put("layout/fragment_monent_0", R.layout.fragment_monent);
      layoutTags.put("layout/fragment_personal_0", R.layout.fragment_personal);
      layoutTags.put("layout/item_conversation_0", R.layout.item_conversation);
      layoutTags.put("layout/item_estimate_0", R.layout.item_estimate);
      layoutTags.put("layout/item_estimate_user_0", R.layout.item_estimate_user);
      layoutTags.put("layout/item_message_0", R.layout.item_message);
      layoutTags.put("layout/item_message_tip_0", R.layout.item_message_tip);
      layoutTags.put("layout/item_moment_0", R.layout.item_moment);
      layoutTags.put("layout/item_moment_album_0", R.layout.item_moment_album);
      layoutTags.put("layout/item_my_like_0", R.layout.item_my_like);
      layoutTags.put("layout/item_recharge_banner_0", R.layout.item_recharge_banner);
      layoutTags.put("layout/item_recharge_diamond_0", R.layout.item_recharge_diamond);
      layoutTags.put("layout/item_recharge_vip_0", R.layout.item_recharge_vip);
      layoutTags.put("layout/item_upload_add_0", R.layout.item_upload_add);
      layoutTags.put("layout/item_upload_photo_0", R.layout.item_upload_photo);
      layoutTags.put("layout/item_user_0", R.layout.item_user);
      layoutTags.put("layout/item_user_album_view_0", R.layout.item_user_album_view);
      layoutTags.put("layout/layout_hot_city_0", R.layout.layout_hot_city);
      layoutTags.put("layout/layout_user_info_0", R.layout.layout_user_info);
      // Last of the 59 tag entries, linked to local number 59 through
      // R.layout.vip_recommend_dialog.
      layoutTags.put("layout/vip_recommend_dialog_0", R.layout.vip_recommend_dialog);
    }
  }
}
