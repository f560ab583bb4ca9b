// Stand-in for the swipe-layout library (stubs/): a row whose last child, the surface, slides left
// under the finger and shows the first child, the buttons, which stay hidden while it is closed.
// Let go past half the buttons' width it stays open, else it closes; the listeners hear each change.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private final List<b_2> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX;
    private float downTranslation;
    private boolean open;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void k(b_2 listener) {
        listeners.add(listener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(0).setVisibility(INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(event);
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = getChildAt(getChildCount() - 1);
        int buttonsWidth = getChildAt(0).getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = downTranslation + event.getX() - downX;
                // Only a leftward drag is followed, and release snaps the surface into place
                // without animation. The library instead drags with ViewDragHelper, settles with a
                // scroll animation and can swipe from other edges.
                surface.setTranslationX(Math.max(-buttonsWidth, Math.min(0, translation)));
                getChildAt(0).setVisibility(surface.getTranslationX() < 0 ? VISIBLE : INVISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setOpen(surface.getTranslationX() < -buttonsWidth / 2f);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startDrag(MotionEvent event) {
        downX = event.getX();
        downTranslation = getChildAt(getChildCount() - 1).getTranslationX();
    }

    private void setOpen(boolean open) {
        getChildAt(getChildCount() - 1).setTranslationX(open ? -getChildAt(0).getWidth() : 0);
        getChildAt(0).setVisibility(open ? VISIBLE : INVISIBLE);
        if (open != this.open) {
            this.open = open;
            for (b_2 listener : listeners) {
                if (open) {
                    listener.a(this);
                } else {
                    listener.e(this);
                }
            }
        }
    }
}
