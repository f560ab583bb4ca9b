// Stand-in for the swipe-layout library's listener (stubs/): a when the row opens, e when it closes.
package com.daimajia.swipe;

public class b_2 {
    public void a(SwipeLayout layout) {
    }

    public void e(SwipeLayout layout) {
    }
}
