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
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.dialog.PictureCustomDialog;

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

/**
 * One listener class serves several click sites. Each constructor fixes id and the runtime types
 * of view and data, and onClick casts them back by id. A new constructor needs its own id and
 * case, because any unmatched id falls to the default branch, which casts to the picture selector
 * types.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Set only by the constructors, always 0 through 9.
     */
    public final int id;
    public final Object view;
    public final Object data;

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

    public ViewClickDispatcher(ApiResult result, PersonalFragment dataModel){
        this.id = 7;
        this.view = result;
        this.data = dataModel;
    }

    public ViewClickDispatcher(StyledPlayerControlView.l_2 l_2, StyledPlayerControlView.k_2 k_2){
        this.id = 8;
        this.view = l_2;
        this.data = k_2;
    }

    public ViewClickDispatcher(PictureSelectorActivity activity, PictureCustomDialog dialog){
        this.id = 9;
        this.view = activity;
        this.data = dialog;
    }


    @Override
    public void onClick(View v) {
        switch (id) {
            case 0: {
                City city = (City) view;
                CityActivity activity = (CityActivity) data;
                // The city is handed over before finish(), so it is already set by the time this
                // screen closes.
                LocationViewModel.selectedCity.k(city);
                activity.finish();
                break;
            }
            case 1: {
                MyLikeAdapter adapter = (MyLikeAdapter) view;
                SimpleUserItemEntity item = (SimpleUserItemEntity) data;
                UserHomeActivity.startByUserId(adapter.k(), item.getUser().userId());
                break;
            }
            case 2: {
                FromUserLikeAdapter adapter = (FromUserLikeAdapter) view;
                SimpleUserItemEntity item = (SimpleUserItemEntity) data;
                // This case opens getFrom_user, while cases 1 and 3 open getUser.
                UserHomeActivity.startByUserId(adapter.k(), item.getFrom_user().userId());
                break;
            }
            case 3: {
                LikeUserAdapter adapter = (LikeUserAdapter) view;
                SimpleUserItemEntity item = (SimpleUserItemEntity) data;
                UserHomeActivity.startByUserId(adapter.k(), item.getUser().userId());
                break;
            }
            case 4: {
                AlbumUploadAdapter adapter = (AlbumUploadAdapter) view;
                BaseViewHolder holder = (BaseViewHolder) data;
                AlbumPreviewActivity.Companion companion = AlbumPreviewActivity.Companion;
                Context context = adapter.k();
                Iterable albums = adapter.b;
                // only albums that already have an id are previewed
                ArrayList list = new ArrayList<>();
                for (Object album : albums) {
                    if (((AlbumEntity) album).getId() != 0L) {
                        list.add(album);
                    }
                }
                companion.start(context, list, holder.getAdapterPosition(), 2);
                break;
            }
            case 5: {
                HomeFragment fragment = (HomeFragment) view;
                ShareEntity entity = (ShareEntity) data;
                Context context = fragment.requireContext();
                String link = entity.getLink();
                WebActivity.open(context, link, "...");
                break;
            }
            case 6: {
                EstimateListFragment fragment = (EstimateListFragment) view;
                UserEntity toUser = (UserEntity) data;
                FragmentActivity activity = fragment.requireActivity();
                UserHomeActivity.startWithUser(activity, toUser);
                break;
            }
            case 7: {
                ApiResult result = (ApiResult) view;
                PersonalFragment fragment = (PersonalFragment) data;
                // result.getData() must be a ShareEntity or the cast throws. A null or empty link
                // opens nothing.
                String link = ((ShareEntity) result.getData()).getLink();
                if (link != null && link.length() != 0) {
                    Context context = fragment.requireContext();
                    String shareLink = ((ShareEntity) result.getData()).getLink();
                    WebActivity.open(context, shareLink == null ? "" : shareLink, "...");
                }
                break;
            }
            case 8: {
                StyledPlayerControlView.l_2 adapter = (StyledPlayerControlView.l_2) view;
                StyledPlayerControlView.k_2 track = (StyledPlayerControlView.k_2) data;
                // If adapter.c or u0 is null, nothing is applied and the r0 dialog stays open.
                if (adapter.c != null) {
                    h7.d_2 trackSelector = adapter.this$0.u0;
                    if (trackSelector != null) {
                        h7.d_2.e_2 builder = trackSelector.d().c();
                        // Every renderer index in adapter.a is visited. The one equal to track.a
                        // gets an override built from track.b and track.c, then e(index, false).
                        // Every other index gets c(index), then e(index, true).
                        for (int i = 0; i < adapter.a.size(); i++) {
                            int rendererIndex = adapter.a.get(i).intValue();
                            if (rendererIndex == track.a) {
                                h7.h_2.a_2 mappedTrackInfo = adapter.c;
                                Objects.requireNonNull(mappedTrackInfo);
                                p6.j0_2 trackGroups = mappedTrackInfo.c[rendererIndex];
                                h7.d_2.f_2 override = new h7.d_2.f_2(track.b, track.c);
                                // builder.H keeps one override map per renderer index. A missing
                                // map is created and stored before the put.
                                Map<p6.j0_2, h7.d_2.f_2> overrides = builder.H.get(rendererIndex);
                                if (overrides == null) {
                                    overrides = new HashMap<>();
                                    builder.H.put(rendererIndex, overrides);
                                }
                                // The override is written unless one for these trackGroups is
                                // already present and l7.h0_2.a holds for it and the new one.
                                if (!overrides.containsKey(trackGroups) || !l7.h0_2.a(overrides.get(trackGroups), override)) {
                                    overrides.put(trackGroups, override);
                                }
                                builder.e(rendererIndex, false);
                            } else {
                                builder.c(rendererIndex);
                                builder.e(rendererIndex, true);
                            }
                        }
                        h7.d_2 selector = adapter.this$0.u0;
                        Objects.requireNonNull(selector);
                        // Applied once, after all renderers are processed. Only then does
                        // h(track.d) run and r0 get dismissed.
                        selector.i(builder);
                        adapter.h(track.d);
                        adapter.this$0.r0.dismiss();
                    }
                }
                break;
            }
            // Reached only by id 9, the last constructor.
            default: PictureSelectorActivity.i((PictureSelectorActivity) view, (PictureCustomDialog) data, v);break;
        }
    }
}
