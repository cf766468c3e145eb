// Stand-in for Google Play services' Task: created complete, successful or not, with its result;
// listeners added to it are told at once.
package d.e.b.a.j;

import java.util.concurrent.Executor;

public class h<T> {
    private final boolean successful;
    private final T result;

    public h(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean d() {
        return successful;
    }

    public h<T> a(c_2<T> listener) {
        listener.a(this);
        return this;
    }

    public h<T> a(Executor executor, e_2<? super T> listener) {
        if (successful) {
            executor.execute(() -> listener.a(result));
        }
        return this;
    }
}
