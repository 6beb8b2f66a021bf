/*
 * Shows a waiting screen whose image runs a frame animation while the fragment lives. onCreateView
 * binds waitImage, and initView takes the image's drawable as an AnimationDrawable and starts it.
 * onDestroy stops that same animation.
 */
package tv.privonex.live.play.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import tv.privonex.R;
import tv.privonex.base.ui.BaseFragment;

public class WaitAnchorFragment extends BaseFragment {
    private AnimationDrawable animation;
    @BindView(R.id.wait_image)
    ImageView waitImage;


    @Override
    protected int getContentView() {
        return R.layout.fragment_wait_anchor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires the layout to give wait_image an animation drawable; any other
        // drawable type throws ClassCastException here.
        animation = (AnimationDrawable) waitImage.getDrawable();
        animation.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the animation stored by initView, so initView must have run before the fragment is
        // destroyed.
        animation.stop();
    }
}
