/*
 * Collects a phone number and opens CodeVerifyActivity with it under the "phoneNum" extra;
 * initViews does no setup.
 */
package com.app.maskparty.ui

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.ui.BindingActivity
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import app.databinding.EditTextBaseBinding

class LoginByCodeActivity :
    BindingActivity<EditTextBaseBinding>(R.layout.activity_login_by_code, title = "") {

    override fun initViews() {

    }



    fun onNext(@Suppress("UNUSED_PARAMETER") view: View){
        val phoneNum = binding.phoneNumber.text.toString()
        // Only an empty field is rejected; whitespace or any other text is passed on as typed.
        if (phoneNum.isEmpty()){
            showToast("请输入手机号")
            return
        }
        val intent = Intent(this, CodeVerifyActivity::class.java)
        // CodeVerifyActivity must read the number with this same key.
        intent.putExtra("phoneNum",phoneNum)
        // This activity stays on the stack, so back returns to the number entry.
        startActivity(intent)

    }

    // 使用自定义布局在底部弹出提示
    private fun showToast(message: String) {
        // The layout's root must be a TextView for the cast below.
        val toast = Toast(MaskApplication.application)
        toast.view = LayoutInflater.from(MaskApplication.application)
            .inflate(R.layout.layout_custom_toast, null)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
        toast.duration = Toast.LENGTH_SHORT
        (toast.view as TextView).text = message
        toast.show()
    }

}
