// Stand-in for the message-bar library (stubs/): a bar with the text over the bottom of the
// activity, in the given colour, that goes after its duration or, after c(), when touched.
package c.b.a;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class b_2 {
    private final Activity activity;
    private final TextView bar;
    private long duration = 3000L;

    private b_2(Activity activity) {
        this.activity = activity;
        this.bar = new TextView(activity);
        bar.setTextColor(Color.WHITE);
        bar.setPadding(32, 32, 32, 32);
    }

    public static b_2 b(Activity activity) {
        return new b_2(activity);
    }

    public void l(String text) {
        bar.setText(text);
    }

    public void j(int colorResId) {
        bar.setBackgroundColor(ContextCompat.getColor(activity, colorResId));
    }

    public void c() {
        bar.setOnClickListener(view -> dismiss());
    }

    public void m(String actionLabel) {
        bar.append("   " + actionLabel);
    }

    public void k(long duration) {
        this.duration = duration;
    }

    public void n() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(this::dismiss, duration);
    }

    private void dismiss() {
        if (bar.getParent() != null) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
    }
}
