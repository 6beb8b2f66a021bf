/*
 * A list row for an exchange record, built on the shared top_up_item layout. init inflates that
 * layout into the row, gives the row full screen width inside a RecyclerView and binds its views.
 * setData then adapts the layout to this record type by reusing some parts and hiding others.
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
import tv.privonex.po.POExchangeRecord;

import unnamed.ScreenUtil;
import unnamed.ViewUtil;

public class ExchangeRecordItem extends LinearLayout {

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
    @BindView(R.id.top_up_center_lin)
    LinearLayout topUpCenterLin;

    public ExchangeRecordItem(Context context) {
        super(context);
        init(context);
    }

    public ExchangeRecordItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExchangeRecordItem(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public void setData(POExchangeRecord poExchangeRecord) {
        // The date view is repurposed to show the exchanged count, with its text size set to 15
        // sp, while the record's date goes into the time view.
        topUpDate.setText(String.format("兑换了%d个贝壳", poExchangeRecord.getBeke_number()));
        topUpDate.setTextSize(15);
        topUpCenterLin.setVisibility(GONE);
        topUpTime.setText(poExchangeRecord.getDate());
        // The state is always shown as success in the success colour; no status is read from the
        // record here.
        topUpState.setTextColor(ViewUtil.getColor(context, R.color.success));
        topUpState.setText("成功");
    }
}
