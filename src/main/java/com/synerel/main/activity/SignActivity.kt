/*
 * One screen handles both account creation and sign-in, and the current mode is kept only in the
 * two button labels. Tapping id_tv_sign_in swaps the labels. signUp validates the fields, then
 * reads the label of id_tv_sign_up to choose between the presenter's signup and login calls. A
 * successful signup comes back through signsuc, which logs in with the email and password still in
 * the fields, and loginsuc closes the screen on success. The lock icon toggles password masking
 * through the isHideFirst flag.
 */
package com.synerel.main.activity

import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.synerel.main.R
import com.synerel.main.contract.SignContract
import com.synerel.main.presenter.SignPresenter
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseActivity
import com.renlabex.cms.utils.Utils

/**
 * 账号登录注册页面
 */
class SignActivity : BaseActivity(), SignContract.View {
    override fun onClick(v: View?) {
        // Only the back arrow is registered with this listener; the other views use their own
        // lambdas.
        when (v?.id) {
            R.id.id_img_back -> finish()
            else -> {

            }
        }
    }

    private var mPresenter: SignPresenter? = null
    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_layout_sign_up
    }

    override fun init() {
        mPresenter = SignPresenter(this)
        findViewById<ImageView>(R.id.id_img_back)?.setOnClickListener(this)
        findViewById<TextView>(R.id.id_tv_sign_up)?.setOnClickListener { signUp() }
        findViewById<TextView>(R.id.id_tv_sign_in)?.setOnClickListener {
            // The comparison is exact and case-sensitive. If id_tv_sign_in reads "Sign In",
            // tapping turns it into "Sign Up" and turns the main button into "Sign In", so signUp
            // will then log in. Any other text resets both labels to the opposite pairing.
            if (TextUtils.equals(
                    findViewById<TextView>(R.id.id_tv_sign_in)?.text.toString(), "Sign In"
                )
            ) {
                findViewById<TextView>(R.id.id_tv_sign_in)?.text = "Sign Up"
                findViewById<TextView>(R.id.id_tv_sign_up)?.text = "Sign In"
            } else {
                findViewById<TextView>(R.id.id_tv_sign_in)?.text = "Sign In"
                findViewById<TextView>(R.id.id_tv_sign_up)?.text = "Sign Up"
            }
        }
        findViewById<ImageView>(R.id.id_img_lock)?.setOnClickListener {
            // isHideFirst being true means the password is currently masked; a tap in that state
            // reveals it and swaps in the highlighted icon.
            if (isHideFirst) {
                findViewById<EditText>(R.id.id_edit_pwd).transformationMethod = HideReturnsTransformationMethod.getInstance()
                isHideFirst = false
                findViewById<ImageView>(R.id.id_img_lock)?.setImageResource(R.drawable.icon_yinsang_lan)
            } else {
                findViewById<ImageView>(R.id.id_img_lock)?.setImageResource(R.drawable.icon_yinsang)
                findViewById<EditText>(R.id.id_edit_pwd).transformationMethod = PasswordTransformationMethod.getInstance()
                isHideFirst = true
            }
            // Setting the selection to the text length keeps the cursor at the end of the password
            // after the transformation method is replaced.
            val pwdLength =
                findViewById<EditText>(R.id.id_edit_pwd).text.toString().length
            findViewById<EditText>(R.id.id_edit_pwd).setSelection(pwdLength)
        }
    }

    fun signUp() {
        // Checks run in order: empty email, then empty password, then email format. The first one
        // that fails shows its toast and stops, so only one message appears per tap.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.id_edit_email).text.toString())) {
            showToast("Please input email.")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.id_edit_pwd).text.toString())) {
            showToast("Please input password.")
            return
        }
        if (!Utils.isEmail(findViewById<EditText>(R.id.id_edit_email).text.toString())) {
            showToast("E-mail format error")
            return
        }
        // Only the exact label "Sign Up" triggers registration; any other text logs in.
        if (TextUtils.equals(
                findViewById<TextView>(R.id.id_tv_sign_up).text.toString(), "Sign Up"
            )
        ) {

            mPresenter?.signup(
                findViewById<EditText>(R.id.id_edit_email).text.toString(),
                findViewById<EditText>(R.id.id_edit_pwd).text.toString()
            )
        } else {
            mPresenter?.login(
                findViewById<EditText>(R.id.id_edit_email).text.toString(),
                findViewById<EditText>(R.id.id_edit_pwd).text.toString()
            )
        }
    }

    override fun signsuc(success: Boolean) {
        // The fields are read again at this moment, so any edits made while the signup request was
        // running are what the login sends.
        if (!success) return
        showToast("sign up success")
        mPresenter?.login(
            findViewById<EditText>(R.id.id_edit_email).text.toString(),
            findViewById<EditText>(R.id.id_edit_pwd).text.toString()
        )
    }

    override fun loginsuc(success: Boolean) {
        // On failure the screen stays open with its input kept, ready for another attempt.
        if (success) {
            finish()
        }
    }

    private var isHideFirst = true
}
