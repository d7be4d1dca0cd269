/*
 * Binds OfficialAccountDialog's annotated fields and click handler to views under a source view:
 * each view is found by id, cast to its field type and assigned to the dialog. The three clickable
 * views also get a listener that forwards to onViewClick, and are kept in fields so unbind can
 * detach them. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.evvofen.yumeng.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvofen.yumeng.R;

public class OfficialAccountDialog_ViewBinding implements Unbinder {
  public OfficialAccountDialog target;

  public View view2131296476;

  public View view2131297810;

  public View view2131296742;

  @UiThread
  public OfficialAccountDialog_ViewBinding(final OfficialAccountDialog target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mBtnConfirm' and method 'onViewClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.confirm, "field 'mBtnConfirm'", Button.class);
    view2131296476 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to the dialog's
    // switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.unbind, "field 'mBtnUnbind' and method 'onViewClick'");
    target.mBtnUnbind = Utils.castView(view, R.id.unbind, "field 'mBtnUnbind'", Button.class);
    view2131297810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before nulling the field, so the field clearing below still has
    // the dialog.
    OfficialAccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mBtnConfirm = null;
    target.mTvContent = null;
    target.mBtnUnbind = null;
    target.mIvClose = null;

    // Removing the listeners stops these views from holding a reference to the dialog through the
    // anonymous listeners.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
  }
}
