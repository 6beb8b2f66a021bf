/*
 * One row of a works list, sized to the screen width, showing a POMyWork's title, formatted
 * creation time and view count.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.po.POMyWork;

import unnamed.DateUtil;
import unnamed.ScreenUtil;

public class MyWorkItem  extends LinearLayout {
    public MyWorkItem(Context context) {
        super(context);
        init(context);
    }
    @BindView(R.id.mywork_item_intro)
    TextView myworkItemIntro;
    @BindView(R.id.mywork_item_date)
    TextView myworkItemDate;
    @BindView(R.id.mywork_item_num)
    TextView myworkItemNum;
    Context context;
    public void init(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mywork_item, this);
        setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must come after the inflate, because the bound text views live in the inflated layout.
        ButterKnife.bind(this);
    }
    /**
     * work must be non-null. The row keeps no reference to it, so each call fully replaces the
     * text shown.
     */
    public void setData( POMyWork work){
        myworkItemIntro.setText(work.getTitle());
        myworkItemDate.setText(DateUtil.formatDate(work.getCreate_time()));
        myworkItemNum.setText(""+ work.getViewed());
    }
}
