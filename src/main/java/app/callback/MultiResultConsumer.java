/*
 * Provides seven shared stream consumers, one per case number, each taking a different kind of
 * value. Their work includes storing a fetched user as the current user and closing the loading
 * dialog when a counter reaches 30. They also turn a location fix into city and coordinate
 * LiveData values.
 */
package app.callback;

import com.amap.api.location.AMapLocation;
import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.UserEntity;
import com.app.maskparty.ui.RechargeDiamondActivity;

import app.account.LocationViewModel;
import app.db.AppDatabase;
import app.listener.LoadingDialog;
import app.log.Logger;
import app.picker.ActivityResult;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class MultiResultConsumer implements Consumer {
   public static final MultiResultConsumer homeConsumer = new MultiResultConsumer(0);
   public static final MultiResultConsumer rechargeConsumer = new MultiResultConsumer(1);
   public static final MultiResultConsumer userInfoConsumer = new MultiResultConsumer(2);
   public static final MultiResultConsumer loadingTimeoutConsumer = new MultiResultConsumer(3);
   public static final MultiResultConsumer ignoredResultConsumer = new MultiResultConsumer(4);
   public static final MultiResultConsumer pageConsumer = new MultiResultConsumer(5);
   public static final MultiResultConsumer locationConsumer = new MultiResultConsumer(6);
   public final int caseIndex;

   public MultiResultConsumer(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final void accept(Object o) {
      switch(this.caseIndex) {
      case 0: {
         ApiResult result = (ApiResult)o;
         return;
      }
      case 1: {
         Boolean granted = (Boolean)o;
         int initialIndex = RechargeDiamondActivity.INITIAL_INDEX;
         return;
      }
      case 2: {
         ApiResult it = (ApiResult)o;
         // Only a successful result replaces the current user; a failed one leaves the previous
         // user untouched.
         if (it.isOk()) {
            UserEntity.CREATOR.setInstance((UserEntity)it.getData());
         }
         return;
      }
      case 3: {
         Long seconds = (Long)o;
         // Fires only on the value 30, e.g. a counter emitting 0, 1, 2 and so on closes the dialog
         // when it emits 30. A null value is ignored rather than unboxed.
         if (seconds != null && seconds.longValue() == 30L) {
            LoadingDialog.ConversationDialogs.dismiss();
         }
         return;
      }
      case 4: {
         ActivityResult result = (ActivityResult)o;
         return;
      }
      case 5: {
         ActivityResult result = (ActivityResult)o;
         return;
      }
      default: {
         AMapLocation location = (AMapLocation)o;
         Logger.INSTANCE.log(kotlin.jvm.internal.Intrinsics.stringPlus("amap=>>>>", location));
         // Looks the city up by the exact name the location reports and takes the first row. With
         // no match, the pending city is left as it was.
         List cities = AppDatabase.getInstance().getCityDao().queryRaw("where CITY_NAME=?", location.getCity());
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cities, "instance.cityDao.queryRaw(\"where CITY_NAME=?\", it.city)");
         City city = (City)(cities.isEmpty() ? null : cities.get(0));
         if (city != null) {
            // The pending city keeps the database city code but takes its name from the location
            // fix, with an empty third field.
            LocationViewModel.Companion.getPendingCity().setValue(new City(city.getCityCode(), location.getCity(), ""));
         }

         androidx.lifecycle.MutableLiveData<City> selectedCity = LocationViewModel.Companion.getSelectedCity();
         // Fall back to the "nearby" entry when no city has been chosen yet
         if (selectedCity.getValue() == null) {
            selectedCity.setValue(new City("0", "附近", ""));
         }

         // These are LiveData setValue calls, which must run on the main thread, so this consumer
         // has to receive its values there.
         LocationViewModel.Companion.getLongitude().setValue(location.getLongitude());
         LocationViewModel.Companion.getLatitude().setValue(location.getLatitude());
         return;
      }
      }
   }
}
