/*
 * Brings the member screen's bottom bar back after the finger lifts and scrolling settles beyond a
 * 430 dp offset. ACTION_UP posts a delayed message, and the handler polls every 300 ms until two
 * readings match, then checks the offset.
 */
package com.evvofen.yumeng.fragment;

import app.util.DisplayUtils;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.evvofen.yumeng.R;

public class ScrollListenerTouch implements View.OnTouchListener {

    private  Handler handler;
    private int lastScrollY; //最后滑动的 高度
    private int messageWhat;
    private  MemberCenterFragment fragment;
    private int triggerOffset;

    public ScrollListenerTouch(MemberCenterFragment frament ){
        super();
        this.fragment = frament;
        lastScrollY = 0;
        // Tags this listener's messages so that handleMessage ignores others.
        messageWhat = -9983761;
        triggerOffset = DisplayUtils.dp2px( 430.0f );
        handler =new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                View view = (View)msg.obj;
                if(msg.what == messageWhat ){
                    // Equal readings 300 ms apart mean scrolling has stopped; otherwise the new
                    // position is recorded and polled again.
                    if(lastScrollY == view.getScrollY()){
                        checkScrollPosition(view );
                    } else{
                        handler.sendMessageDelayed(handler.obtainMessage(messageWhat ,view), 300 );
                        lastScrollY = view.getScrollY();
                    }
                }
            }
        };
    }

    /**
     * 检测滚动区域
     * @param view
     */
    private void checkScrollPosition(Object view) {
        // Only offsets strictly above triggerOffset show the bar; otherwise it stays as it is.
        if ( ((NestedScrollView)view).getScrollY() > triggerOffset) {
            fragment.setVisibilityAnimated( fragment.mFlBottom, View.VISIBLE, R.anim.anim_enter_from_bottom );
            fragment.setVisibilityAnimated( fragment.mTvVipContentBottom, View.VISIBLE, R.anim.anim_enter_from_bottom );
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent p2) {
        switch(p2.getAction()){
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed( handler.obtainMessage( messageWhat ,view ), 300 );
                break;
        }
        // Returning false lets the scroll view still handle the touch and scroll.
        return false;
    }
}
