/*
 * Shows a list of ChapterModel items as list_item_card rows in a RecyclerView, each with a
 * capitalized chapter name and its chapter number. onCreateViewHolder inflates a row and builds a
 * ChapterViewHolder, which looks up the two text views once and registers itself as the row's
 * click handler. onBindViewHolder then fills those views from the item at the given position. A
 * click passes the holder's adapter position to the listener given at construction, so the caller
 * maps it back to its own list.
 */
package com.seldetec.mathsncertsolutionhindi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldetec.mathsncertsolutionhindi.R;
import com.seldetec.mathsncertsolutionhindi.UtilsKt;
import com.seldetec.mathsncertsolutionhindi.model.ChapterModel;

import java.util.ArrayList;

public final class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    /**
     * The caller's list is kept by reference, so the row count and bound text follow later changes
     * to it once the adapter is notified.
     */
    private final ArrayList<ChapterModel> items;
    private final Context context;

    private OnChapterClickListener onClickListener;

    public interface OnChapterClickListener {
        void onItemClick(int position);
    }

    public ChapterAdapter(
            ArrayList<ChapterModel> items,
            Context context,
            OnChapterClickListener onclicklistener

    ) {
        this.items = items;
        this.context = context;
        this.onClickListener = onclicklistener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public final OnChapterClickListener getOnClickListener() {
        return this.onClickListener;
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {
        TextView titleView = holder.getTitleView();
        titleView.setText(UtilsKt.capitalize(this.context, this.items.get(position).getChaptername()));
        TextView mainNumberView = holder.getMainNumberView();
        mainNumberView.setText(this.items.get(position).getChapterno());
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card, parent, false);
        return new ChapterViewHolder(view);
    }

    /**
     * Declared inner, not static, so onClick can reach the enclosing adapter's listener.
     */
    public final class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;

        private TextView mainNumberView;

        public final TextView getMainNumberView() {
            return this.mainNumberView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition reflects pending changes and is RecyclerView.NO_POSITION (-1)
            // while the row is being removed; that value goes to the listener unchanged.
            int position = getAdapterPosition();
            getOnClickListener().onItemClick(position);
        }

        public ChapterViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.mainNumberView = itemView.findViewById(R.id.mainNumber);
            itemView.setOnClickListener(this);
        }
    }
}
