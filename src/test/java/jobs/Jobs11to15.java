package jobs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** What the tests of the list screens share: a list's row as the screen lays it out. */
final class Jobs11to15 {
    private Jobs11to15() {
    }

    /** The view of a list's row at the position, laid out as on a screen. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }
}
