// Stand-in for Google Play services' Task: created complete, successful or not, with its result;
// listeners added to it are told at once. The served play-services-tasks is not used: its Task
// tells a complete listener later, through the main looper, while the app reads the activated
// values right after the fetch at its start (MyApp.setupAdTestFlag).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        if (successful) {
            executor.execute(() -> listener.onSuccess(result));
        }
        return this;
    }
}
