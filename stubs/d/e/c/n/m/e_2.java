// Stand-in for Firebase Remote Config's store of one values container (fetched or activated).
package d.e.c.n.m;

import com.google.android.gms.tasks.Task;

public class e_2 {
    private f_2 container;

    public f_2 c() {
        return container;
    }

    public void b(f_2 container) {
        this.container = container;
    }

    public Task<f_2> a(f_2 container, boolean unused) {
        this.container = container;
        return new Task<>(true, container);
    }
}
