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
import app.ui.UploadProgressDialog;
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
    public UploadProgressDialog progressDialog;

    public abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /** Loads the data once the view exists; by default the current page (onReload). */
    public void initData() {
        onReload();
    }

    /** Loads the current page again; a subclass with pages overrides it. */
    public void onReload() {
    }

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

    /** Shows the upload dialog with its progress at 0. */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new UploadProgressDialog(activity);
        }
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        dismissLoading();
        dismissProgress();
        super.onDestroy();
    }
}
