/*
 * Shows a map following the user's own location, together with a list of nearby users. initViews
 * first starts the nearby-users request, then sets up the location marker, camera and map
 * controls. The MapView needs onCreate before its map is used. It must also receive onResume,
 * onPause and onDestroy from the activity, which the three overrides forward.
 */
package com.app.maskparty.ui

import app.account.PlaceholderViewModel
import app.adapter.UserAdapter
import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.callback.ActionResultConsumer
import app.callback.CodecFilter
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.MyLocationStyle
import com.app.maskparty.R
import com.app.maskparty.entity.RequestUserList
import app.databinding.MapListBaseBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.log.Logger
import app.network.ApiService
import app.task.CitySelectCallback
import app.ui.BindingActivity
import app.ui.ClickDispatcher

class SendLocationActivity : BindingActivity<MapListBaseBinding>(R.layout.activity_send_location, null) {

    val userViewModel by lazy {
        ViewModelProvider(this).get(PlaceholderViewModel::class.java)
    }

    override fun initViews() {
        setFullScreen(this)
        bindingView.apply {
            // Inside apply, this is the UserAdapter, so the consumer receives the adapter rather
            // than the activity; the request is disposed at ON_DESTROY.
            list.adapter = UserAdapter(userViewModel, true).apply {
                ApiService.service.getNearbyUsers(RequestUserList("0", "0", null, "0", "1"), null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@SendLocationActivity, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(ActionResultConsumer(this))
            }
            // Must run before mapView.map is read; passing null restores no saved map state.
            mapView.onCreate(null)
            mapView.map.apply {
                val style = MyLocationStyle()
                // Location updates are requested every 2000 ms.
                style.interval(2000)
                // In ARGB, the leading 0x50 alpha makes the radius circle about 31% opaque (80 of
                // 255).
                style.radiusFillColor(Color.parseColor("#505C85FB"))
                val locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_dot)
                Logger.log("height:${locationIcon.height}")
                Logger.log("width:${locationIcon.width}")
                style.myLocationIcon(locationIcon)
                setMyLocationStyle(style)
                // The style is applied before location display is switched on, so the first fix
                // already uses the custom icon and interval.
                isMyLocationEnabled = true
                // Sets only the zoom level; the camera position itself is left alone here.
                moveCamera(CameraUpdateFactory.zoomTo(17.5f))
                uiSettings.apply {
                    isZoomControlsEnabled = false
                    isMyLocationButtonEnabled = true
                    setLogoPosition(2)
                }
                setOnMapTouchListener(CitySelectCallback(this@SendLocationActivity))
                setOnMyLocationChangeListener(CodecFilter.LOCATION_LISTENER)
            }
            currentButton.setOnClickListener(ClickDispatcher(this@SendLocationActivity))
            btnClose.setOnClickListener { finish() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        bindingView.mapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        bindingView.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        bindingView.mapView.onResume()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
