/*
 * One click listener class serving eight screens: each constructor stores a kind number plus two
 * captured objects, and onClick switches on that number to cast them back and act. Actions include
 * picking a city, opening a user's home page, previewing uploaded albums and opening share links
 * in the web screen. The casts rely on each constructor storing its objects in the fields its
 * branch reads, so a new case needs both a new constructor and a matching branch.
 */
package app.callback;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.ShareEntity;
import com.app.maskparty.entity.SimpleUserItemEntity;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.AlbumPreviewActivity;
import com.app.maskparty.ui.CityActivity;
import com.app.maskparty.ui.UserHomeActivity;
import com.app.maskparty.ui.WebActivity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.account.LocationViewModel;
import app.adapter.AlbumUploadAdapter;
import app.adapter.FromUserLikeAdapter;
import app.adapter.LikeUserAdapter;
import app.adapter.MyLikeAdapter;
import app.album.ui.EstimateListFragment;
import app.album.ui.HomeFragment;
import app.album.ui.PersonalFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Selects the onClick branch; it is set only by the constructors, to a value from 0 to 7.
     */
    public final int id;
    /**
     * First captured object; it is not always a view, for example a City or an ApiResult.
     */
    public final Object view;
    /**
     * Second captured object, cast in onClick according to id.
     */
    public final Object data;

    /**
     * Stores the city first and the activity second, the reverse of the adapter constructors'
     * order.
     */
    public ViewClickDispatcher(City city, CityActivity activity){
        this.id = 0;
        this.view = city;
        this.data = activity;
    }

    public ViewClickDispatcher(MyLikeAdapter adapter, SimpleUserItemEntity item){
        this.id = 1;
        this.view = adapter;
        this.data = item;
    }

    public ViewClickDispatcher(FromUserLikeAdapter adapter, SimpleUserItemEntity item){
        this.id = 2;
        this.view = adapter;
        this.data = item;
    }

    public ViewClickDispatcher(LikeUserAdapter adapter, SimpleUserItemEntity item){
        this.id = 3;
        this.view = adapter;
        this.data = item;
    }

    public ViewClickDispatcher(AlbumUploadAdapter adapter, BaseViewHolder holder){
        this.id = 4;
        this.view = adapter;
        this.data = holder;
    }
    public ViewClickDispatcher(HomeFragment fragment, ShareEntity entity){
        this.id = 5;
        this.view = fragment;
        this.data = entity;
    }
    public ViewClickDispatcher(EstimateListFragment fragment, UserEntity toUser){
        this.id = 6;
        this.view = fragment;
        this.data = toUser;
    }

    /**
     * Likewise stores the result first and the fragment second.
     */
    public ViewClickDispatcher(ApiResult result, PersonalFragment fragment){
        this.id = 7;
        this.view = result;
        this.data = fragment;
    }



    @Override
    public void onClick(View v) {
        switch (id) {
            case 0: {
                City city = (City) view;
                CityActivity activity = (CityActivity) data;
                // Publishes the city to the view model's shared selected-city holder, then closes
                // the picker.
                LocationViewModel.Companion.getSelectedCity().setValue(city);
                activity.finish();
                break;
            }
            case 1: {
                MyLikeAdapter adapter = (MyLikeAdapter) view;
                SimpleUserItemEntity item = (SimpleUserItemEntity) data;
                UserHomeActivity.Companion.startWithUserId(adapter.getContext(), item.getUser().userId());
                break;
            }
            case 2: {
                FromUserLikeAdapter adapter = (FromUserLikeAdapter) view;
                SimpleUserItemEntity item = (SimpleUserItemEntity) data;
                // Unlike cases 1 and 3, this reads the from_user side of the item rather than
                // user.
                UserHomeActivity.Companion.startWithUserId(adapter.getContext(), item.getFrom_user().userId());
                break;
            }
            case 3: {
                LikeUserAdapter adapter = (LikeUserAdapter) view;
                SimpleUserItemEntity item = (SimpleUserItemEntity) data;
                UserHomeActivity.Companion.startWithUserId(adapter.getContext(), item.getUser().userId());
                break;
            }
            case 4: {
                AlbumUploadAdapter adapter = (AlbumUploadAdapter) view;
                BaseViewHolder holder = (BaseViewHolder) data;
                AlbumPreviewActivity.Companion companion = AlbumPreviewActivity.Companion;
                Context context = adapter.getContext();
                Iterable albums = adapter.getData();
                // only albums that already have an id are previewed
                ArrayList list = new ArrayList<>();
                for (Object album : albums) {
                    if (((AlbumEntity) album).getId() != 0L) {
                        list.add(album);
                    }
                }
                // The start index is the holder's position in the adapter's unfiltered data,
                // passed along with the filtered list.
                companion.start(context, list, holder.getAdapterPosition(), 2);
                break;
            }
            case 5: {
                HomeFragment fragment = (HomeFragment) view;
                ShareEntity entity = (ShareEntity) data;
                Context context = fragment.requireContext();
                String link = entity.getLink();
                // Opens the entity's link in the web screen under a fixed title string.
                WebActivity.Companion.start(context, link, "...");
                break;
            }
            case 6: {
                EstimateListFragment fragment = (EstimateListFragment) view;
                UserEntity toUser = (UserEntity) data;
                FragmentActivity activity = fragment.requireActivity();
                UserHomeActivity.Companion.start(activity, toUser);
                break;
            }
            case 7: {
                ApiResult result = (ApiResult) view;
                PersonalFragment fragment = (PersonalFragment) data;
                String link = ((ShareEntity) result.getData()).getLink();
                // When the share link is null or empty, the click does nothing.
                if (link != null && link.length() != 0) {
                    Context context = fragment.requireContext();
                    String shareLink = ((ShareEntity) result.getData()).getLink();
                    // Null falls back to an empty string because the link is read a second time
                    // here.
                    WebActivity.Companion.start(context, shareLink == null ? "" : shareLink, "...");
                }
                break;
            }
        }
    }
}
