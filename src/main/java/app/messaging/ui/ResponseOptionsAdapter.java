/*
 * Shows response options as text rows and lets one click through per submitted list. The first
 * click disables further clicks and posts the choice to the listener, and the next submitList
 * enables clicking again. Each row's layout id also serves as its view type.
 */
package app.messaging.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import dunaroll.app.R;

import java.util.List;

import zendesk.classic.messaging.j_2.h_2;

public final class ResponseOptionsAdapter extends ListAdapter<h_2, RecyclerView.ViewHolder> {
    public boolean clickEnabled = true;
    public OptionSelectedListener listener;
    /**
     * Compared by reference in getItemViewType, and set back to null by submitList.
     */
    public h_2 selectedOption = null;

    public ResponseOptionsAdapter() {
        super(new OptionDiffCallback());
    }

    /**
     * Both a and b return the option's equals, so the two checks always agree for any pair of
     * options.
     */
    public static final class OptionDiffCallback extends DiffUtil.ItemCallback {
        @Override
        public final boolean a(Object o, Object o1) {
            return ((h_2) o).equals((h_2) o1);
        }

        @Override
        public final boolean b(Object o, Object o1) {
            return ((h_2) o).equals((h_2) o1);
        }
    }

    public static final class ResponseOptionViewHolder extends RecyclerView.ViewHolder {
        public ResponseOptionViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Clicking is enabled again and the selection cleared right after the list is handed over, so
     * each new list starts clickable with no selection.
     */
    @Override
    public final void submitList(List<h_2> list) {
        super.submitList(list);
        this.clickEnabled = true;
        this.selectedOption = null;
    }

    /**
     * The selected layout goes only to the very object held in selectedOption, and an equal but
     * distinct option gets the normal layout. Because the returned value is a layout id,
     * onCreateViewHolder inflates it directly.
     */
    @Override
    public final int getItemViewType(int i) {
        if (((h_2) this.a.f.get(i)) == this.selectedOption) {
            return R.layout.zui_response_options_selected_option;
        }
        return R.layout.zui_response_options_option;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.zui_response_option_text);
        // A fresh click listener is attached on every bind so it carries the option now at this
        // position.
        h_2 option = this.a.f.get(i);
        textView.setText(option.b);
        viewHolder.itemView.setOnClickListener(new OptionClickListener(this, viewHolder, option));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ResponseOptionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false));
    }

    public static final class OptionClickListener implements View.OnClickListener {
        public final ResponseOptionsAdapter adapter;
        public final h_2 option;
        public final RecyclerView.ViewHolder viewHolder;

        public OptionClickListener(ResponseOptionsAdapter responseOptionsAdapter, RecyclerView.ViewHolder viewHolder, h_2 option) {
            this.adapter = responseOptionsAdapter;
            this.viewHolder = viewHolder;
            this.option = option;
        }

        public static final class OptionClickRunnable implements Runnable {
            public final OptionClickListener clickListener;

            public OptionClickRunnable(OptionClickListener optionClickListener) {
                this.clickListener = optionClickListener;
            }

            @Override
            public final void run() {
                this.clickListener.adapter.listener.onOptionSelected(this.clickListener.option);
            }
        }

        /**
         * The flag is cleared whether or not a listener exists, so a click with no listener still
         * uses up the one allowed click. The callback is posted to the row, so it runs after this
         * click handler returns.
         */
        @Override
        public final void onClick(View view) {
            ResponseOptionsAdapter responseOptionsAdapter = this.adapter;
            if (responseOptionsAdapter.clickEnabled) {
                if (responseOptionsAdapter.listener != null) {
                    ((RecyclerView.ViewHolder) this.viewHolder).itemView.post(new OptionClickRunnable(this));
                }
                responseOptionsAdapter.clickEnabled = false;
            }
        }
    }
}
