/*
 * Shows a header strip with four TextViews. Its single constructor inflates the layout, binds the
 * views and immediately runs setData. setData sets all four labels and makes the first one open
 * HotTopicActivity when tapped.
 */
package tv.privonex.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.home.ui.HotTopicActivity;

public class LatestLiveHead extends LinearLayout {
    @BindView(R.id.latestlivehead_text1)
    TextView latestliveheadText1;
    @BindView(R.id.latestlivehead_text2)
    TextView latestliveheadText2;
    @BindView(R.id.latestlivehead_text3)
    TextView latestliveheadText3;
    @BindView(R.id.latestlivehead_text4)
    TextView latestliveheadText4;
    /**
     * Context passed at construction; the first label's click handler starts the activity through
     * it.
     */
    Context context;

    public LatestLiveHead(Context context) {
        super(context);
        initView(context);
    }


    /**
     * Order matters here: inflate before bind so the ids exist, and bind before setData so the
     * four fields are non-null.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.latestlivehead, this);
        ButterKnife.bind(this);
        setData();
    }

    public void setData() {
        latestliveheadText1.setText("");
        latestliveheadText1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the activity from the stored construction context, not from the clicked
                // view's context.
                LatestLiveHead.this.context.startActivity(HotTopicActivity.createIntent(LatestLiveHead.this.context));
            }
        });
        latestliveheadText2.setText("");
        latestliveheadText3.setText("");
        latestliveheadText4.setText("");
    }
}
