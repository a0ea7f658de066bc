/*
 * Provides the process-wide RxJava schedulers. Each scheduler kind sits in its own holder class,
 * so its instance is created only when the matching supplier's call() first reads that holder,
 * because the JVM initializes a class on first use. The static block runs once, on first use of
 * SchedulerRegistry. It passes the single, computation, io and new-thread suppliers to
 * SchedulerPlugins.initScheduler in that order and keeps only the computation and io results.
 */
package scheduling;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.k_2;

import java.util.concurrent.Callable;

import reactive.Scheduler;

public final class SchedulerRegistry {
    /**
     * Assigned exactly once in the static block from initScheduler's result, as is io below.
     */
    public static final Scheduler computation;
    public static final Scheduler io;

    public static final class ComputationHolder {
        public static final ComputationScheduler instance = new ComputationScheduler();
    }

    public static final class ComputationSupplier implements Callable {
        @Override
        public final Object call() {
            return ComputationHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final IoScheduler instance = new IoScheduler();
    }

    public static final class IoSupplier implements Callable {
        @Override
        public final Object call() {
            return IoHolder.instance;
        }
    }

    public static final class NewThreadHolder {
        public static final NewThreadScheduler instance = new NewThreadScheduler();
    }

    public static final class NewThreadSupplier implements Callable {
        @Override
        public final Object call() {
            return NewThreadHolder.instance;
        }
    }

    public static final class SingleHolder {
        public static final SingleScheduler instance = new SingleScheduler();
    }

    public static final class SingleSupplier implements Callable {
        @Override
        public final Object call() {
            return SingleHolder.instance;
        }
    }

    static {
        // The returned scheduler is not stored; only computation and io keep theirs.
        plugins.SchedulerPlugins.initScheduler(new SingleSupplier());
        computation = plugins.SchedulerPlugins.initScheduler(new ComputationSupplier());
        io = plugins.SchedulerPlugins.initScheduler(new IoSupplier());
        // reading the field makes sure k_2 is initialized
        int i = k_2.a;
        plugins.SchedulerPlugins.initScheduler(new NewThreadSupplier());
    }
}
