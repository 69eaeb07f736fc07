/*
 * Feedback screen that collects an email and a note and checks that neither is empty. It then
 * hands both to FeedPresenter, which init builds with this view; submit is the view callback that
 * confirms and closes.
 */
package com.synerel.main.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.synerel.main.R
import com.synerel.main.contract.FeedContract
import com.synerel.main.presenter.FeedPresenter
import com.renlabex.cms.AppContext
import com.renlabex.cms.common.base.BaseActivity

/**
 * 反馈页面
 */
class FeedActivity : BaseActivity(), FeedContract.View {

    private var mPresenter: FeedPresenter? = null

    override fun before() {
        super.before()
        setStatusBarBackground(AppContext.get().resources.getColor(R.color.transparent))
    }

    override fun layoutID(): Int {
        return R.layout.activity_layout_feed
    }

    override fun init() {
        mPresenter = FeedPresenter(this)
        findViewById<ImageView>(R.id.id_img_close)?.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.id_img_send)?.setOnClickListener {
            sendProblem()
        }
    }

    override fun onClick(v: View) {
    }

    private fun sendProblem() {
        // Email is checked before the note, so with both empty only the email toast shows. Text of
        // only spaces passes, because isEmpty tests length alone.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.id_edit_sub_email).text.toString())) {
            showToast("Please input email.")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.id_edit_note).text.toString())) {
            showToast("Please input content.")
            return
        }
        mPresenter?.sendMsg(findViewById<EditText>(R.id.id_edit_sub_email).text.toString(), findViewById<EditText>(R.id.id_edit_note).text.toString())
    }

    /**
     * FeedContract.View callback that confirms the submission and closes the screen.
     */
    override fun submit() {
        showToast("Submitted successfully")
        finish()
    }
}
