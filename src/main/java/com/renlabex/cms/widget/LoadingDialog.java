/*
 * Builds its view in code: a vertical, centered layout with a progress spinner above a message.
 * setLoading and setResult switch between a busy state and a result state that shows a check or
 * delete icon. Both use one main-thread Handler and clear its pending callbacks first, so only the
 * latest setResult can schedule the delayed dismiss.
 */
package com.renlabex.cms.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗: setLoading 显示进度与文字, setResult 显示结果后延时关闭
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LoadingDialog(Context context, String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context);
        // Converts 20 dp to pixels for the padding, for example 60 px at density 3.0.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(msg);
        layout.addView(mProgressBar);
        layout.addView(mTextView);
        // requestWindowFeature must be called before setContentView, otherwise it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public static LoadingDialog getLoadingDialog(Context context, String msg, boolean cancelable, boolean canceledOnTouchOutside) {
        return new LoadingDialog(context, msg, cancelable, canceledOnTouchOutside);
    }

    public void setLoading(String text) {
        // Cancels any dismiss that setResult has scheduled, so switching back to loading keeps the
        // dialog open.
        mHandler.removeCallbacksAndMessages(null);
        mProgressBar.setVisibility(View.VISIBLE);
        // Removes the result icon drawn above the text.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTextView.setText(text);
    }

    /**
     * 显示结果文字, delay 毫秒后关闭
     */
    public void setResult(boolean success, String text, long delay) {
        mProgressBar.setVisibility(View.GONE);
        // The icon goes in the top slot, above the text. Success uses the checkbox drawable and
        // failure uses the delete drawable.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0,
                success ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_delete, 0, 0);
        mTextView.setText(text);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            // The check skips dismissing a dialog that the user or other code has already closed.
            if (isShowing()) {
                dismiss();
            }
        }, delay);
    }
}
