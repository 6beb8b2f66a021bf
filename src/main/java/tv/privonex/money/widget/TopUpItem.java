/*
 * A row for a top-up record. init inflates top_up_item into the row, sets full screen width for a
 * RecyclerView and binds its views. setData then fills the date, time, count, money amount and
 * paid state from a POTopUp.
 */
package tv.privonex.money.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.po.POTopUp;

import unnamed.ScreenUtil;
import unnamed.ViewUtil;

public class TopUpItem extends LinearLayout {

    Context context;
    @BindView(R.id.top_up_date)
    TextView topUpDate;
    @BindView(R.id.top_up_time)
    TextView topUpTime;
    @BindView(R.id.top_up_mony)
    TextView topUpMony;
    @BindView(R.id.top_up_giving)
    TextView topUpGiving;
    @BindView(R.id.top_up_state)
    TextView topUpState;

    public TopUpItem(Context context) {
        super(context);
        init(context);
    }

    public TopUpItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopUpItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.top_up_item, this);
        this.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), LayoutParams
                .WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public void setData(POTopUp poTopUp) {
        // The date string is split by position: the first ten characters become the date, and
        // everything from index 11 on becomes the time, skipping the separator at index 10. For a
        // value shaped "YYYY-MM-DD hh:mm:ss" the time line reads "hh:mm:ss". A string shorter than
        // 11 characters makes substring throw.
        topUpDate.setText(poTopUp.getDate().substring(0,10));
        topUpTime.setText(poTopUp.getDate().substring(11,poTopUp.getDate().length()));
        topUpMony.setText(String.format("%d个贝壳",poTopUp.getNumber()));
        topUpGiving.setText(poTopUp.getMoney()+"元");
        // Only a status of exactly "1" counts as paid; any other value is shown as unpaid in the
        // failure colour.
        if (poTopUp.getStatus().equals("1")){
            topUpState.setTextColor(ViewUtil.getColor(context, R.color.success));
            topUpState.setText("已支付");
        }else {
            topUpState.setTextColor(ViewUtil.getColor(context, R.color.failure));
            topUpState.setText("未支付");
        }

    }
}
