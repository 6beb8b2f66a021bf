/*
 * A list row for gift records. init inflates agift_item into the row itself, sizes the row to the
 * full screen width for use in a RecyclerView, and binds its child views. setData fills the
 * avatar, nickname and a count line from a POAGift. setNum and setTime then add a rank or a date
 * and rewrite that same count line with their own wording, so whichever of the three runs last
 * decides its text.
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

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;
import tv.privonex.po.POAGift;

import unnamed.ImageDownloader;
import unnamed.ScreenUtil;

public class AGiftItem extends LinearLayout {
    Context context;

    @BindView(R.id.agift_num)
    TextView agiftNum;
    @BindView(R.id.agift_head)
    SimpleDraweeView agiftHead;
    @BindView(R.id.agift_nickname)
    TextView agiftNickname;
    @BindView(R.id.agift_signature)
    TextView agiftSignature;
    @BindView(R.id.agift_time)
    TextView agiftTime;

    public AGiftItem(Context context) {
        super(context);
        init(context);
    }

    public AGiftItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AGiftItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        // Inflation must come before ButterKnife.bind, because binding looks up the child views
        // that this inflate attaches.
        LayoutInflater.from(context).inflate(R.layout.agift_item, this);
        this.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), LayoutParams
                .WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public void setData(POAGift data) {
        agiftHead.setImageURI(ImageDownloader.toUri(data.getProfieImg()));
        agiftNickname.setText(data.getNickName());
        agiftSignature.setText(String.format("送给了你%d个珍珠", data.getNumber()));
    }

    public void setNum(int index, POAGift data) {
        agiftNum.setVisibility(VISIBLE);
        // index is zero-based and shown one-based: index 0 displays "1".
        agiftNum.setText(String.format("%d", (index + 1)));
        agiftSignature.setText(String.format("送给了你%d个珍珠", data.getNumber()));
    }

    public void setTime(POAGift data) {
        agiftTime.setText(data.getDate());
        agiftSignature.setText(String.format("送出去%d个贝壳", data.getNumber()));
    }


}
