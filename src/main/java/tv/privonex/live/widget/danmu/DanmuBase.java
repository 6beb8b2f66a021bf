/*
 * Each DanmakuChannel is a text lane that play slides from past its parent's right edge to past
 * its left edge in five seconds. The lane's only shared state is isBusy: play sets it, and either
 * the end listener or clear resets it.
 */
package tv.privonex.live.widget.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import tv.privonex.live.po.POIMDanmu;

/**
 * 弹幕
 */
public class DanmuBase {

    /**
     * One lane of the barrage: a danmu crosses it from the right edge to the left, and the lane
     * is busy until it has left.
     */
    public static class DanmakuChannel extends TextView {

        /**
         * Lets a free lane be picked. It is true from play until the animation ends or clear runs.
         */
        public boolean isBusy;

        public DanmakuChannel(Context context) {
            super(context);
            // Idle lanes start hidden, so a lane shows nothing until play makes it visible.
            setVisibility(View.INVISIBLE);
        }

        public void play(POIMDanmu danmu) {
            isBusy = true;
            setVisibility(View.VISIBLE);
            // The lane must already be attached to a View parent. With a 1080 px parent and 300 px
            // of text, the text travels from 1080 to -300, so it has fully left before the lane is
            // freed.
            setTranslationX(((View) getParent()).getWidth());
            animate().translationX(-getWidth()).setDuration(5000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(View.INVISIBLE);
                    isBusy = false;
                }
            });
        }

        /**
         * Stops the danmu on its way and frees the lane.
         */
        public void clear() {
            animate().cancel();
            setVisibility(View.INVISIBLE);
            isBusy = false;
        }
    }
}
