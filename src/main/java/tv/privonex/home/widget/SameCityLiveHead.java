/*
 * A screen-wide, 170 dp tall header that inflates its layout, binds its RecyclerView through
 * ButterKnife and lists a PORankLive horizontally through a SameCityLiveAdapter.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.po.PORankLive;

import unnamed.DensityUtil;
import unnamed.DividerItemDecoration;
import unnamed.SameCityLiveAdapter;
import unnamed.ScreenUtil;

public class SameCityLiveHead extends LinearLayout {

    Context context;

    SameCityLiveAdapter adapter;

    LinearLayoutManager layoutManager;

    int padding;

    @BindView(R.id.samecitylive_recyclerview)
    RecyclerView mRecyclerView;

    public SameCityLiveHead(Context c) {
        super(c);
        init(c);
    }

    /**
     * Inflation must come before ButterKnife.bind, which looks the RecyclerView up in the inflated
     * children, and binding must come before the padding call that uses it.
     */
    public void init(Context c) {
        context = c;
        padding = DensityUtil.dp2px(getContext(), 5);
        LayoutInflater.from(c).inflate(R.layout.samecitylive_head, this);
        ButterKnife.bind(this);
        setLayoutParams(new LayoutParams(ScreenUtil.getScreenWidth(c), DensityUtil.dp2px(getContext(), 170)));
        // 5 dp of horizontal padding, no vertical padding.
        mRecyclerView.setPadding(padding,0,padding,0);
    }

    /**
     * Each call builds a new adapter and layout manager from data, replacing the previous ones;
     * the divider is added once.
     */
    public void setData(PORankLive data) {
        adapter = new SameCityLiveAdapter(context, data);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Keeps repeated setData calls from stacking extra dividers.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(context, R.drawable.shape_divider_default));
        }
        mRecyclerView.setAdapter(adapter);
    }

}
