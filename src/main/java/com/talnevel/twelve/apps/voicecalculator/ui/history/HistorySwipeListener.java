/*
 * Switches one history row between two color schemes through the HistoryViewHolder it keeps. a
 * gives the row the theme's accent background, white result, date and time text, and the white
 * date and time icons. e restores the theme's dark background, primary result text, quaternary
 * date and time text, and the regular icons. Both recolor the same set of views and leave the
 * formula view untouched.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.b_2;
import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;

final class HistorySwipeListener extends b_2 {

    final HistoryAdapter.HistoryViewHolder holder;

    HistorySwipeListener(HistoryAdapter.HistoryViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void a(SwipeLayout layout) {
        // The resolved attribute value is passed to ContextCompat.getColor as a color resource ID,
        // so the attribute must point at a color resource rather than hold a literal color.
        int colorAttr = AppUtils.INSTANCE.resolveThemeAttribute(holder.itemView.getContext(), R.attr.colorAccent);
        holder.getSwipeLayout().setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), colorAttr));
        holder.getResultView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        holder.getDateView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        // Only the left icon is set; passing 0 for top, right and bottom leaves those sides
        // without a drawable.
        holder.getDateView().setCompoundDrawablesWithIntrinsicBounds(com.talnevel.twelve.apps.voicecalculator.R.drawable.ic_date_white, 0, 0, 0);
        holder.getTimeView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        holder.getTimeView().setCompoundDrawablesWithIntrinsicBounds(com.talnevel.twelve.apps.voicecalculator.R.drawable.ic_time_white, 0, 0, 0);
    }

    @Override
    public void e(SwipeLayout layout) {
        int bgColor     = AppUtils.INSTANCE.resolveThemeAttribute(holder.itemView.getContext(), R.attr.colorBackgroundDark);
        int textPrimary = AppUtils.INSTANCE.resolveThemeAttribute(holder.itemView.getContext(), R.attr.textColorPrimary);
        // Date and time text take the quaternary text color from the theme, while the result text
        // takes the primary one.
        int textTertiary = AppUtils.INSTANCE.resolveThemeAttribute(holder.itemView.getContext(), R.attr.textColorQuaternary);
        holder.getSwipeLayout().setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), bgColor));
        holder.getResultView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textPrimary));
        holder.getDateView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textTertiary));
        holder.getDateView().setCompoundDrawablesWithIntrinsicBounds(com.talnevel.twelve.apps.voicecalculator.R.drawable.ic_date, 0, 0, 0);
        holder.getTimeView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), textTertiary));
        holder.getTimeView().setCompoundDrawablesWithIntrinsicBounds(com.talnevel.twelve.apps.voicecalculator.R.drawable.ic_time, 0, 0, 0);
    }
}
