/*
 * Connects a LockPatternView to an optional PatternResultCallback. Each finished, non-null pattern
 * is forwarded to the callback, while starting or clearing a pattern cancels any pending
 * clearRunnable on the view.
 */
package app.ui.callback;

import com.evvofen.yumeng.widget.LockPatternView;

import java.util.List;

//图案密码计算回调
public class PatternListener implements LockPatternView.OnPatternListener {

    public LockPatternView lockPatternView;

    public void setResultCallback(PatternResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public PatternResultCallback resultCallback;

    public PatternListener(LockPatternView lockPatternView) {
        this.lockPatternView = lockPatternView;
    }

    /**
     * Clears the drawn pattern. Keeping this one instance in a field lets removeCallbacks cancel
     * exactly this pending task.
     */
    public Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            lockPatternView.clearPattern();
        }
    };

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return;
        }
        // The result callback is optional, so a pattern finished before setResultCallback is
        // called is dropped.
        if (resultCallback != null) {
            resultCallback.onPatternResult(pattern);
        }
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {

    }

    @Override
    public void onPatternStart() {
        // Cancelling here stops a pending clear from wiping the pattern the user has just started
        // to draw.
        lockPatternView.removeCallbacks(clearRunnable);
    }

    @Override
    public void onPatternCleared() {
        lockPatternView.removeCallbacks(clearRunnable);
        resetPattern();
    }

    //重置图案操作
    public final void resetPattern() {

    }


    public interface PatternResultCallback {


        /*** 请在此处写图案密码验证逻辑*/
        void onPatternResult(List<LockPatternView.PatternCell> pattern);
    }
}
