/*
 * Callable that is also a Kotlin FunctionBase and declares isSuspend again.
 */
package app.reflect;

import kotlin.jvm.internal.FunctionBase;

public interface SuspendableCallable<R> extends CallableMember<R>, FunctionBase<R> {
    @Override
    boolean isSuspend();
}
