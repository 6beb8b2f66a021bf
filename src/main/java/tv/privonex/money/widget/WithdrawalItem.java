/*
 * A row for a withdrawal record, reusing the top_up_item layout. init inflates it into the row,
 * sets full screen width for a RecyclerView and binds the views. setData then writes the record's
 * creation date and time, its two amounts and its status into them.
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
import tv.privonex.po.POWithdrawal;

import unnamed.ScreenUtil;
import unnamed.ViewUtil;

public class WithdrawalItem extends LinearLayout {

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

    public WithdrawalItem(Context context) {
        super(context);
        init(context);
    }

    public WithdrawalItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WithdrawalItem(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setData(POWithdrawal poWithdrawal) {
        // createTime is cut by position: characters 0 to 9 form the date and index 11 onward the
        // time, skipping the separator at index 10. A value shorter than 11 characters makes
        // substring throw.
        topUpDate.setText(poWithdrawal.getCreateTime().substring(0,10));
        topUpTime.setText(poWithdrawal.getCreateTime().substring(11,poWithdrawal.getCreateTime().length()));
        // %s formats the amounts through their string form, so whatever type the getters return is
        // printed as is.
        topUpMony.setText(String.format("消费%s个珍珠",poWithdrawal.getZhenzhuNum()));
        topUpGiving.setText(String.format("兑换%s元",poWithdrawal.getRmbNumber()));
        // The status text comes straight from the record and is always drawn in the success
        // colour, whatever it says.
        topUpState.setTextColor(ViewUtil.getColor(context, R.color.success));
        topUpState.setText(poWithdrawal.getStatus());
    }
}
