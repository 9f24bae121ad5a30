/*
 * Handles the global configuration response on the splash screen: when the result is OK it stores
 * cities with generated pinyin, several keyed settings and an upgrade descriptor, then schedules
 * the next splash step. Data goes to the greenDAO city and system-config tables and to shared
 * preferences, and each field is written only when present, so absent fields leave earlier values
 * in place. The shared timer is stamped with the response time, and the follow-up task is posted
 * whether or not the result was OK.
 */
package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.GlobalConfigEntity;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.ui.SplashActivity;

import app.db.AppDatabase;
import app.prefs.PrefsHolder;
import app.databinding.ProgressBaseBinding;
import app.download.DownloadEntity;
import app.download.DownloadHolder;
import com.github.promeg.pinyinhelper.Pinyin;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import app.task.MultiTask;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.greendao.AbstractDao;

public final class GlobalConfigConsumer implements Consumer {

    /**
     * Shared with the caller; this consumer overwrites its element with the moment the response
     * arrived.
     */
    public final Ref.LongRef timer;
    public final SplashActivity activity;
    /**
     * Time the request started, compared with timer to measure how long the config took.
     */
    public final long startMillis;

    public GlobalConfigConsumer(Ref.LongRef timer, SplashActivity activity, long start){
        this.timer = timer;
        this.activity = activity;
        this.startMillis = start;
    }

    @Override
    public void accept(Object resp) {
        ApiResult<GlobalConfigEntity> it = (ApiResult<GlobalConfigEntity>) resp;
        timer.element = System.currentTimeMillis();
        if(it.isOk()) {
            GlobalConfigEntity globalConfigEntity = it.getData();
            Collection<City> cities = globalConfigEntity.getCity();
            // An empty city list skips the table write, leaving the stored cities unchanged.
            if (!cities.isEmpty()) {
                Collection<City> collection = globalConfigEntity.getCity();
                // Presized to the collection's size; collectionSizeOrDefault uses 10 only for
                // iterables whose size is unknown.
                Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection, 10));

                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    City city = (City) iterator.next();
                    String name = city.getCityName();
                    // Null or empty names are stored unchanged as the pinyin; other names are
                    // converted with syllables separated by a space.
                    if (name != null && name.length() != 0) {
                        name = Pinyin.toPinyin(name, " ");
                    }
                    city.setPinyin(name);
                    arrayList.add(city);
                }

                // Writes all cities in one transaction, replacing any row with the same primary
                // key instead of failing.
                AppDatabase.getInstance().getCityDao().insertOrReplaceInTx((List) arrayList);
            }
            // Each config entry below is written with insertOrReplace, so a row with the same
            // primary key is replaced rather than causing a failure.
            if (it.getData().getHotCity() != null) {
                AbstractDao sysConfigDao = AppDatabase.getInstance().getSysConfigDao();
                SysConfig[] configs = new SysConfig[1];
                SysConfig config = new SysConfig();
                config.setKey("HOT_CITY");
                config.setValue(String.valueOf(it.getData().getHotCity()));
                configs[0] = config;
                sysConfigDao.insertOrReplaceInTx(configs);
            }
            if (it.getData().getWomen_jobs() != null) {
                AbstractDao sysConfigDao = AppDatabase.getInstance().getSysConfigDao();
                SysConfig config = new SysConfig();
                config.setKey("WOMEN_JOBS");
                config.setValue(String.valueOf(it.getData().getWomen_jobs()));
                sysConfigDao.insertOrReplace(config);
            }
            if (it.getData().getMan_jobs() != null) {
                AbstractDao sysConfigDao = AppDatabase.getInstance().getSysConfigDao();
                SysConfig config = new SysConfig();
                config.setKey("MAN_JOBS");
                config.setValue(String.valueOf(it.getData().getMan_jobs()));
                sysConfigDao.insertOrReplace(config);
            }
            // The admin list goes to preferences, not the database, as one comma-joined string.
            Collection whiteAdminList = it.getData().getWhite_admin_list();
            if (whiteAdminList != null && !whiteAdminList.isEmpty()) {
                // No prefix, no postfix and limit -1 means no truncation, so a list of 3 and 7
                // becomes "3,7".
                String value = CollectionsKt.joinToString(it.getData().getWhite_admin_list(), ",", "", "", -1, "...", null);
                PrefsHolder.prefs.edit().putString("white_admin_list", value).apply();
            }
            String chatWarning = it.getData().getChat_warning();
            if (chatWarning != null && chatWarning.length() != 0) {
                AbstractDao sysConfigDao = AppDatabase.getInstance().getSysConfigDao();
                SysConfig config = new SysConfig();
                config.setKey("chat_warning");
                config.setValue(String.valueOf(it.getData().getChat_warning()));
                sysConfigDao.insertOrReplace(config);
            }
            // The download descriptor is replaced only when an upgrade value is present; the force
            // flag is passed through as received.
            String upgrade = it.getData().getUpgrade();
            if (upgrade != null && upgrade.length() != 0) {
                DownloadHolder.entity = new DownloadEntity(it.getData().getUpgrade(), it.getData().getForce());
            }
        }
        // Delay is the larger of the configured splash delay and the request time; a 2000 ms delay
        // with a 600 ms response gives 2000, while a 2500 ms response gives 2500.
        long delay = RangesKt.coerceAtLeast(activity.splashDelayMillis, timer.element - startMillis);
        ProgressBaseBinding progressBaseBinding = activity.getBinding();
        // Posted on the switcher view so the next step runs on the main thread after the delay,
        // even for results that were not OK.
        progressBaseBinding.switcher.postDelayed(new MultiTask(activity),delay);
    }
}
