/*
 * Keeps location state in the companion, so every instance and screen shares the same selected
 * city, pending city and coordinates. requestLocation asks for fine-location permission through
 * RxPermissions, then passes the grant result through ContextFlatMapFunction to the shared
 * locationConsumer. The context must be a FragmentActivity, otherwise the cast throws
 * ClassCastException.
 */
package app.account

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.MultiResultConsumer
import app.function.ContextFlatMapFunction
import com.app.maskparty.entity.City
import com.tbruyelle.rxpermissions3.RxPermissions

class LocationViewModel : ViewModel() {

    companion object {

        fun requestLocation(context: Context) {
            val rxPermission = RxPermissions(context as FragmentActivity)
            rxPermission
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(ContextFlatMapFunction(context, 1))
                .subscribe(MultiResultConsumer.locationConsumer)
        }

        val selectedCity: MutableLiveData<City> = MutableLiveData<City>()

        val pendingCity: MutableLiveData<City> = MutableLiveData<City>()

        val latitude: MutableLiveData<Double> = MutableLiveData<Double>()

        val longitude: MutableLiveData<Double> = MutableLiveData<Double>()

    }

}
