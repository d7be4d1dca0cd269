/*
 * Shows a vertically swiped pager of posts handed over as JSON in the launching Intent, and
 * fetches further pages as the user nears the end. onCreate keeps only the entries whose plaza
 * info has at least one image, maps the start position onto that filtered list, and then calls
 * setupPager to attach the adapter and the page listener. Loads go loadNextPage → loadData, and
 * results come back through WeakActivityConsumer into addData, which drops entries already shown
 * and appends the rest. page, hasMore, dynamicList and currentPosition are shared by the page
 * listener, the request callbacks and the item actions, and exitPage reports removals with result
 * code 1080.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import io.reactivex.disposables.Disposable;
import app.ui.callback.ItemActionCallback;
import app.util.KvStore;
import app.util.ToastHelper;

import errors.ErrorHandler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.vpager.MyPagerAdapter;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.bean.respond.AppointmentRespondBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.VerticalViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import io.reactivex.Observable;

public class DynamicListActivity extends BaseActivity implements ItemActionCallback {
  @BindView(R.id.vt_pager) public VerticalViewPager vtPager;
  public MyPagerAdapter adapter;
  public List<AppointmentInfo> dynamicList;
  /**
   * Index into the filtered dynamicList of the page on screen; onCreate translates the Intent's
   * position into it and onPageSelected keeps it current.
   */
  public int currentPosition = 0;
  public long userId;
  /**
   * Last page number asked for; loadNextPage raises it before each request and the error path may
   * lower it again.
   */
  public int page = 1;
  public int gender = -1;
  public String city = "";
  public boolean hasMore;
  public int dynamicType;
  public boolean dataLoaded = true;
  public boolean loadingMore = false;
  /**
   * Set by removeCurrentItem; exitPage sends result 1080 only when this is true and dynamicType is
   * 1.
   */
  public boolean dataChanged = false;
  /**
   * Position, in the filtered list, of the item that sat at the Intent's dynamic_position; it
   * stays 0 if that item was filtered out.
   */
  public int  initialIndex=0;

  /**
   * Used only for the dynamicType 0 request. It sets hasMore from the server's next marker (0
   * means no further page) and flattens the response through buildList.
   */
  private List parseResponse(AppointmentRespondBean data) throws Exception {
    if (data.getNext() == 0) {
      hasMore = false;
    } else {
      hasMore = true;
    }
    return buildList(data);
  }

  @Override
  public void initImmersionBar() {
    ImmersionBar.with(this).fitsSystemWindows(false).keyboardEnable(true).transparentStatusBar().statusBarDarkFont(false).navigationBarEnable(false).init();
  }

  public void addData(List<AppointmentInfo> dataList) {
    // dataList is changed in place: duplicates are removed from it before its remaining items are
    // appended.
    removeDuplicates(dynamicList, dataList);
    this.dynamicList.addAll(dataList);
    adapter.notifyDataSetChanged();
  }

  // 从两个数组中比较剔除old
  public final void removeDuplicates(List<AppointmentInfo> dynamicList, List<AppointmentInfo> addList) {
    for (int i = 0; i < dynamicList.size(); i++) {
      for (int j = 0; j < addList.size(); j++) {
        if (dynamicList.get(i).getPlazaInfo().getPlazaId() == addList.get(j).getPlazaInfo().getPlazaId()) {
          addList.remove(j);
          j--;
        }
      }
    }
  }


  public final void loadData(int page, int gender, String city, boolean needTransparentTitle) {
    // Stores the highest page number ever requested under this KvStore key; the stored value never
    // goes down.
    if (page > KvStore.getInt("user_dynamic_scroll_page_index0", -1)) {
      KvStore.putInt("user_dynamic_scroll_page_index0", page);
    }
    Observable userListObservable = null;
    // dynamicType 0 requests the appointment feed filtered by gender and city and maps it through
    // parseResponse; any other type requests the list for userId, narrowed to int.
    if (dynamicType == 0) {
      userListObservable =
          ApiService.getInstance().fetchAppointments(page, gender, city, 2, 1).map(response -> parseResponse(response));
    } else {
      userListObservable = ApiService.getInstance().fetchUserList(page, (int) userId, 2);
    }
    // Results go to WeakActivityConsumer so a pending request does not hold the activity strongly;
    // the Disposable is added to the inherited disposable container.
    Disposable disposableUserList = userListObservable.subscribe(new WeakActivityConsumer(this), new ErrorHandler("/n3/yjvmv/yjvmv-jbdz") {
      @Override
      public void showError(ForestException ex) {
        dataLoaded = false;
        // The page on the left is this call's argument; the field is stepped back only if nothing
        // has moved it since. Example: a failed load for page 4 while the field is still 4 sets it
        // to 3, so the next loadNextPage asks for 4 again.
        if (DynamicListActivity.this.page == page) {
          DynamicListActivity.this.page = page - 1;
        }
        ToastHelper.showShortToast(App.getInstance(), ex.getMessage());
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
          }
        }, 1500);
      }
    });
    disposable.add(disposableUserList);
  }

  /**
   * 解析数据并返回数据类型
   */
  public final List<AppointmentInfo> buildList(AppointmentRespondBean data) {
    List<AppointmentInfo> result = new ArrayList<>();
    if (page == 1) {
      List<AppointmentInfo> noticeList = data.getNoticeList();
      if (data.getNoticeList() != null && data.getNoticeList().size() > 0) {
        for (AppointmentInfo item : noticeList) {
          item.setType(3);
        }
        result.addAll(noticeList);
      }

      List<AppointmentInfo> selfList = data.getSelfList();
      if (data.getSelfList() != null && data.getSelfList().size() > 0) {
        for (AppointmentInfo item : selfList) {
          item.setType(1);
        }
        result.addAll(selfList);
      }
    }
    List<AppointmentInfo> list = data.getList();
    if (list != null && list.size() > 0) {
      for (AppointmentInfo item : list) {
        item.setType(2);
      }
      result.addAll(list);
    }
    return result;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test);
    ButterKnife.bind(this);
    // The current user's id, 0 if none is stored; dynamicType values other than 0 request the list
    // for this id.
    userId = KvStore.getLong("uid", 0L);
    Intent intent = getIntent();
    if (intent != null) {
      String dataList = intent.getStringExtra("dynamic_list_data");
      List<AppointmentInfo> temlist = new ArrayList<>();
      if (!TextUtils.isEmpty(dataList)) {
        temlist = JSON.parseArray(dataList, AppointmentInfo.class);
      }
      currentPosition = intent.getIntExtra("dynamic_position", 0);
      dynamicList=new ArrayList<>();
      if(temlist!=null && temlist.size()>0){
        for (int i=0;i<temlist.size();i++){
          // Only entries with plaza info and a non-empty image list are kept, so indexes can shift
          // against the Intent's list.
          if(temlist.get(i)!=null && temlist.get(i).getPlazaInfo()!=null && temlist.get(i).getPlazaInfo().getImgList()!=null && temlist.get(i).getPlazaInfo().getImgList().size()>0){
            dynamicList.add(temlist.get(i));
            // Example: Intent list [A without images, B, C] with position 2 filters to [B, C],
            // giving initialIndex 1, which still points at C.
            if(currentPosition==i){
              initialIndex=dynamicList.size()-1;
            }
          }
        }
      }
      currentPosition=initialIndex;
      hasMore = intent.getBooleanExtra("dynamic_more_data", true);
      // If the extras are missing, page starts at 0, gender at 0 and dynamicType at 1, and city
      // may be null.
      page = intent.getIntExtra("dynamic_page", 0);
      gender = intent.getIntExtra("dynamic_gender", 0);
      city = intent.getStringExtra("dynamic_city");
      dynamicType = intent.getIntExtra("dynamic_type", 1);
    }
    loadingMore = false;
    dataChanged = false;
    setupPager();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onCreate", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Clearing the bundle after super means none of the saved state, including what super wrote,
    // is restored on recreation.
    outState.clear();
  }

  @Override
  public void onBackPressed() {
    exitPage();
  }

  public void removeCurrentItem() {
    dataChanged = true;
    // currentPosition must be a valid index here; the activity finishes once the list becomes
    // empty.
    dynamicList.remove(currentPosition);
    adapter.notifyDataSetChanged();
    if (dynamicList.size() == 0) {
      exitPage();
    }
  }

  public void markFavorite() {
    // Only the local item is marked with favorite status 1; nothing here sends the change
    // anywhere.
    dynamicList.get(currentPosition).setFavoriteStatus(1);
  }

  /**
   * page goes up before each request; a failed load steps it back, so that page is asked again.
   */
  public final void loadNextPage() {
    loadData(++page, gender, city, false);
    loadingMore = true;
  }

  public void exitPage() {
    if (dynamicType == 1 && dataChanged) {
      setResult(1080);
    }
    finish();
  }

  public final void setupPager() {
    adapter = new MyPagerAdapter(DynamicListActivity.this, dynamicList, getSupportFragmentManager(), 1);
    vtPager.setAdapter(adapter);
    if (dynamicList.size() > 0) {
      vtPager.setCurrentItem(currentPosition);
      // Starting within six items of the end fetches at once, without checking hasMore. Example:
      // 10 items starting at index 4 gives 6 ≤ 6, so a load starts.
      if (dynamicList.size() - currentPosition <= 6) {
        loadNextPage();
      }
    }
    vtPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
        // Two triggers: landing exactly six before the last item prefetches silently, and landing
        // on the last item shows a loading toast and requests again. With 20 items, positions 14
        // and 19 fire, and both need hasMore.
        if (currentPosition == dynamicList.size() - 1 - 5 && hasMore) {
          loadNextPage();
        }
        if (currentPosition == dynamicList.size() - 1 && hasMore) {
          ToastUtils.show("加载中，请稍后");
          loadNextPage();
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {
        // Once hasMore is false, every settled scroll shows the no-more-data toast.
        if (state == ViewPager.SCROLL_STATE_IDLE && !hasMore) {
          ToastUtils.show("没有更多数据了");
        }
      }
    });
  }

  @Override
  public void onRestart() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onRestart", true);
    super.onRestart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onRestart", false);
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onResume", false);
  }

  @Override
  public void onCDClick(int closeDistance) {
  }

  @Override
  public void onTimeChanged(int time) {
  }

  @Override
  public void onActionCancelled() {
  }

  @Override
  public void onActionFinished() {
  }

  @Override
  public void onStart() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onStart", true);
    super.onStart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.DynamicListActivity", "onStart", false);
  }

  /**
   * Holds the activity weakly; if the activity has been collected, the result is dropped instead
   * of applied.
   */
  public static class WeakActivityConsumer implements Consumer<List<AppointmentInfo>> {
    public WeakReference<DynamicListActivity> activityRef;

    public WeakActivityConsumer(DynamicListActivity activity) {
      this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void accept(List<AppointmentInfo> ids) throws Exception {
      if (activityRef != null && activityRef.get() != null) {
        DynamicListActivity activity = activityRef.get();
        // dataLoaded is set back to true on success, after the error path may have cleared it;
        // addData then deduplicates and appends the results.
        activity.dataLoaded = true;
        activity.addData(ids);
      }
    }
  }
}
