/*
 * Vertical layout that shows text collapsed to maxLines, with a toggle label reading "全文" to
 * expand and "收起" to collapse. setText defers the overflow check to the next pre-draw, when the
 * line count is known, and then sets the visible lines and toggle text from the expanded flag.
 * Tapping the toggle flips the line limit, updates expanded and notifies the optional
 * ExpandStatusListener. The constructor reads the attributes before initView, which relies on
 * maxLines and text already being set.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvofen.yumeng.R;

public class ExpandTextView extends LinearLayout {
  public int maxLines;
  public TextView contentView ,toggleView;
  public String text;
  public boolean expanded;
  public ExpandStatusListener expandListener;

  public ExpandTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
    initView();
  }

  public final void readAttributes(AttributeSet attrs){
    TypedArray a=getContext().obtainStyledAttributes(attrs,R.styleable.ExpandTextView,0,0);
    try {
      // Defaults to 3 collapsed lines when the attribute is absent.
      maxLines = a.getInt(0, 3);
      text = a.getString(1);
    } finally {
      a.recycle();
    }
  }

  public void setText(CharSequence text) {
    this.text = text == null ? null : text.toString();
      // The listener removes itself on its first run, so each setText triggers exactly one
      // overflow check, on the frame after the text is laid out.
      contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
        @Override public boolean onPreDraw() {
          contentView.getViewTreeObserver().removeOnPreDrawListener(this);
          // For example, with maxLines 3 and text laid out in 5 lines, the toggle appears. With 2
          // lines it is hidden and the text shows in full.
          if (contentView.getLineCount() > maxLines) {
            if (expanded) {
              contentView.setMaxLines(Integer.MAX_VALUE);
              toggleView.setText("收起");
            } else {
              contentView.setMaxLines(maxLines);
              toggleView.setText("全文");
            }
            toggleView.setVisibility(VISIBLE);
          } else {
            toggleView.setVisibility(GONE);
          }
          return true;
        }
      });
    contentView.setText(this.text);
  }

  public final void initView(){
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
    contentView = (TextView) findViewById(R.id.contentText);
    // A non-positive maxLines leaves the layout's own line limit on the content view.
    if (maxLines > 0) {
      contentView.setMaxLines(maxLines);
    }
    // This runs before toggleView is assigned. That works only because the pre-draw listener that
    // uses toggleView fires later, after the constructor returns.
    setText(text);
    toggleView = (TextView) findViewById(R.id.textPlus);
    toggleView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // The direction comes from the toggle's current label rather than the expanded field, so
        // the label and the flag must stay in step.
        if ("全文".equals(toggleView.getText().toString().trim())) {
          //未展开
          contentView.setMaxLines(Integer.MAX_VALUE);
          toggleView.setText("收起");
          setExpand(true);
        } else {
          //已展开
          contentView.setMaxLines(maxLines);
          toggleView.setText("全文");
          setExpand(false);
        }
        if (expandListener != null) {
          expandListener.onExpandChanged(isExpanded());
        }
      }
    });
  }

  public void setExpand(boolean expand) {
    expanded = expand;
  }

  public void setExpandStatusListener(ExpandStatusListener l) {
    expandListener = l;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public interface ExpandStatusListener {
    void onExpandChanged(boolean expanded);
  }
}
