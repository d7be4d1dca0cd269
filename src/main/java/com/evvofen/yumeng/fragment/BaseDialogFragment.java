/*
 * Gives dialog fragments a shared setup: the subclass supplies a layout id and its data loading,
 * while the base inflates and binds the views, keeps the host activity and the dialog window, and
 * releases the bindings when the view is destroyed.
 */
package com.evvofen.yumeng.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the full-screen dialog fragments: inflates getLayoutId(), binds the views, then runs
 * initImmersionBar, initData, initView and initListener in that order. window is the dialog's
 * window once the view exists.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public Activity activity;
    public View rootView;
    public Window window;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    public void initView() {
    }

    public void initListener() {
    }

    public void initImmersionBar() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, adding the view is left to the fragment framework.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // getDialog is null when the fragment is shown embedded rather than as a dialog, and
        // window then stays null.
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImmersionBar();
        // initData runs before initView, so the views can be set up from what initData loaded.
        initData(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
