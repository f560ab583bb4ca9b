// Stand-in for room-rxjava2's RxRoom (stubs/; that artifact is not served): a Flowable that runs the
// query when subscribed to, and again each time the InvalidationTracker reports one of the tables
// changed.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        return Flowable.create(emitter -> {
            FlowableEmitter<T> results = emitter.serialize();
            Runnable query = () -> {
                try {
                    // The query runs on the thread that subscribes or reports the change, unlike
                    // Room, which runs it on the database's query executor.
                    results.onNext(inTransaction ? database.runInTransaction(callable) : callable.call());
                } catch (Exception e) {
                    results.onError(e);
                }
            };
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    query.run();
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            results.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            query.run();
        }, BackpressureStrategy.LATEST);
    }
}
