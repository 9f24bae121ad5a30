/*
 * Data-binding holder for profile editing, seeded once from UserEntity.instance's avatar URL,
 * name, formatted birthday, height, weight, job and description. Changes made through these fields
 * are not written back to the entity by this class, and later entity changes do not reach it.
 */
package app.account

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.app.maskparty.entity.UserEntity

class UserProfileObservable : BaseObservable() {
    var avatarUrl = ObservableField<String>(UserEntity.instance.avatar_url)
    var username = ObservableField<String>(UserEntity.instance.username)
    var birthday = ObservableField<String>(UserEntity.instance.standardBirthday())
    var height = ObservableField<Int>(UserEntity.instance.height)
    var weight = ObservableField<Int>(UserEntity.instance.weight)
    var job = ObservableField<String>(UserEntity.instance.job)
    var description = ObservableField<String>(UserEntity.instance.desc)
}
