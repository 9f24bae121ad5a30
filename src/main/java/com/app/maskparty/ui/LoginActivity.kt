/*
 * Shows the login start screen: it requests storage and phone-state permissions, turns the links
 * in the agreement checkbox label into UrlClickSpan links, and gates onNext on that checkbox.
 * While the box is unchecked, onNext hands the PrivacyChecker result to ActionResultConsumer; once
 * checked, it opens LoginByCodeActivity and finishes this one. Rx chains are disposed on
 * ON_DESTROY through bindLifecycle.
 */
package com.app.maskparty.ui

import android.Manifest
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.ObservableSubscribeProxy
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import app.ui.BindingActivity
import app.callback.ActionResultConsumer
import callback.LoginPermissionConsumer
import app.callback.ProtocolCheckListener
import com.app.maskparty.R
import com.tbruyelle.rxpermissions3.RxPermissions
import app.databinding.CheckBoxBaseBinding
import io.reactivex.rxjava3.core.Observable
import app.account.PrivacyChecker
import app.util.UrlClickSpan

class LoginActivity : BindingActivity<CheckBoxBaseBinding>(R.layout.activity_login) {

    /**
     * Created on first use and scoped to this activity by ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[PrivacyChecker::class.java]
    }


    override fun initViews() {

        RxPermissions(this).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
        ).bindLifecycle().subscribe(LoginPermissionConsumer)


        // Without LinkMovementMethod, the spans set below would not receive taps.
        binding.checkBox.movementMethod = LinkMovementMethod.getInstance()
        // Only Spannable text, such as a label carrying link markup, is rewritten; plain text is
        // kept unchanged.
        binding.checkBox.text = binding.checkBox.text.run {
            if (this is Spannable) {
                val urls =
                    getSpans(
                        0,
                        length,
                        URLSpan::class.java
                    )
                val ssb = SpannableStringBuilder(this)
                // clearSpans drops every span in the copy, styles included, so only the
                // UrlClickSpan links added below remain; the original spans are still read from
                // this.
                ssb.clearSpans()
                urls.forEach { span ->
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    // Each replacement keeps the URL and range of the original link and also
                    // receives the linked text. A link over characters 5–11, for example, yields a
                    // UrlClickSpan over 5–11 with those characters as its text.
                    ssb.setSpan(
                        UrlClickSpan(
                            span.url, subSequence(
                                start, end
                            ).toString()
                        ), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                return@run ssb
            } else {
                return@run this
            }
        }

        binding.checkBox.setOnCheckedChangeListener(ProtocolCheckListener.INSTANCE)
    }

    fun onNext(@Suppress("UNUSED_PARAMETER") view: View) {
        // With the box unchecked, the privacy check runs instead of navigating.
        if (!binding.checkBox.isChecked) {
            viewModel.checkPrivacyAgreement(this).bindLifecycle().subscribe(
                ActionResultConsumer(this)
            )
        } else {
            startActivity(Intent(this, LoginByCodeActivity::class.java))
            // finish removes this screen, so going back from the code screen does not return here.
            this.finish()
        }
    }

    // 绑定生命周期，到指定事件时自动取消订阅
    private fun <T : Any> Observable<T>.bindLifecycle(
        untilEvent: Lifecycle.Event? = Lifecycle.Event.ON_DESTROY
    ): ObservableSubscribeProxy<T> = if (untilEvent == null) {
        this.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@LoginActivity)))
    } else {
        this.to(
            AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this@LoginActivity, untilEvent)
            )
        )
    }
}
