/*
 * Attaches the five view fields of a MyFortunellaVenosaItem, three text views and two image views,
 * to the views found under a source root. bind builds the binding, whose constructor resolves
 * every id immediately. unbind nulls the same five fields and releases the target, and a binding
 * refuses to unbind twice.
 */
package tv.privonex.money.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class MyFortunellaVenosaItem$$ViewBinder<T extends MyFortunellaVenosaItem> implements ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new MyFortunellaVenosaItemBinding<>(target, finder, source);
    }

    public static class MyFortunellaVenosaItemBinding<T extends MyFortunellaVenosaItem> implements Unbinder {
        protected T target;

        protected MyFortunellaVenosaItemBinding(T target, Finder finder, Object source) {
            this.target = target;

            target.myfortunellavenosaItemMoney = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_item_money, "field 'myfortunellavenosaItemMoney'", TextView.class);
            target.myfortunellavenosaItemDou = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_item_dou, "field 'myfortunellavenosaItemDou'", TextView.class);
            target.myfortunellavenosaItemIntro = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_item_Intro, "field 'myfortunellavenosaItemIntro'", TextView.class);
            // The last two lookups expect ImageView; a view of another type under those ids makes
            // the lookup fail rather than yield a wrong cast.
            target.myfortunellavenosaItemBox = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_item_box, "field 'myfortunellavenosaItemBox'", ImageView.class);
            target.myfortunellavenosaItemLv = finder.findRequiredViewAsType(source, R.id.myfortunellavenosa_item_lv, "field 'myfortunellavenosaItemLv'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind: target is null once this method has finished.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.myfortunellavenosaItemMoney = null;
            target.myfortunellavenosaItemDou = null;
            target.myfortunellavenosaItemIntro = null;
            target.myfortunellavenosaItemBox = null;
            target.myfortunellavenosaItemLv = null;

            this.target = null;
        }
    }
}
