/*
 * Settings screen whose switches start from the current UserEntity and from push and system
 * notification state. Every button and switch gets a listener that carries the activity and an
 * index. The five buttons share SettingClickListener with indices 0 to 4, and the four switches
 * share SettingToggleListener with indices 0 to 3.
 */
package com.app.maskparty.ui

import androidx.core.app.NotificationManagerCompat
import app.callback.SettingClickListener
import app.callback.SettingToggleListener
import com.app.maskparty.R
import com.app.maskparty.entity.UserEntity
import com.igexin.sdk.PushManager
import app.databinding.SettingsBaseBinding
import app.ui.BindingActivity

class SettingActivity : BindingActivity<SettingsBaseBinding>(R.layout.activity_setting, "设置") {
    override fun initViews() {
        bindingView.apply {
            // All initial states are set before any listener is attached, so loading them does not
            // trigger a toggle handler.
            visibleSwitch.setChecked(UserEntity.instance.is_hidden)
            protectSwitch.setChecked(UserEntity.instance.is_protect)
            notifySwitch.setChecked(UserEntity.instance.is_sms_notify)
            // Checked only when the push SDK reports push turned on and the system allows this
            // app's notifications; if either is off, it starts unchecked.
            messageSwitch.setChecked(PushManager.getInstance().isPushTurnedOn(this@SettingActivity) && NotificationManagerCompat.from(this@SettingActivity).areNotificationsEnabled())
            blackButton.setOnClickListener(SettingClickListener(this@SettingActivity, 0))
            userProtocolButton.setOnClickListener(SettingClickListener(this@SettingActivity, 1))
            privateProtocolButton.setOnClickListener(SettingClickListener(this@SettingActivity, 2))
            visibleSwitch.setOnCheckedChangeListener(SettingToggleListener(this@SettingActivity, 0))
            protectSwitch.setOnCheckedChangeListener(SettingToggleListener(this@SettingActivity, 1))
            notifySwitch.setOnCheckedChangeListener(SettingToggleListener(this@SettingActivity, 2))
            messageSwitch.setOnCheckedChangeListener(SettingToggleListener(this@SettingActivity, 3))
            // This index 3 belongs to SettingClickListener and is separate from index 3 of
            // SettingToggleListener.
            unregisterButton.setOnClickListener(SettingClickListener(this@SettingActivity, 3))
            logoutButton.setOnClickListener(SettingClickListener(this@SettingActivity, 4))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
