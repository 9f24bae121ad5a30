/*
 * A Runnable is run once for each input future of a CombinedFuture. It copies that future's result
 * into slot index of the shared values list. The run that brings the shared remaining counter to
 * zero publishes a copy of the list through callback. With allMustSucceed set, cancellation
 * cancels the aggregate and exceptions fail it. Otherwise those failures leave the slot as it was.
 * An Error always fails the aggregate.
 */
package app.future;

import androidx.core.util.Preconditions;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class FutureSetter implements Runnable {
    public final CombinedFuture aggregate;
    public final ListenableFuture future;
    public final int index;

    public FutureSetter(CombinedFuture aggregate, int index, ListenableFuture future) {
        this.aggregate = aggregate;
        this.index = index;
        this.future = future;
    }

    @Override
    public void run() {
        List values = aggregate.values;
        // An aggregate that is already finished, or whose values were cleared, is allowed only
        // when allMustSucceed is set. The early return skips the decrement in finally.
        if (aggregate.isDone() || values == null) {
            Preconditions.checkState(aggregate.allMustSucceed,
                "Future was done before all dependencies completed");
            return;
        }
        try {
            Preconditions.checkState(future.isDone(), "Tried to set value from future which is not done");
            // Writing by index keeps results in input order whatever order the futures finish in.
            values.set(index, Futures.getDone(future));
        } catch (CancellationException e) {
            if (aggregate.allMustSucceed) {
                // Passing false cancels the aggregate without interrupting running work.
                aggregate.cancel(false);
            }
        } catch (ExecutionException e) {
            if (aggregate.allMustSucceed) {
                aggregate.callback.setException(e.getCause());
            }
        } catch (RuntimeException e) {
            if (aggregate.allMustSucceed) {
                aggregate.callback.setException(e);
            }
        } catch (Error e) {
            // Errors bypass the allMustSucceed check and always fail the aggregate.
            aggregate.callback.setException(e);
        } finally {
            // Publish the collected values once the last input future has completed.
            int remainingCount = aggregate.remaining.decrementAndGet();
            // The count never goes below zero, so a runner may run at most once per input.
            Preconditions.checkState(remainingCount >= 0, "Less than 0 remaining futures");
            if (remainingCount == 0) {
                List toPublish = aggregate.values;
                if (toPublish != null) {
                    // Example: with three inputs the count goes 3, 2, 1, 0, and the third run
                    // publishes. The copy keeps later writes to values out of the published list.
                    aggregate.callback.set(new ArrayList<>(toPublish));
                } else {
                    // Values can be null at zero only if the aggregate already finished.
                    Preconditions.checkState(aggregate.isDone(), null);
                }
            }
        }
    }
}
