/*
 * One class implements five unrelated listener interfaces. Each instance serves the single screen
 * or view model it was constructed with, and only the callback matching its kind should be wired
 * up. The target is kept as Any and cast back inside each callback, so a callback meant for
 * another kind throws ClassCastException. Kinds 3 and 4 are Observable.create sources: subscribe
 * starts an asynchronous request, and the emitter is fed later from the library's callback.
 */
package app.task

import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.account.ChatListViewModel
import app.account.ConversationResultCallback
import app.album.ui.HomeFragment
import app.album.ui.UserListFragment2
import app.util.interpolateColor
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.model.MyLocationStyle
import com.app.maskparty.R
import com.app.maskparty.entity.City
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.app.maskparty.ui.RechargeVipActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.SendLocationActivity
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import android.graphics.Color
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Callback whose behaviour is chosen by the target given at construction ([kind]):
 * 0 CityActivity: shows the located city (pendingCity observer);
 * 1 HomeFragment: shows the selected city on the city button (selectedCity observer);
 * 2 UserListFragment2: reloads the list when the selected city changes (selectedCity observer);
 * 3 ChatListViewModel: loads one page of IM conversations (Observable.create);
 * 4 FragmentActivity: takes one AMap location fix and emits it (Observable.create);
 * 5 PerfectUserInfoActivity: writes the picked birthday (date picker);
 * 6 RechargeVipActivity, RechargeDiamondActivity: fades the toolbar in while the page scrolls;
 * 7 SendLocationActivity: stops following the own location once the map is touched.
 */
class CitySelectCallback : Observer<City>, ObservableOnSubscribe<Any>, OnTimeSelectListener,
    NestedScrollView.OnScrollChangeListener, AMap.OnMapTouchListener {
    /**
     * Fixed by the constructor overload chosen, and read by onChanged and subscribe to pick a
     * branch.
     */
    private val kind: Int
    private val target: Any

    constructor(target: CityActivity) {
        kind = 0
        this.target = target
    }

    constructor(target: HomeFragment) {
        kind = 1
        this.target = target
    }

    constructor(target: UserListFragment2) {
        kind = 2
        this.target = target
    }

    constructor(target: ChatListViewModel) {
        kind = 3
        this.target = target
    }

    /**
     * Kotlin picks the most specific constructor for the argument's static type, so an activity
     * with its own overload below gets that kind, not 4.
     */
    constructor(target: FragmentActivity) {
        kind = 4
        this.target = target
    }

    constructor(target: PerfectUserInfoActivity) {
        kind = 5
        this.target = target
    }

    constructor(target: RechargeVipActivity) {
        kind = 6
        this.target = target
    }

    constructor(target: RechargeDiamondActivity) {
        kind = 6
        this.target = target
    }

    constructor(target: SendLocationActivity) {
        kind = 7
        this.target = target
    }

    /**
     * A null city is ignored, so the view keeps its previous text.
     */
    override fun onChanged(city: City?) {
        city ?: return
        when (kind) {
            0 -> (target as CityActivity).hotCityBinding.name.text = city.cityName
            1 -> (target as HomeFragment).binding.cityButton.text = city.cityName
            else -> (target as UserListFragment2).beginRefreshing()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Any kind other than 3 takes the location branch, which expects a FragmentActivity
        // target.
        if (kind == 3) {
            val viewModel = target as ChatListViewModel
            // Requests a page of up to 100 conversations starting at the view model's nextSeq.
            // ConversationResultCallback receives the emitter and the view model.
            V2TIMManager.getConversationManager().getConversationList(
                viewModel.nextSeq, 100,
                ConversationResultCallback(emitter as ObservableEmitter<List<V2TIMConversation>>, viewModel)
            )
        } else {
            // The client is built on the application context, not the activity itself.
            val client = AMapLocationClient((target as FragmentActivity).applicationContext)
            client.setLocationOption(AMapLocationClientOption().setOnceLocation(true).setNeedAddress(true))
            // The client is destroyed before emitting, since setOnceLocation means no further
            // fixes are expected.
            client.setLocationListener { location ->
                client.onDestroy()
                // A fix with a non-zero error code produces no item. The stream still completes,
                // so subscribers see an empty result, not an error.
                if (location != null && location.errorCode == 0) emitter.onNext(location)
                emitter.onComplete()
            }
            client.startLocation()
        }
    }

    /**
     * Formats the date as a four-digit year, then a two-digit month and day, joined by hyphens.
     */
    override fun onTimeSelect(date: Date, v: View?) {
        (target as PerfectUserInfoActivity).bindingView.birthdayText.text =
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val activity = target as android.app.Activity
        val topImage = activity.findViewById<View>(R.id.top_image)
        // This is the scroll fraction of the header image's height, clamped to 0..1. For example,
        // a 400 px image scrolled by 100 px gives 0.25, and 600 px gives 1. A header not yet laid
        // out, with height 0, counts as fully scrolled.
        val fraction = if (topImage.height == 0) 1f else (scrollY.toFloat() / topImage.height).coerceIn(0f, 1f)
        // The fraction goes to interpolateColor between transparent and opaque black, and the
        // result is parsed back into a color int for the toolbar.
        activity.findViewById<View>(R.id.toolbar)
            .setBackgroundColor(Color.parseColor(interpolateColor("#00000000", "#FF000000", fraction)))
    }

    /**
     * Any touch event, whatever its action, switches the map's location mode.
     */
    override fun onTouch(event: MotionEvent?) {
        (target as SendLocationActivity).bindingView.mapView.map.setMyLocationType(MyLocationStyle.LOCATION_TYPE_SHOW)
    }
}
