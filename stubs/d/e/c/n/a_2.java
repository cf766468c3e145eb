// Stand-in for Firebase Remote Config's activation success listener: once the fetched values are
// activated, it clears the fetched store.
package d.e.c.n;

import com.google.android.gms.tasks.OnSuccessListener;

import d.e.c.n.m.f_2;

public class a_2 implements OnSuccessListener<f_2> {
    private final c_2 config;

    public a_2(c_2 config) {
        this.config = config;
    }

    @Override
    public void onSuccess(f_2 activated) {
        config.c.b(null);
    }
}
