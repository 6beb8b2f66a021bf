/*
 * Footer view for a list that shows the load state through setState by switching its progress bar,
 * its message and its own visibility.
 */
package tv.privonex.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;

public class ListViewFoot extends LinearLayout {
    public ListViewFoot(Context context) {
        super(context);
        init();
    }
    /**
     * The AttributeSet form lets the footer be inflated from XML; both constructors inflate and
     * bind the same layout.
     */
    public ListViewFoot(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.listview_foot, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.foot_Bar)
    ProgressBar footBar;
    @BindView(R.id.foot_text)
    TextView footText;
    @BindView(R.id.foot_lay)
    LinearLayout footLay;

    /**
     * 0 shows the loading message with the progress bar, and 1 hides the whole footer. 2 and 3
     * show the no-more and refresh messages with the bar hidden. Only 0 makes the bar visible
     * again, so after 2 or 3 the bar stays hidden until a 0 arrives. Any other value leaves the
     * view unchanged.
     */
    public void setState(int state){
        switch (state) {
            case 0:
                footBar.setVisibility(View.VISIBLE);
                footText.setText("正在加载中..");
                setVisibility(VISIBLE);
                break;
            case 1:
                footText.setText("正在加载中..");
                setVisibility(GONE);
                break;
            case 2:
                footText.setText("没有更多内容了");
                footBar.setVisibility(View.GONE);
                setVisibility(VISIBLE);
                break;
            case 3:
                footText.setText("刷新获取最新内容");
                footBar.setVisibility(View.GONE);
                setVisibility(VISIBLE);
                break;
        }
    }
}
