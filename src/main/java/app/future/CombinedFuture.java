/*
 * The future handed out is a CallbackToFutureAdapter future, and listeners, get and the state
 * checks all delegate to it. The constructor prepares one null slot per input, a counter of
 * pending inputs and the completer, and then attaches a FutureSetter to each input on the given
 * executor.
 */
package app.future;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A future of the values of several input futures, in their order. Each input's FutureSetter puts
 * its value in its slot, and the last one to finish publishes the list through callback. With
 * allMustSucceed, a failed or cancelled input ends the whole future; without it, that slot stays
 * null. Once the future is done, values is dropped.
 */
public class CombinedFuture<V> implements ListenableFuture<List<V>> {
    public List<V> values;
    public final boolean allMustSucceed;
    /**
     * Starts at the number of inputs, one count for each input that has not yet finished.
     */
    public final AtomicInteger remaining;
    /**
     * The getFuture lambda runs inside getFuture itself, so this field is assigned before the
     * constructor goes on to use it.
     */
    public CallbackToFutureAdapter.Completer<List<V>> callback;
    private final List<? extends ListenableFuture<? extends V>> futures;
    private final ListenableFuture<List<V>> result;

    public CombinedFuture(List<? extends ListenableFuture<? extends V>> futures, boolean allMustSucceed,
                          Executor executor) {
        this.futures = futures;
        this.allMustSucceed = allMustSucceed;
        // Filling the list with nulls makes every index settable with set(i, …); an ArrayList
        // created with only a capacity still has size 0.
        this.values = new ArrayList<>(futures.size());
        for (int i = 0; i < futures.size(); i++) {
            values.add(null);
        }
        this.remaining = new AtomicInteger(futures.size());
        this.result = CallbackToFutureAdapter.getFuture(completer -> {
            callback = completer;
            // The returned string only labels the future in its toString.
            return "CombinedFuture[" + this + "]";
        });
        // Runnable::run runs the cleanup on whichever thread completes result, releasing the slot
        // list once it has been published or abandoned.
        result.addListener(() -> values = null, Runnable::run);
        if (futures.isEmpty()) {
            // With no inputs there is nothing to wait for, so the result completes at once with an
            // empty list and no setters are attached.
            callback.set(new ArrayList<>());
            return;
        }
        for (int i = 0; i < futures.size(); i++) {
            ListenableFuture<? extends V> future = futures.get(i);
            // If an input is already done, its setter runs right away through the executor.
            future.addListener(new FutureSetter(this, i, future), executor);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        result.addListener(listener, executor);
    }

    /** Cancels the inputs too. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        for (ListenableFuture<? extends V> future : futures) {
            future.cancel(mayInterruptIfRunning);
        }
        // The inputs are cancelled first, even if the result has already finished; in that case
        // this call returns false.
        return result.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return result.isCancelled();
    }

    @Override
    public boolean isDone() {
        return result.isDone();
    }

    @Override
    public List<V> get() throws InterruptedException, ExecutionException {
        // Blocks until result completes.
        return result.get();
    }

    @Override
    public List<V> get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return result.get(timeout, unit);
    }
}
