/*
 * Describes a component with start and stop, each taking a Context, plus a settable onComplete
 * callback that takes no arguments and returns Unit.
 */
package bbc.mobile.news.v3.attribution;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ReferralDelegate {
    @NotNull
    Function0<Unit> getOnComplete();

    void setOnComplete(@NotNull Function0<Unit> function0);

    void start(@NotNull Context context);

    void stop(@NotNull Context context);
}
