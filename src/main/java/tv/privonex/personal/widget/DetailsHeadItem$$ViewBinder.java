/*
 * Binds DetailsHeadItem's fourteen profile-header views and wires five of them to its
 * onClick(View) through ButterKnife. bind returns an unbinder whose constructor fills each field
 * with a checked lookup. For the five clickable views it uses findRequiredView plus castView,
 * keeps the raw view in its own field and installs a debouncing listener that passes the clicked
 * view through. unbind clears every target field, detaches the five listeners through the kept
 * views and drops the target, so a second call throws.
 */
package tv.privonex.personal.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class DetailsHeadItem$$ViewBinder<T extends DetailsHeadItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new DetailsHeadItemUnbinder<>(target, finder, source);
    }

    public static class DetailsHeadItemUnbinder<T extends DetailsHeadItem> implements Unbinder {
        protected T target;

        /**
         * Raw references to the five clickable views, kept only so unbind can remove their
         * listeners after the target's fields are nulled.
         */
        private View focusLinView;
        private View fansLinView;
        private View settingView;
        private View liveView;
        private View backView;

        protected DetailsHeadItemUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each clickable view; each listener works on the view it is handed, not on
            // this variable.
            View view;
            target.personalHeadBac = finder.findRequiredViewAsType(source, R.id.personal_head_bac, "field 'personalHeadBac'", SimpleDraweeView.class);
            target.personalHeadNickname = finder.findRequiredViewAsType(source, R.id.personal_head_nickname, "field 'personalHeadNickname'", TextView.class);
            target.personalHeadLevel = finder.findRequiredViewAsType(source, R.id.personal_head_level, "field 'personalHeadLevel'", ImageView.class);
            target.personalHeadSex = finder.findRequiredViewAsType(source, R.id.personal_head_sex, "field 'personalHeadSex'", ImageView.class);
            target.personalHeadId = finder.findRequiredViewAsType(source, R.id.personal_head_id, "field 'personalHeadId'", TextView.class);
            target.personalHeadIntroduction = finder.findRequiredViewAsType(source, R.id.personal_head_introduction, "field 'personalHeadIntroduction'", TextView.class);
            target.personalHeadFocus = finder.findRequiredViewAsType(source, R.id.personal_head_focus, "field 'personalHeadFocus'", TextView.class);
            // The description names both the field and the method, because this one view serves
            // both bindings.
            view = finder.findRequiredView(source, R.id.personal_head_focus_lin, "field 'personalHeadFocusLin' and method 'onClick'");
            target.personalHeadFocusLin = (LinearLayout) finder.castView(view, R.id.personal_head_focus_lin, "field 'personalHeadFocusLin'");
            focusLinView = view;
            // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables
            // itself on the main thread, so a quick double tap triggers one action.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    // The clicked view is passed on so the target's onClick can switch on its id.
                    target.onClick(clickedView);
                }
            });
            // Plain display views between the clickable ones get only the typed lookup, with no
            // listener and no kept reference.
            target.personalHeadFans = finder.findRequiredViewAsType(source, R.id.personal_head_fans, "field 'personalHeadFans'", TextView.class);
            view = finder.findRequiredView(source, R.id.personal_head_fans_lin, "field 'personalHeadFansLin' and method 'onClick'");
            target.personalHeadFansLin = (LinearLayout) finder.castView(view, R.id.personal_head_fans_lin, "field 'personalHeadFansLin'");
            fansLinView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            target.personalHeadImage = finder.findRequiredViewAsType(source, R.id.personal_head_image, "field 'personalHeadImage'", SimpleDraweeView.class);
            view = finder.findRequiredView(source, R.id.personal_head_setting, "field 'personalHeadSetting' and method 'onClick'");
            target.personalHeadSetting = (ImageView) finder.castView(view, R.id.personal_head_setting, "field 'personalHeadSetting'");
            settingView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.personal_head_live, "field 'personalHeadLive' and method 'onClick'");
            target.personalHeadLive = (TextView) finder.castView(view, R.id.personal_head_live, "field 'personalHeadLive'");
            liveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
            view = finder.findRequiredView(source, R.id.personal_head_back, "field 'personalHeadBack' and method 'onClick'");
            target.personalHeadBack = (ImageView) finder.castView(view, R.id.personal_head_back, "field 'personalHeadBack'");
            backView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onClick(clickedView);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against unbinding twice, since target is nulled at the end of the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.personalHeadBac = null;
            target.personalHeadNickname = null;
            target.personalHeadLevel = null;
            target.personalHeadSex = null;
            target.personalHeadId = null;
            target.personalHeadIntroduction = null;
            target.personalHeadFocus = null;
            target.personalHeadFocusLin = null;
            target.personalHeadFans = null;
            target.personalHeadFansLin = null;
            target.personalHeadImage = null;
            target.personalHeadSetting = null;
            target.personalHeadLive = null;
            target.personalHeadBack = null;

            // Listeners are removed through the kept references because the target's fields are
            // already null at this point.
            focusLinView.setOnClickListener(null);
            focusLinView = null;
            fansLinView.setOnClickListener(null);
            fansLinView = null;
            settingView.setOnClickListener(null);
            settingView = null;
            liveView.setOnClickListener(null);
            liveView = null;
            backView.setOnClickListener(null);
            backView = null;

            this.target = null;
        }
    }
}
