/*
 * RelativeLayout header bar whose methods each create a title or button in code and add it as a
 * new child. Sizes and colors are fixed in code. The view gives itself the id header_view when
 * none is set, which is how activities and fragments find it. Repeated calls stack more views, and
 * every left or right button shares the id left_btn or right_btn.
 */
package tv.privonex.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tv.privonex.common.R;

import unnamed.DensityUtil;

/**
 * HeaderView
 */
public class HeaderView extends RelativeLayout {
    /**
     * 10dp converted to pixels once at construction. It is used as horizontal padding on left
     * buttons and the text right button.
     */
    private int padding;

    public HeaderView(Context context) {
        super(context);
        initView();
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // A view without an id reports View.NO_ID (-1), so it takes header_view. An id set in XML
        // is kept.
        if(getId() <= 0){
            setId(R.id.header_view);
        }

        padding = DensityUtil.dp2px(getContext(), 10.0F);
    }

    /**
     * Builds the same view as addTitleView but does not return it, so the text cannot be changed
     * later.
     */
    public void setTitle(CharSequence title) {
        // Full height with centered gravity keeps the text vertically centered, and the rule
        // centers it horizontally.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        // The float overload of setTextSize uses sp, so this is 18sp.
        textView.setTextSize(18);
        textView.setTextColor(Color.WHITE);
        addView(textView);
    }

    public TextView addTitleView(CharSequence title) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(18);
        textView.setTextColor(Color.WHITE);
        addView(textView);
        return textView;
    }

    /**
     * This text button gets no click listener and keeps the default Button background, unlike the
     * image version.
     */
    public void setLeftButton(String text) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        Button button = new Button(getContext());
        button.setId(R.id.left_btn);
        button.setPadding(padding, 0, padding, 0);
        button.setText(text);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setTextColor(Color.WHITE);
        addView(button);
    }

    public void setLeftButton(@DrawableRes int img) {
        setLeftButton(img, null);
    }


    public void setLeftButton(@DrawableRes int img, OnClickListener onClickListener) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setId(R.id.left_btn);
        imageButton.setLayoutParams(params);
        imageButton.setPadding(padding, 0, padding, 0);
        imageButton.setImageResource(img);
        imageButton.setScaleType(ImageButton.ScaleType.CENTER);
        imageButton.setBackgroundResource(0);

        // With no listener, a click finishes the host. This cast requires the view to have been
        // created with an Activity context, or the click throws ClassCastException.
        if (onClickListener == null) {
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            };
        }
        imageButton.setOnClickListener(onClickListener);
        addView(imageButton);
    }

    /**
     * 创建发布按钮
     * @param text String
     * @param onClickListener OnClickListener
     */
    public void setRightPublishButton(String text, OnClickListener onClickListener){
        // Orange text at 17sp with no background and no padding. It uses the right_btn id like the
        // other right buttons.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        Button button = new Button(getContext());
        button.setId(R.id.right_btn);
        button.setText(text);
        button.setLayoutParams(params);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(17);
        button.setTextColor(Color.argb(0xff, 0xf9, 0x74, 0x3a));
        button.setBackgroundResource(0);
        button.setOnClickListener(onClickListener);
        addView(button);
    }
    public void setRightButton(String text, OnClickListener onClickListener) {
        setRightButton(text, RelativeLayout.LayoutParams.WRAP_CONTENT, onClickListener);
    }

    /**
     * pixelWidth is in raw pixels or is a LayoutParams constant such as WRAP_CONTENT. RIGHT|CENTER
     * keeps the text at the right edge and vertically centered within that width.
     */
    public void setRightButton(String text, int pixelWidth, OnClickListener onClickListener) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pixelWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        Button button = new Button(getContext());
        button.setId(R.id.right_btn);
        button.setText(text);
        button.setLayoutParams(params);
        button.setGravity(Gravity.RIGHT|Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        button.setTextSize(15);
        button.setTextColor(Color.WHITE);
        button.setBackgroundResource(0);
        button.setOnClickListener(onClickListener);
        addView(button);
    }

    /**
     * Unlike the left image button, no padding is set and a null listener is passed through as is.
     */
    public void setRightButton(@DrawableRes int img, OnClickListener onClickListener) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setId(R.id.right_btn);
        imageButton.setLayoutParams(params);
        imageButton.setImageResource(img);
        imageButton.setScaleType(ImageButton.ScaleType.CENTER);
        imageButton.setBackgroundResource(0);
        imageButton.setOnClickListener(onClickListener);
        addView(imageButton);
    }
}
