/*
 * Gives subclasses a two-step contract: supply a layout id, then set up views in init(view), which
 * runs from onViewCreated once the view exists. mActivity is taken in onAttach, so it is set
 * before any view callback runs.
 */
package com.renlabex.cms.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renlabex.cms.utils.Utils;

/**
 * Fragment基类: onCreateView 加载 layoutID(), onViewCreated 调用 init(view)
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would insert it twice.
        return inflater.inflate(layoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    public abstract int layoutID();

    public abstract void init(View view);

    public void showToast(String msg) {
        // mActivity is never cleared on detach, so it keeps pointing at the last attached
        // activity.
        Utils.showToast(mActivity, msg);
    }
}
