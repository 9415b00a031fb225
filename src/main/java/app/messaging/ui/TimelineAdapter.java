/*
 * Shows TimelineItem entries in a RecyclerView, using each item's layoutId both as its view type
 * and as the layout to inflate. Binding pushes the item's state into views that match its
 * viewClass. The nested callback decides which old and new items match.
 */
package app.messaging.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class TimelineAdapter extends ListAdapter<TimelineItem, RecyclerView.ViewHolder> {
    public TimelineAdapter() {
        super(new TimelineDiffCallback());
    }

    @Override
    public final int getItemViewType(int i) {
        return this.a.f.get(i).layoutId;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TimelineItem item = this.a.f.get(i);
        View view = viewHolder.itemView;
        // Views that are not of the item's viewClass are left untouched. A matching view must also
        // implement Updatable, or the cast throws ClassCastException.
        if (item.viewClass.isInstance(view)) {
            ((Updatable) view).update(item.state);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TimelineViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false));
    }

    public static final class TimelineViewHolder extends RecyclerView.ViewHolder {
        public TimelineViewHolder(View view) {
            super(view);
        }
    }

    public static final class TimelineDiffCallback extends DiffUtil.ItemCallback {
        /**
         * Holds only when both id and state are equal under equals.
         */
        @Override
        public final boolean a(Object o, Object o1) {
            TimelineItem oldItem = (TimelineItem) o;
            TimelineItem newItem = (TimelineItem) o1;
            String str = newItem.id;
            return oldItem.id.equals(str) && newItem.state.equals(oldItem.state);
        }

        @Override
        public final boolean b(Object o, Object o1) {
            TimelineItem oldItem = (TimelineItem) o;
            TimelineItem newItem = (TimelineItem) o1;
            // An old item whose id equals d_2.h never matches under b, so it is never paired with
            // a new item. Other items match on id alone.
            if (oldItem.id.equals(zendesk.classic.messaging.ui.d_2.h)) {
                return false;
            }
            return oldItem.id.equals(newItem.id);
        }
    }
}
