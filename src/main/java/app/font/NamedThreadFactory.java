/*
 * Makes threads in one of two modes, fixed by the constructor. The no-argument mode makes
 * PriorityThreads named fonts-androidx and passes threadCount, which is 10, as their priority. The
 * WorkTimer mode takes threads from the default factory and numbers them, so the first two are
 * named WorkManager-WorkTimer-thread-0 and -1.
 */
package app.font;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import androidx.work.impl.utils.WorkTimer;

public final class NamedThreadFactory implements ThreadFactory {

    public final int kind;
    public final Object threadName;
    public int threadCount;

    public NamedThreadFactory(WorkTimer threadFactoryConfig) {
        this.kind = 1;
        threadCount = 0;
        this.threadName = threadFactoryConfig;
    }

    public NamedThreadFactory() {
        this.kind = 0;
        this.threadName = "fonts-androidx";
        this.threadCount = 10;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (kind) {
            case 0:
                PriorityThread priorityThread = new PriorityThread(runnable, (String) threadName, threadCount);
                return priorityThread;
            default:
                Thread thread = Executors.defaultThreadFactory().newThread(runnable);
                thread.setName("WorkManager-WorkTimer-thread-" + threadCount);
                // threadCount is raised only here, so in the fonts mode it stays 10.
                threadCount = threadCount + 1;
                return thread;
        }
    }
}
