/*
 * Footer view whose look is set only through setState. BRecyclerView sets LOADING when it asks for
 * a page and COMPLETE or NOMORE, chosen from hasMore, when the page ends. A small spinner and a
 * text line sit centred side by side in this horizontal LinearLayout.
 */
package tv.privonex.base.view.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.DensityUtil;

/**
 * Last row of a BRecyclerView list: a spinner while the next page loads, a "no more" line after
 * the last page, nothing in between.
 */
public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_COMPLETE = 2;
    public static final int STATE_NOMORE = 3;

    private final ProgressBar progressBar;
    private final TextView textView;

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // RecyclerView params with full width, since the view is placed straight into the list as
        // a row.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The small platform spinner style keeps the row low.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);

        int padding = DensityUtil.dp2px(context, 12);
        textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView);

        // Starts idle, so a footer shown before any load is empty.
        setState(STATE_COMPLETE);
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                progressBar.setVisibility(View.VISIBLE);
                textView.setText("正在加载...");
                textView.setVisibility(View.VISIBLE);
                break;
            case STATE_NOMORE:
                progressBar.setVisibility(View.GONE);
                textView.setText("没有更多了");
                textView.setVisibility(View.VISIBLE);
                break;
            // COMPLETE and any unknown value hide both children, so the row takes no height.
            default:
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                break;
        }
    }
}
