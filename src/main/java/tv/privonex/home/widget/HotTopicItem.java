/*
 * Renders one hot-topic row for a RecyclerView. initView inflates the row, gives it RecyclerView
 * layout params of full screen width, and binds its two TextViews. setData then writes a
 * POHotTopic into them.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.po.POHotTopic;

import unnamed.ScreenUtil;

public class HotTopicItem extends LinearLayout {
    @BindView(R.id.hot_topic_item_topic)
    TextView hotTopicItemTopic;
    @BindView(R.id.hot_topic_item_num)
    TextView hotTopicItemNum;


    public HotTopicItem(Context context) {
        super(context);
        initView(context);
    }

    public HotTopicItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotTopicItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.hot_topic_item, this);
        // The width is the screen width in pixels, not the parent's width, so the row spans the
        // full screen. The height wraps its content.
        setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT));
        // Must follow the inflate, since the bound ids exist only in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * hotTopic must be non-null; its topic text goes straight into the first TextView.
     */
    public void setData(POHotTopic hotTopic) {
        hotTopicItemTopic.setText(hotTopic.getTopic());
        hotTopicItemNum.setText(String.format("", hotTopic.getNum()));

    }
}
