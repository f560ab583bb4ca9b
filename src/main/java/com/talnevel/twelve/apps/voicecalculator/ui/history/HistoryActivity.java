/*
 * A screen that lists saved calculations and lets the user share one, delete one or clear them
 * all. onCreate applies the stored theme before inflating the layout. setupUi then wires a
 * RecyclerView to a HistoryAdapter, a clear button, and an observer of the view model's history
 * LiveData. The adapter receives function objects: removal is bound to
 * HistoryViewModel.removeRequest and sharing to this activity's shareRequest. shareRequest opens
 * the share chooser and logs an analytics event. Views are looked up through a per-activity cache.
 */
package com.talnevel.twelve.apps.voicecalculator.ui.history;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnevel.twelve.apps.voicecalculator.R;
import com.talnevel.twelve.apps.voicecalculator.ViewIds;
import com.talnevel.twelve.apps.voicecalculator.customview.RevealView;
import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;
import com.talnevel.twelve.apps.voicecalculator.formula.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class HistoryActivity extends AppCompatActivity {
    /**
     * Null until setupUi sets it; getAdapter throws if it is read earlier.
     */
    private HistoryAdapter adapter;
    /**
     * Assigned on each share, just before the event is logged.
     */
    private FirebaseAnalytics analytics;
    /**
     * Maps view ids to looked-up views; created lazily on the first findCachedView call.
     */
    private HashMap viewCache;
    /**
     * Created with new rather than a ViewModelProvider, so it is rebuilt with each activity
     * instance and reloads history every time, and onDestroy clears it.
     */
    private final HistoryViewModel viewModel = new HistoryViewModel();

    /**
     * Must run after setContentView, because findCachedView searches the inflated layout and
     * caches what it finds. The adapter is set on the list before the observer is added, so any
     * history value already held is delivered to a ready adapter.
     */
    private final void setupUi() {
        // Removal is passed as a function bound to the view model and sharing as one bound to this
        // activity.
        this.adapter = new HistoryAdapter(new RemoveRequestReference(this.viewModel), new ShareRequestReference(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rvHistory);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvHistory");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.rvHistory);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvHistory");
        recyclerView2.setItemAnimator(new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator());
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.rvHistory);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "rvHistory");
        HistoryAdapter historyAdapter = this.adapter;
        if (historyAdapter != null) {
            recyclerView3.setAdapter(historyAdapter);
            ((Button) findCachedView(ViewIds.btClearHistory)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // From API 21 the clear is handed to RevealView as a function, together with
                    // the reveal view's bottom edge. Older versions clear at once.
                    if (Build.VERSION.SDK_INT >= 21) {
                        RevealView revealView = (RevealView) findCachedView(ViewIds.revealView);
                        ClearHistoryReference clearHistoryReference = new ClearHistoryReference(HistoryActivity.getViewModel(HistoryActivity.this));
                        View revealView2 = findCachedView(ViewIds.revealView);
                        Intrinsics.checkExpressionValueIsNotNull(revealView2, "revealView");
                        RevealView.reveal$default(revealView, clearHistoryReference, revealView2.getBottom(), 0, 4, null);
                    } else {
                        HistoryActivity.getViewModel(HistoryActivity.this).clearHistory();
                    }
                }
            });
            this.viewModel.getHistoryLiveData().observe(this, new Observer<List<RequestEntity>>() {
                @Override
                public final void onChanged(List<RequestEntity> list) {
                    // A null value is ignored and the list shown stays as it was; an empty list is
                    // still passed to setItems.
                    if (list == null) {
                        return;
                    }
                    HistoryActivity.getAdapter(HistoryActivity.this).setItems(list);
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Shares the formula, an '=' and the result with no spaces, using the share_formula string as
     * chooser title and str as subject. It then fetches FirebaseAnalytics, stores it in analytics,
     * and logs a "content" event whose content parameter records that a result was shared.
     */
    private final void shareRequest(RequestEntity requestEntity) {
        StringBuilder sb = new StringBuilder();
        sb.append(requestEntity.getFormula());
        sb.append('=');
        sb.append(requestEntity.getResult());
        String sb2 = sb.toString();
        String str = "https://play.google.com/store/apps/details?id=com.talnevel.twelve.apps.voicecalculator";
        AppUtils instance = AppUtils.INSTANCE;
        String string = getString(R.string.share_formula);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.share_formula)");
        // The subject is non-null here, so shareText adds the subject extra.
        instance.shareText(this, string, sb2, str);
        FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(this);
        Intrinsics.checkExpressionValueIsNotNull(instance2, "FirebaseAnalytics.getInstance(this)");
        this.analytics = instance2;
        Bundle bundle = new Bundle();
        bundle.putString("content", "Share result");
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("content", bundle);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
    }

    /**
     * Checks viewCache first and calls findViewById only on a miss, storing the result. A null
     * result is stored too, but since it reads back as a miss, that id is searched again on every
     * call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setTheme has to come before super.onCreate and setContentView so the inflated views take
        // the stored theme. It reads the repository that the view model's constructor injected.
        setTheme(this.viewModel.getThemeResId());
        super.onCreate(bundle);
        setContentView(R.layout.activity_history);
        setupUi();
    }

    @Override
    protected void onDestroy() {
        this.viewModel.onCleared();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, not only when finishing. It sets holder as the incoming animation
        // and slide_out_down as the outgoing one.
        overridePendingTransition(R.anim.holder, R.anim.slide_out_down);
    }

    /**
     * Static accessor used by the history observer; throws if setupUi has not set adapter yet.
     */
    public static final HistoryAdapter getAdapter(HistoryActivity historyActivity) {
        HistoryAdapter historyAdapter = historyActivity.adapter;
        if (historyAdapter != null) {
            return historyAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public static final HistoryViewModel getViewModel(HistoryActivity historyActivity) {
        return historyActivity.viewModel;
    }

    /**
     * Static bridge through which ShareRequestReference reaches the private shareRequest.
     */
    public static final void dispatchShare(HistoryActivity historyActivity, RequestEntity requestEntity) {
        historyActivity.shareRequest(requestEntity);
    }
}
