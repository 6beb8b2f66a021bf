/*
 * A list row with an amount, a second text, an intro line, an icon and an optional badge image.
 * init inflates myfortunellavenosa_item into the row, sizes it to full screen width for a
 * RecyclerView and binds its views; the setters then fill each part. The row keeps the context
 * from init so addDivider can inflate dividers later.
 */
package tv.privonex.money.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;

import unnamed.ScreenUtil;

public class MyFortunellaVenosaItem extends LinearLayout {
    Context context;

    @BindView(R.id.myfortunellavenosa_item_money)
    TextView myfortunellavenosaItemMoney;
    @BindView(R.id.myfortunellavenosa_item_dou)
    TextView myfortunellavenosaItemDou;
    @BindView(R.id.myfortunellavenosa_item_Intro)
    TextView myfortunellavenosaItemIntro;

    @BindView(R.id.myfortunellavenosa_item_box)
    ImageView  myfortunellavenosaItemBox;
    @BindView(R.id.myfortunellavenosa_item_lv)
    ImageView  myfortunellavenosaItemLv;

    public MyFortunellaVenosaItem(Context context) {
        super(context);
        init(context);
    }

    public MyFortunellaVenosaItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyFortunellaVenosaItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.myfortunellavenosa_item, this);
        this.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtil.getScreenWidth(context), LayoutParams
                .WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public void setGold(String text){
        myfortunellavenosaItemMoney.setText(text);
    }

    /**
     * Returns the text view it just filled so the caller can style it further, such as its colour
     * or click handling, without a separate getter.
     */
    public TextView setDou(String text){
       myfortunellavenosaItemDou.setText(text);
        return myfortunellavenosaItemDou;
    }

    public void setIntor(String intro){
        myfortunellavenosaItemIntro.setText(intro);
    }

    public void setIcon(int resIcon){
        myfortunellavenosaItemBox.setImageResource(resIcon);
    }

    /**
     * Only makes the badge visible; nothing in this class hides it again.
     */
    public void setLv(){
        myfortunellavenosaItemLv.setVisibility(VISIBLE);
    }

    /**
     * Appends a 1dp gray divider to the given container, not to this row. Inflating with a null
     * root drops the divider's own layout_ attributes, so the container's default layout params
     * decide its size.
     */
    public void addDivider(LinearLayout container) {
        View divider = LinearLayout.inflate(context, R.layout.view_gray_1dp, null);
        container.addView(divider);
    }
}
