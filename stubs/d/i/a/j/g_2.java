// Stand-in for AndPermission's runtime-permission option: a is its source (a() its context), c the
// cached manifest permissions, b makes a request. The request's start() reports granted (with all
// permissions) when the system grants every permission, else denied (with the refused ones).
package d.i.a.j;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import d.i.a.a_2;

public class g_2 {
    public static List<String> c;
    public static final Factory b = new Factory();

    public final Source a;

    public g_2(Context context) {
        a = new Source(context);
    }

    public static class Source {
        private final Context context;

        public Source(Context context) {
            this.context = context;
        }

        public Context a() {
            return context;
        }
    }

    public static class Factory {
        public Request a(Source source) {
            return new Request(source.a());
        }
    }

    public static class Request {
        private final Context context;
        private String[] permissions;
        private a_2<List<String>> granted;
        private a_2<List<String>> denied;

        public Request(Context context) {
            this.context = context;
        }

        public Request a(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request a(a_2<List<String>> granted) {
            this.granted = granted;
            return this;
        }

        public Request b(a_2<List<String>> denied) {
            this.denied = denied;
            return this;
        }

        public void start() {
            List<String> refused = new ArrayList<>();
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    refused.add(permission);
                }
            }
            if (refused.isEmpty()) {
                granted.a(Arrays.asList(permissions));
            } else {
                denied.a(refused);
            }
        }
    }
}
