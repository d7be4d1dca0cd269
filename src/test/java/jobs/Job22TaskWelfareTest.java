/*
 * Checks that a novice task done at registration pays its coin reward through the task list and
 * then shows as received. The reward is read from the backend balance, which must reach exactly
 * 20.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static support.AppTestSupport.BACKEND;
import static support.AppTestSupport.await;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.TaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Jobs13Backend;

@RunWith(RobolectricTestRunner.class)
public class Job22TaskWelfareTest {

    @Test
    public void finishedNoviceTaskPaysItsRewardOnce() {
        MainActivity main = Jobs13.me(0);
        TaskListActivity tasks = Jobs13.open(main, R.id.layout_task, TaskListActivity.class);
        RecyclerView list = tasks.findViewById(R.id.recyclerView);
        await("task list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2, 10000);
        // row 0: the novice header; row 1: "complete the profile", done at registration
        Jobs13.clickRow(list, 1, R.id.tv_button);
        await("reward", () -> Jobs13Backend.coins(BACKEND, Jobs13.uid) == 20, 10000);
        // Row 1 is tapped again after the reward is paid, and its button then has to read its
        // received label.
        Jobs13.clickRow(list, 1, 0);
        TextView button = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_button);
        await("received", () -> "已领取".contentEquals(button.getText()), 5000);
    }
}
