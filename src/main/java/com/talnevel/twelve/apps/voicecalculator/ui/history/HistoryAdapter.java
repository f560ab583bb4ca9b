/*
 * Shows a list of RequestEntity records as swipeable rows with formula, result, date and time, and
 * reports share and remove taps back through two callbacks given at construction. New data arrives
 * through setItems, which copies it and hands it to applyItems, where DiffUtil compares the old
 * and new lists and tells RecyclerView which rows changed. onCreateViewHolder inflates a row and
 * HistoryViewHolder looks up its views once. After that, onBindViewHolder fills those views for a
 * position and wires the buttons and a HistorySwipeListener to that row's record.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;
import com.talnevel.twelve.apps.voicecalculator.formula.DateExtensionsKt;
import com.talnevel.twelve.apps.voicecalculator.formula.RequestDiffCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    private final Function1<RequestEntity, Unit> removeListener;

    private final Function1<RequestEntity, Unit> shareListener;

    public HistoryAdapter(Function1<? super RequestEntity, Unit> funItemRemove,
                          Function1<? super RequestEntity, Unit> funItemShare) {
        // The casts only narrow the declared wildcard type, and the adapter only ever invokes
        // these callbacks with a RequestEntity, which any Function1 of a supertype accepts.
        this.removeListener = (Function1<RequestEntity, Unit>) funItemRemove;
        this.shareListener = (Function1<RequestEntity, Unit>) funItemShare;
        this.items = new ArrayList<RequestEntity>();
    }

    /**
     * Replaced as a whole by applyItems and never edited in place, so the old list the diff
     * compares against is not changed mid-diff.
     */
    private ArrayList<RequestEntity> items;

    private final void applyItems(ArrayList<RequestEntity> value) {
        // Passing true asks DiffUtil to also detect moved items, so a reordered record animates as
        // a move rather than as a removal plus an insertion.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RequestDiffCallback(this.items, value), true);
        // The new list must be in place before dispatching, because the notify calls lead
        // RecyclerView to call getItemCount and onBindViewHolder, which read items.
        this.items = value;
        result.dispatchUpdatesTo(this);
    }

    public final void setItems(List<RequestEntity> list) {
        // Copying means later changes to the caller's list cannot alter the adapter's data behind
        // the diff; a null list fails here in the ArrayList constructor.
        applyItems(new ArrayList<>(list));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        // Captured per bind so the click listeners below act on the record shown at this moment,
        // even after the holder is recycled for another position.
        RequestEntity request = items.get(position);
        holder.getFormulaView().setText(request.getFormula());
        holder.getResultView().setText(request.getResult());
        // The stored date string is parsed, then formatted as a date here and parsed again to be
        // formatted as a time on the next line.
        holder.getDateView().setText(DateExtensionsKt.dateToDateString(AppUtils.INSTANCE.parseDateTime(request.getDate())));
        holder.getTimeView().setText(DateExtensionsKt.dateToTime(AppUtils.INSTANCE.parseDateTime(request.getDate())));
        holder.getShareButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                shareListener.invoke(request);
            }
        });
        holder.getRemoveButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                removeListener.invoke(request);
            }
        });
        // A new HistorySwipeListener tied to this holder is passed to the swipe layout's k on
        // every bind.
        holder.getSwipeLayout().k(new HistorySwipeListener(holder));
    }

    @Override
    public HistoryAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView formulaView;

        private final TextView resultView;

        private final TextView dateView;

        private final TextView timeView;

        private final ImageButton shareButton;

        private final ImageButton removeButton;

        private final SwipeLayout swipeLayout;

        public final SwipeLayout getSwipeLayout() {
            return this.swipeLayout;
        }

        public final TextView getDateView() {
            return this.dateView;
        }

        public HistoryViewHolder(View view) {
            super(view);

            // Views are looked up once per holder instead of on each bind, and each cast throws if
            // the view with that ID in item_history is of a different type.
            View findViewById = view.findViewById(R.id.tvFormula);
            this.formulaView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvResult);
            this.resultView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvDate);
            this.dateView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvTime);
            this.timeView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.ibShare);
            this.shareButton = (ImageButton) findViewById5;
            View findViewById6 = view.findViewById(R.id.ibRemove);
            this.removeButton = (ImageButton) findViewById6;
            View findViewById7 = view.findViewById(R.id.swipe);
            this.swipeLayout = (SwipeLayout) findViewById7;
        }

        public final ImageButton getRemoveButton() {
            return this.removeButton;
        }

        public final ImageButton getShareButton() {
            return this.shareButton;
        }

        public final TextView getFormulaView() {
            return this.formulaView;
        }

        public final TextView getResultView() {
            return this.resultView;
        }

        public final TextView getTimeView() {
            return this.timeView;
        }
    }
}
