/*
 * Serves two callbacks for the personal-info form: a date-picker listener that writes the chosen
 * date into the form's birthday field, and an RxJava predicate that checks a batch of album photo
 * results against the activity's pending add and remove lists, failing the stream with a
 * CodedException when they do not match.
 */
package app.callback;

import android.view.View;

import androidx.databinding.ObservableField;

import com.app.maskparty.api.ApiResult;
import com.app.maskparty.ui.PersonalInfoInputActivity;

import app.crash.CodedException;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import io.reactivex.rxjava3.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class AlbumCountFilter implements Predicate, OnTimeSelectListener {
    public final PersonalInfoInputActivity activity;

    public AlbumCountFilter(PersonalInfoInputActivity personalInfoInputActivity, int kind) {
        this.activity = personalInfoInputActivity;
    }

    @Override // com.bigkoo.pickerview.listener.OnTimeSelectListener
    public void onTimeSelect(Date date, View view) {
        ObservableField<String> birthday = activity.getFormData().getBirthday();
        // Formats as year-month-day, so 31 January 2000 becomes "2000-01-31"; the profile save
        // later appends a midnight time to this string.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        birthday.set(format);
    }

    // Passes only when every added and removed photo was handled successfully
    @Override // io.reactivex.rxjava3.functions.Predicate
    public boolean test(Object obj) throws CodedException {
        List results = (List) obj;
        int okCount = 0;
        if (!results.isEmpty()) {
            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                // The count grows only for OK results; the < 0 check fires only if the int count
                // wraps past its maximum.
                if (((ApiResult) iterator.next()).isOk() && (okCount = okCount + 1) < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        // Example: 2 removals and 3 additions need exactly 5 OK results, and 4 makes the filter
        // throw; an empty result list passes only when both lists are empty.
        if (okCount == activity.getRemoveList().size() + activity.getAddList().size()) {
            return true;
        }
        throw new CodedException(0, "照片上传失败");
    }
}
