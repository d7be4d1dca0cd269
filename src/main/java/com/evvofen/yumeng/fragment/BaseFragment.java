package com.evvofen.yumeng.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.LoadingDialog;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: the subclass inflates its view in inflateView and loads its data in
 * initData once the view exists. Requests started here go into disposables, which are cleared
 * with the fragment; the loading dialog is created on first use.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public CompositeDisposable disposables = new CompositeDisposable();
    public LoadingDialog loadingDialog;

    public abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    public abstract void initData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void showLoading(String hint) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.showMessage(hint);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        dismissLoading();
        super.onDestroy();
    }
}
