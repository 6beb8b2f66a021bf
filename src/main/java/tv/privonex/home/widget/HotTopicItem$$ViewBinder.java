/*
 * Binds HotTopicItem's topic and count TextViews. bind returns an unbinder that looks up both
 * views by id in the source and stores them in the target's fields. unbind clears both fields and
 * the target reference, so calling it a second time throws IllegalStateException.
 */
package tv.privonex.home.widget;

import android.widget.TextView;

import butterknife.Unbinder;

import tv.privonex.R;

import butterknife.internal.ViewBinder;
import butterknife.internal.Finder;

public class HotTopicItem$$ViewBinder<T extends HotTopicItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new HotTopicItemUnbinder<>(target, finder, source);
    }

    public static class HotTopicItemUnbinder<T extends HotTopicItem> implements Unbinder {
        protected T target;

        /**
         * Both lookups are required and typed as TextView, so the layout must contain both ids,
         * each holding a TextView.
         */
        protected HotTopicItemUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.hotTopicItemTopic = finder.findRequiredViewAsType(source, R.id.hot_topic_item_topic, "field 'hotTopicItemTopic'", TextView.class);
            target.hotTopicItemNum = finder.findRequiredViewAsType(source, R.id.hot_topic_item_num, "field 'hotTopicItemNum'", TextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.hotTopicItemTopic = null;
            target.hotTopicItemNum = null;
            this.target = null;
        }
    }
}
