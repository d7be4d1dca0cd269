/*
 * Shows the user's blacklist in a pull-to-refresh list and lets each row's option button send one
 * of two per-user requests. onCreate binds views, registers with the event bus and calls initView,
 * which configures the list and starts loadBlacklist; swipe-to-refresh runs that load again. Every
 * request's subscription goes into compositeDisposable, and its success path runs in a static
 * callback that holds only a weak reference to the activity. Tapping a row opens that user's
 * details with code 115 and remembers the row in selectedPosition, which OnAddBlack later uses to
 * drop that row.
 */
package com.evvofen.yumeng.activity;

import app.util.DisplayUtils;
import app.util.ToastHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.BlacklistAdapter;
import com.evvofen.yumeng.bean.AddBalckList;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.comment.RecycleviewDecorationTop;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

import app.api.ApiService;

import io.reactivex.functions.Consumer;

/**
 * Receives refresh and load-more calls from the list widget; only refresh does anything, since
 * load-more is kept disabled.
 */
public class BlacklistActivity extends BaseActivity
    implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

  @BindView(R.id.plm_recycler)
  public PullLoadMoreRecyclerView mPlmRecycler;
  @BindView(R.id.ll_appointment_nodatas)
  public LinearLayout llAppointmentNodatas;
  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  @BindView(R.id.txt_title)
  public TextView mTxtTitle;
  @BindView(R.id.iv_image)
  public ImageView mIvImage;
  public BlacklistAdapter blacklistAdapter;
  /**
   * Row last tapped to open a profile; OnAddBlack reads it to remove that row when an AddBalckList
   * event with isBlack false and start code 115 arrives.
   */
  public int selectedPosition;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Each lifecycle method is wrapped in a start mark (true) and an end mark (false) for the
    // tracing agent.
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blacklist);
    // Binding must come before initView, because initView uses the bound fields; registering lets
    // OnAddBlack receive events, and onDestroy unregisters.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    initView();
    setListeners();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onCreate", false);
  }

  public final void initView() {
    mTxtTitle.setText(getString(R.string.blacklist));
    RecyclerView recyclerView = mPlmRecycler.getRecyclerView();
    recyclerView.setVerticalScrollBarEnabled(true);
    recyclerView.addItemDecoration(new RecycleviewDecorationTop(DisplayUtils.dp2px(10.0F)));
    // The refresh spinner shows at once because loadBlacklist starts right away; both the success
    // and error paths call finishRefresh to hide it.
    mPlmRecycler.setRefreshing(true);
    // Load-more is off, because the whole list arrives in one request.
    mPlmRecycler.setPushRefreshEnable(false);
    mPlmRecycler.setLinearLayout();
    mPlmRecycler.setOnPullLoadMoreListener(this);
    blacklistAdapter = new BlacklistAdapter(this);
    mPlmRecycler.setAdapter(blacklistAdapter);
    loadBlacklist();
  }

  public final void loadBlacklist() {
    // Fetches the full list; results go to LoadBlacklistCallback and failures to the ErrorHandler
    // below.
    Disposable disposable = ApiService.getInstance().getBlacklist()
        .subscribe(new LoadBlacklistCallback(this),
            new ErrorHandler("/n3/edcr/ijvsp-jbdz") {
              @Override
              public void showError(ForestException e) {
                // On failure the empty placeholder replaces the list, and the toast shows the
                // server message or falls back to get_blacklist_error when the message is null or
                // empty (TextUtils.isEmpty covers both).
                llAppointmentNodatas.setVisibility(View.VISIBLE);
                mPlmRecycler.setVisibility(View.GONE);
                String msg = e.getMessage();
                ToastHelper.showShortToast(App.getInstance(),
                    TextUtils.isEmpty(msg) ? getString(R.string.get_blacklist_error) : msg);
                mPlmRecycler.finishRefresh();
              }
            });

    // Tracked with the activity's other subscriptions in compositeDisposable.
    compositeDisposable.add(disposable);
  }

  public final void setListeners() {
    blacklistAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        UserInfo userInfo = blacklistAdapter.getData().get(position);
        // Passes avatar, nickname and the uid narrowed from long to int; the 115 here is the start
        // code that OnAddBlack checks for.
        PersonalDetailsActivity
            .startSimple(BlacklistActivity.this, userInfo.getAvatar(), userInfo.getNickname(),
                (int) userInfo.getUid(), 9, 115);
      }
    });
    blacklistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the option button is handled; taps on other child views of the row are ignored.
        if (view.getId() == R.id.option) {
          UserInfo userInfo = blacklistAdapter.getData().get(position);
          int userId = (int) userInfo.getUid();
          TextView textView = (TextView) view;
          String msg = textView.getText().toString();
          // The button's current label picks the request: if it reads the blacklist_del string,
          // deleteBlacklist runs, and any other label runs addBlacklist. Both pass the row
          // position so the callback can update that row.
          if (getString(R.string.blacklist_del).equals(msg)) {
            deleteBlacklist(userId, position);
          } else {
            addBlacklist(userId, position);
          }
        }
      }
    });
  }

  /**
   * Sends fetchUserAction for the user. On ret 0, AddBlacklistCallback calls the adapter's
   * unblockUser for the row; on any other ret or an error it toasts add_blacklist_error.
   */
  public final void addBlacklist(int blackUserId, int position) {
    Disposable disposable = ApiService.getInstance().fetchUserAction(blackUserId)
        .subscribe(new AddBlacklistCallback(this, blackUserId, position),
            new ErrorHandler("/n3/edcr/ijvsp") {
              @Override
              public void showError(ForestException e) {
                ToastHelper.showShortToast(App.getInstance(),
                    getString(R.string.add_blacklist_error));
              }
            });
    compositeDisposable.add(disposable);
  }

  /**
   * Same shape as addBlacklist but uses blockUser; on error the server message is preferred over
   * delete_blacklist_error.
   */
  public final void deleteBlacklist(int blackUserId, int position) {
    Disposable disposable = ApiService.getInstance().blockUser(blackUserId)
        .subscribe(new DeleteBlacklistCallback(this, blackUserId, position),
            new ErrorHandler("/n3/edcr/ijvsp-wcj") {
              @Override
              public void showError(ForestException e) {
                String msg = e.getMessage();
                ToastHelper.showShortToast(App.getInstance(),
                    TextUtils.isEmpty(msg) ? getString(R.string.delete_blacklist_error) : msg);
              }
            });
    compositeDisposable.add(disposable);
  }

  @OnClick(R.id.iv_image)
  public void onViewClicked() {
    onBackPressed();
  }

  @Subscribe
  public void OnAddBlack(AddBalckList event) {
    // The row is removed only when isBlack is false and startCode is 115, so events carrying other
    // codes leave the list alone.
    if (!event.isBlack) {
      if (115 == event.startCode) {
        blacklistAdapter.remove(selectedPosition);
      }
    }
  }

  /**
   * Fills the list from the fetched users. The weak reference lets the activity be collected if it
   * is destroyed while the request is in flight, and in that case the result is dropped.
   */
  public static class LoadBlacklistCallback implements Consumer<List<UserInfo>> {

    public WeakReference<BlacklistActivity> activityRef;

    public LoadBlacklistCallback(BlacklistActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void accept(List<UserInfo> userInfos) {
      if (activityRef == null || activityRef.get() == null) {
        return;
      }

      BlacklistActivity activity = activityRef.get();
      // A null list and an empty list both show the placeholder; with 3 users, the adapter data is
      // replaced by those 3 and the list is shown.
      if (userInfos != null && userInfos.size() != 0) {
        activity.llAppointmentNodatas.setVisibility(View.GONE);
        activity.mPlmRecycler.setVisibility(View.VISIBLE);
        activity.blacklistAdapter.setNewData(userInfos);
        activity.mPlmRecycler.finishRefresh();
      } else {
        activity.llAppointmentNodatas.setVisibility(View.VISIBLE);
        activity.mPlmRecycler.setVisibility(View.GONE);
        activity.mPlmRecycler.finishRefresh();
      }
      // Disabled again after every load so load-more never becomes active.
      activity.mPlmRecycler.setPushRefreshEnable(false);
    }
  }

  /**
   * Handles the fetchUserAction response; userId and position are the values captured when the
   * button was tapped.
   */
  public static class AddBlacklistCallback implements Consumer<ResultObject> {

    public WeakReference<BlacklistActivity> activityRef;
    public int userId;
    public int position;

    public AddBlacklistCallback(BlacklistActivity activity, int userId, int position) {
      activityRef = new WeakReference<>(activity);
      this.userId = userId;
      this.position = position;
    }

    @Override
    public void accept(ResultObject resultObject) {
      // ret 0 means success. Any other value toasts through the application context, so that toast
      // still shows after the activity is gone.
      if (resultObject.getRet() == 0) {
        if (activityRef == null || activityRef.get() == null) {
          return;
        }
        activityRef.get().blacklistAdapter.unblockUser((long) userId, position);
      } else {
        ToastHelper
            .showShortToast(App.getInstance(),
                App.getInstance().getString(R.string.add_blacklist_error));
      }
    }
  }

  /**
   * Same pattern as AddBlacklistCallback for the blockUser response, calling the adapter's
   * blockUser on ret 0.
   */
  public static class DeleteBlacklistCallback implements Consumer<ResultObject> {

    public WeakReference<BlacklistActivity> activityRef;
    public int userId;
    public int position;

    public DeleteBlacklistCallback(BlacklistActivity activity, int userId, int position) {
      activityRef = new WeakReference<>(activity);
      this.userId = userId;
      this.position = position;
    }

    @Override
    public void accept(ResultObject resultObject) {
      if (resultObject.getRet() == 0) {
        if (activityRef == null || activityRef.get() == null) {
          return;
        }
        activityRef.get().blacklistAdapter.blockUser((long) userId, position);
      } else {
        ToastHelper.showShortToast(App.getInstance(),
            App.getInstance().getString(R.string.delete_blacklist_error));
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Undoes the registration from onCreate so the bus keeps no reference to the destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onRefresh() {
    loadBlacklist();
  }

  @Override
  public void onLoadMore() {}

  @Override
  public void onRestart() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onRestart", true);
    super.onRestart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onRestart", false);
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onResume", false);
  }

  @Override
  public void onStart() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onStart", true);
    super.onStart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onStart", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.BlacklistActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
