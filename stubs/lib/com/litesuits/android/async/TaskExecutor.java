/*
 * Stand-in for LiteSuits android async (com.litesuits.android.async), which no registry serves:
 * written from the callers in this project.
 */
package com.litesuits.android.async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Runs groups of tasks: one after another, or all at once followed by a closing task. */
public class TaskExecutor {

    public static OrderedTaskExecutor newOrderedExecutor() {
        return new OrderedTaskExecutor();
    }

    public static CyclicBarrierExecutor newCyclicBarrierExecutor() {
        return new CyclicBarrierExecutor();
    }

    /** Runs its tasks one at a time, in the order they were put. */
    public static class OrderedTaskExecutor {
        private final List<SimpleTask<?>> tasks = new ArrayList<SimpleTask<?>>();

        public OrderedTaskExecutor put(SimpleTask<?> task) {
            tasks.add(task);
            return this;
        }

        public void start() {
            final List<SimpleTask<?>> queued = new ArrayList<SimpleTask<?>>(tasks);
            tasks.clear();
            SimpleTask.POOL.execute(new Runnable() {
                @Override
                public void run() {
                    for (SimpleTask<?> task : queued) {
                        task.runAndPost();
                    }
                }
            });
        }
    }

    /** Runs its tasks at the same time; the task given to start runs when all of them have ended. */
    public static class CyclicBarrierExecutor {
        private final List<SimpleTask<?>> tasks = new ArrayList<SimpleTask<?>>();

        public CyclicBarrierExecutor put(SimpleTask<?> task) {
            tasks.add(task);
            return this;
        }

        public void start(final SimpleTask<?> finishTask) {
            final List<SimpleTask<?>> queued = new ArrayList<SimpleTask<?>>(tasks);
            tasks.clear();
            final CountDownLatch done = new CountDownLatch(queued.size());
            for (final SimpleTask<?> task : queued) {
                SimpleTask.POOL.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.runAndPost();
                        } finally {
                            done.countDown();
                        }
                    }
                });
            }
            SimpleTask.POOL.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        done.await();
                    } catch (InterruptedException e) {
                        return;
                    }
                    finishTask.runAndPost();
                }
            });
        }
    }
}
