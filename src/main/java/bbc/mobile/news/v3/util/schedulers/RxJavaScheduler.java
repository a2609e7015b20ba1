/*
 * Bundles two non-null RxJava schedulers, io and ui, behind one injectable interface.
 */
package bbc.mobile.news.v3.util.schedulers;

import io.reactivex.Scheduler;

import org.jetbrains.annotations.NotNull;

public interface RxJavaScheduler {

    @NotNull
    Scheduler io();

    @NotNull
    Scheduler ui();

}
