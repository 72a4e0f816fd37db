package auth.internal;

import q3.l_2;

/**
 * Attached by AuthRequestClient.wrapTask. A retry builds a new call through callback.call()
 * instead of reusing the one that failed.
 */
final class TaskContinuation implements o4.a_2 {
    private final ClientCall callback;
    private final AuthRequestClient owner;

    @Override // o4.a_2
    public final Object a(o4.i_2 task) throws Exception {
        // A task that failed with l_2 is resubmitted; any other task is passed through
        return task.l() instanceof l_2 ? this.owner.submit(this.callback.call()) : task;
    }

    TaskContinuation(AuthRequestClient authRequestClient, ClientCall clientCall) {
        this.owner = authRequestClient;
        this.callback = clientCall;
    }
}
