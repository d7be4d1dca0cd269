/*
 * Opens the grade screen from home, switches to its second tab, and checks that the pager, that
 * page's fragment and the rules screen all follow that tab.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static support.AppTestSupport.awaitStarted;
import static support.AppTestSupport.click;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.GradeActivity;
import com.evvofen.yumeng.activity.GradeRuleActivity;
import com.evvofen.yumeng.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Job28GradeTest {

    @Test
    public void wealthTabShowsItsTableAndOpensItsRules() {
        MainActivity main = Jobs13.me(0);
        GradeActivity grade = Jobs13.open(main, R.id.layout_grade, GradeActivity.class);
        click(grade, R.id.tv_citiy_tab1);
        ViewPager pager = grade.findViewById(R.id.vp_city_content);
        // Tapping tv_citiy_tab1 moves the pager to item 1, and fragments index 1 is the page whose
        // title is read next.
        assertEquals(1, pager.getCurrentItem());
        TextView title = grade.fragments.get(1).getView().findViewById(R.id.tv_grade);
        assertEquals("财富等级", title.getText().toString());

        click(grade, R.id.tv_rule);
        GradeRuleActivity rule = awaitStarted(GradeRuleActivity.class, 5000);
        // The rules screen opened from this tab carries the wealth rules title.
        assertEquals("财富等级规则", ((TextView) rule.findViewById(R.id.txt_title)).getText().toString());
    }
}
