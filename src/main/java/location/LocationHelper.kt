package location

import android.content.Context
import app.account.LocationViewModel
import com.amap.api.location.AMapLocation
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * Emits the place the app already holds in LocationViewModel as one AMapLocation, then completes.
 * The city is the selected city's name; no district is kept there, so it is empty.
 */
class LocationHelper(context: Context) : ObservableOnSubscribe<AMapLocation> {

    override fun subscribe(emitter: ObservableEmitter<AMapLocation>) {
        val location = AMapLocation("")
        location.city = LocationViewModel.selectedCity.value?.cityName ?: ""
        location.district = ""
        emitter.onNext(location)
        emitter.onComplete()
    }
}
