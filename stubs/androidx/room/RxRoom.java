// Stand-in for androidx.room.RxRoom from room-rxjava2 (not served here): the Flowable queries of the
// checked-in DAO *_Impl classes, built on the InvalidationTracker of the served room-runtime.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    private RxRoom() {
    }

    /**
     * The query's result on subscription and again after every change to one of the tables; changes
     * that come while a run is still waiting to start are answered by that one run, and a run that
     * finds nothing (a null result) emits nothing. All the work (watching the tables, running
     * the query, letting go of the tables once the subscriber leaves) is done one task after the
     * other on the database's query executor, or its transaction executor when inTransaction is set.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
            final String[] tableNames, final Callable<T> callable) {
        return Flowable.create(emitter -> {
            final Scheduler.Worker worker = Schedulers.from(inTransaction
                    ? database.getTransactionExecutor() : database.getQueryExecutor()).createWorker();
            final AtomicBoolean runWaiting = new AtomicBoolean();
            final Runnable run = () -> {
                runWaiting.set(false);
                if (emitter.isCancelled()) {
                    return;
                }
                try {
                    T result = callable.call();
                    if (result != null) {
                        emitter.onNext(result);
                    }
                } catch (Exception e) {
                    emitter.tryOnError(e);
                }
            };
            final InvalidationTracker.Observer tablesChanged = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    if (runWaiting.compareAndSet(false, true)) {
                        worker.schedule(run);
                    }
                }
            };
            final InvalidationTracker tracker = database.getInvalidationTracker();
            worker.schedule(() -> {
                tracker.addObserver(tablesChanged);
                run.run();
            });
            emitter.setCancellable(() -> worker.schedule(() -> {
                tracker.removeObserver(tablesChanged);
                worker.dispose();
            }));
        }, BackpressureStrategy.BUFFER);
    }
}
