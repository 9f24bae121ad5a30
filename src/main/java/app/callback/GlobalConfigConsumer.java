package app.callback;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.entity.City;
import com.app.maskparty.entity.GlobalConfigEntity;
import com.app.maskparty.entity.SysConfig;
import com.app.maskparty.ui.SplashActivity;

import app.data.AppDatabase;
import app.data.PrefsHolder;
import app.databinding.ProgressBaseBinding;
import app.download.DownloadEntity;
import app.download.DownloadHolder;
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

    public final xa.f_2 timer;
    public final SplashActivity activity;
    public final long startMillis;

    public GlobalConfigConsumer(xa.f_2 timer, SplashActivity activity, long start){
        this.timer = timer;
        this.activity = activity;
        this.startMillis = start;
    }

    @Override
    public void accept(Object resp) {
        ApiResult<GlobalConfigEntity> it = (ApiResult<GlobalConfigEntity>) resp;
        // The time is taken when the response arrives, before the database writes below, and feeds
        // the delay computed at the end.
        timer.b = System.currentTimeMillis();
        if(it.isOk()) {
            GlobalConfigEntity globalConfigEntity = it.getData();
            Collection<City> cities = globalConfigEntity.getCity();
            // Cities are written only when the list is non-empty, and then in one transaction.
            if (!cities.isEmpty()) {
                Collection<City> collection = globalConfigEntity.getCity();
                Collection arrayList = new ArrayList(na.e_2.p(collection, 10));

                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    City city = (City) iterator.next();
                    String name = city.getCityName();
                    ac.c_2 trie = i5.c_2.a;
                    List<i5.h_2> dicts = i5.c_2.c;
                    i5.i_2 selector = i5.c_2.b;
                    // A null or empty name is stored unchanged as the pinyin.
                    if (name != null && name.length() != 0) {
                        if (trie != null && selector != null) {
                            // collect every dictionary word found in the name
                            b0.h0_2 emits = new b0.h0_2(3);
                            ac.b_2 state = trie.b;
                            int index = 0;
                            while (index < name.length()) {
                                Character character = name.charAt(index);
                                ac.b_2 next;
                                // Follows state.d until state.a(character) returns non-null, so
                                // the walk needs some state to accept every character.
                                for (next = state.a(character); next == null; next = state.a(character)) {
                                    state = state.d;
                                }
                                Collection keywords = next.e;
                                if (keywords == null) {
                                    keywords = Collections.emptyList();
                                }
                                if (!keywords.isEmpty()) {
                                    for (String keyword : (Collection<String>) keywords) {
                                        ((List) emits.a).add(new ac.a_2(index - keyword.length() + 1, index, keyword));
                                    }
                                }
                                index++;
                                state = next;
                            }
                            List found = (List) emits.a;
                            List<ac.a_2> matches;
                            if (found == null) {
                                matches = null;
                            } else {
                                // drop matches that overlap an earlier one
                                ArrayList<ac.a_2> sorted = new ArrayList<ac.a_2>(found);
                                // After this sort, an emit is kept only if both its start and end
                                // lie past the end of the last kept one. For [0,1] followed by
                                // [1,2], the second starts at 1, which is not past 1, so it is
                                // dropped. The TreeSet needs the emits to be comparable to each
                                // other.
                                Collections.sort(sorted, i5.b_2.a);
                                int lastEnd = -1;
                                TreeSet<ac.a_2> overlapping = new TreeSet<>();
                                for (ac.a_2 emit : sorted) {
                                    if (emit.b > lastEnd) {
                                        int end = emit.c;
                                        if (end > lastEnd) {
                                            lastEnd = end;
                                            continue;
                                        }
                                    }
                                    overlapping.add(emit);
                                }
                                sorted.removeAll(overlapping);
                                matches = sorted;
                            }
                            Collections.sort(matches, i5.a_2.a);
                            StringBuffer buffer = new StringBuffer();
                            int position = 0;
                            int matchIndex = 0;
                            while (position < name.length()) {
                                convert: {
                                    // At a kept match's start, the dictionary words are appended
                                    // in upper case and joined by spaces. Otherwise one character
                                    // is converted.
                                    if (matchIndex < matches.size() && position == matches.get(matchIndex).b) {
                                        String word = matches.get(matchIndex).d;
                                        if (dicts != null) {
                                            for (i5.h_2 dict : dicts) {
                                                if (dict != null && dict.a() != null && dict.a().contains(word)) {
                                                    String[] pinyins = dict.b(word);
                                                    for (int k = 0; k < pinyins.length; k++) {
                                                        buffer.append(pinyins[k].toUpperCase());
                                                        if (k != pinyins.length - 1) {
                                                            buffer.append(" ");
                                                        }
                                                    }
                                                    position = matches.get(matchIndex).a() + position;
                                                    matchIndex++;
                                                    break convert;
                                                }
                                            }
                                        }
                                        // This exception leaves accept, so no city is saved, none
                                        // of the config below is written, and the delayed task is
                                        // never posted.
                                        throw new IllegalArgumentException("No pinyin dict contains word: " + word);
                                    }
                                    buffer.append(i5.c_2.c(name.charAt(position)));
                                    position++;
                                }
                                // A space separates units but does not follow the last one. Three
                                // unmatched characters give "X Y Z".
                                if (position != name.length()) {
                                    buffer.append(" ");
                                }
                            }
                            name = buffer.toString();
                        } else {
                            // Without trie or selector, every character is converted on its own,
                            // with the same spacing.
                            StringBuffer buffer = new StringBuffer();
                            for (int k = 0; k < name.length(); k++) {
                                buffer.append(i5.c_2.c(name.charAt(k)));
                                if (k != name.length() - 1) {
                                    buffer.append(" ");
                                }
                            }
                            name = buffer.toString();
                        }
                    }
                    city.setPinyin(name);
                    arrayList.add(city);
                }

                AppDatabase.getSession().getCityDao().insertOrReplaceInTx((List) arrayList);
            }
            // String.valueOf of a null object gives the text "null", so each config value is
            // written only after a null check.
            if (((GlobalConfigEntity) it.getData()).getHotCity() != null) {
                AbstractDao sysConfigDao = AppDatabase.getSession().getSysConfigDao();
                SysConfig[] configs = new SysConfig[1];
                SysConfig config = new SysConfig();
                config.setKey("HOT_CITY");
                config.setValue(String.valueOf(((GlobalConfigEntity) it.getData()).getHotCity()));
                configs[0] = config;
                sysConfigDao.insertOrReplaceInTx(configs);
            }
            if (((GlobalConfigEntity) it.getData()).getWomen_jobs() != null) {
                AbstractDao sysConfigDao = AppDatabase.getSession().getSysConfigDao();
                SysConfig config = new SysConfig();
                config.setKey("WOMEN_JOBS");
                config.setValue(String.valueOf(((GlobalConfigEntity) it.getData()).getWomen_jobs()));
                sysConfigDao.insertOrReplace(config);
            }
            if (((GlobalConfigEntity) it.getData()).getMan_jobs() != null) {
                AbstractDao sysConfigDao = AppDatabase.getSession().getSysConfigDao();
                SysConfig config = new SysConfig();
                config.setKey("MAN_JOBS");
                config.setValue(String.valueOf(((GlobalConfigEntity) it.getData()).getMan_jobs()));
                sysConfigDao.insertOrReplace(config);
            }
            Collection whiteAdminList = ((GlobalConfigEntity) it.getData()).getWhite_admin_list();
            if (whiteAdminList != null && !whiteAdminList.isEmpty()) {
                String value = na.h_2.s(((GlobalConfigEntity) it.getData()).getWhite_admin_list(), ",", null, null, 0, null, null, 62);
                // apply() writes the preferences asynchronously. An empty or null list leaves any
                // earlier value in place.
                PrefsHolder.prefs.edit().putString("white_admin_list", value).apply();
            }
            String chatWarning = ((GlobalConfigEntity) it.getData()).getChat_warning();
            if (chatWarning != null && chatWarning.length() != 0) {
                AbstractDao sysConfigDao = AppDatabase.getSession().getSysConfigDao();
                SysConfig config = new SysConfig();
                config.setKey("chat_warning");
                config.setValue(String.valueOf(((GlobalConfigEntity) it.getData()).getChat_warning()));
                sysConfigDao.insertOrReplace(config);
            }
            String upgrade = ((GlobalConfigEntity) it.getData()).getUpgrade();
            if (upgrade != null && upgrade.length() != 0) {
                // Set only for a non-empty upgrade, so an earlier value is kept otherwise.
                DownloadHolder.upgrade = new DownloadEntity(((GlobalConfigEntity) it.getData()).getUpgrade(), ((GlobalConfigEntity) it.getData()).getForce());
            }
        }
        // Runs whether or not the response was ok, so the splash always moves on unless an
        // exception escapes above.
        long delay = v9.d_2.c(activity.splashDelayMillis, timer.b - startMillis);
        ProgressBaseBinding progressBaseBinding = (ProgressBaseBinding) activity.getBinding();
        progressBaseBinding.container.postDelayed(new MultiTask(activity),delay);
    }
}
