package d.e.b.a.d.m.q;

import java.util.List;

/** The permission request's denied action: reports to the callback's b(). */
public class b_2 implements com.yanzhenjie.permission.Action<List<String>> {
    public final d.g.a.a.a.h.b_2 callback;

    public b_2(d.g.a.a.a.h.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAction(List<String> permissions) {
        callback.b();
    }
}
