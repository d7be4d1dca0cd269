package com.evvofen.yumeng.activity;

import app.util.KvStore;
import app.util.ToastHelper;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.evvofen.yumeng.R;

/**
 * 更换应用图标: each of the six logos is a launcher activity-alias of SplashActivity in the manifest;
 * picking one enables its alias and disables the other five. The choice is kept in "app_logo".
 */
public class SetLogoActivity extends BaseActivity {
    /** The manifest's activity-alias names, in the order of tv_app_logo … tv_app_logo5. */
    public static final String[] ALIASES = {
            ".LogoAlias0", ".LogoAlias1", ".LogoAlias2", ".LogoAlias3", ".LogoAlias4", ".LogoAlias5"};

    public TextView mTxtTitle;
    public TextView tvAppLogo;
    public TextView tvAppLogo1;
    public TextView tvAppLogo2;
    public TextView tvAppLogo3;
    public TextView tvAppLogo4;
    public TextView tvAppLogo5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_logo);
        ButterKnife.bind(this);
        mTxtTitle.setText(R.string.set_logo_title);
        showSelected(KvStore.getInt("app_logo", 0));
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
            return;
        }
        int[] ids = {R.id.tv_app_logo, R.id.tv_app_logo1, R.id.tv_app_logo2, R.id.tv_app_logo3, R.id.tv_app_logo4, R.id.tv_app_logo5};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id && i != KvStore.getInt("app_logo", 0)) {
                switchLogo(i);
                ToastHelper.showToastRes(this, R.string.set_logo_done);
            }
        }
    }

    /** Enables the chosen alias first, so a launcher entry exists at every moment. */
    public final void switchLogo(int index) {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ALIASES[index]),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        for (int i = 0; i < ALIASES.length; i++) {
            if (i != index) {
                pm.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ALIASES[i]),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
        KvStore.putInt("app_logo", index);
        showSelected(index);
    }

    public final void showSelected(int index) {
        TextView[] views = {tvAppLogo, tvAppLogo1, tvAppLogo2, tvAppLogo3, tvAppLogo4, tvAppLogo5};
        Drawable check = ContextCompat.getDrawable(this, R.mipmap.icon_invite_select);
        for (int i = 0; i < views.length; i++) {
            // the logo stays at the start, the check mark marks the current one at the end
            Drawable[] drawables = views[i].getCompoundDrawablesRelative();
            views[i].setSelected(i == index);
            views[i].setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], null, i == index ? check : null, null);
        }
    }
}
