/*
 * Binds LiveItemView's nine views and connects a click on the header image to the target's
 * no-argument onClick. The unbinder's constructor looks up each required view from the source and
 * keeps the header view in headerView, so unbind can detach its listener later. unbind clears
 * every bound field, removes the header listener and drops both references. A second unbind then
 * throws IllegalStateException.
 */
package tv.privonex.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.privonex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class LiveItemView$$ViewBinder<T extends LiveItemView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new LiveItemUnbinder<>(target, finder, source);
    }

    public static class LiveItemUnbinder<T extends LiveItemView> implements Unbinder {
        protected T target;

        protected LiveItemUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // userInfoLayout is fetched as a plain View, without the type check used by the
            // lookups below.
            target.userInfoLayout = finder.findRequiredView(source, R.id.user_info_layout, "field 'userInfoLayout'");
            // The header is fetched untyped and then cast separately, because the same view is
            // needed both as the field and as the click source. The description names both uses
            // for error messages.
            View view  = finder.findRequiredView(source, R.id.header_iv, "field 'headerIV' and method 'onClick'");
            target.headerIV = (SimpleDraweeView) finder.castView(view, R.id.header_iv, "field 'headerIV'");
            headerView = view;
            // DebouncingOnClickListener ignores further debounced clicks until its re-enable runs
            // on the main thread, so a quick double tap triggers only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Calls the target's no-argument onClick, not its View.OnClickListener
                    // overload.
                    target.onClick();
                }
            });
            target.nameTV = finder.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTV'", TextView.class);
            target.locationTV = finder.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTV'", TextView.class);
            target.watchNumberTV = finder.findRequiredViewAsType(source, R.id.watch_number, "field 'watchNumberTV'", TextView.class);
            target.tagIV = finder.findRequiredViewAsType(source, R.id.tag_iv, "field 'tagIV'", ImageView.class);
            target.photoIV = finder.findRequiredViewAsType(source, R.id.photo_iv, "field 'photoIV'", SimpleDraweeView.class);
            target.videoDescTv = finder.findRequiredViewAsType(source, R.id.video_desc_tv, "field 'videoDescTv'", TextView.class);
            target.headerVipIv = finder.findRequiredViewAsType(source, R.id.header_vip_iv, "field 'headerVipIv'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.userInfoLayout = null;
            target.headerIV = null;
            target.nameTV = null;
            target.locationTV = null;
            target.watchNumberTV = null;
            target.tagIV = null;
            target.photoIV = null;
            target.videoDescTv = null;
            target.headerVipIv=null;
            // Removing the listener releases the closure that refers to the target.
            headerView.setOnClickListener(null);
            headerView = null;
            this.target = null;
        }

        /**
         * Holds the header view only so that unbind can clear its listener.
         */
        private View headerView;
    }
}
