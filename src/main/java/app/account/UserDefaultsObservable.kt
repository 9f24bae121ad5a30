/*
 * Data-binding holder whose fields are seeded once, at construction, from UserEntity.instance's
 * default height, default weight, job, WeChat ID and description; later changes to either side are
 * not synced here.
 */
package app.account

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.app.maskparty.entity.UserEntity

class UserDefaultsObservable : BaseObservable() {
    var defaultHeight = ObservableField<Int>(UserEntity.instance.defaultHeight())
    var defaultWeight = ObservableField<Int>(UserEntity.instance.defaultWeight())
    var job = ObservableField<String>(UserEntity.instance.job)
    var wechat = ObservableField<String>(UserEntity.instance.wx)
    var bio = ObservableField<String>(UserEntity.instance.desc)
}
