// Stand-in for Firebase Remote Config's values container: c holds the values by key.
package d.e.c.n.m;

import java.util.Map;

public class f_2 {
    public final Map<String, String> c;

    public f_2(Map<String, String> c) {
        this.c = c;
    }
}
