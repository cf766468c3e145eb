// Stand-in for Firebase Remote Config: fetch (a(long)) reads a flat JSON object of string values
// from the file named by the system property "remote.config.file" into the fetched store c; no
// property or no readable file fetches nothing and the task fails. a(key) reads the activated
// store d_4, "" for a missing key.
package d.e.c.n;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

import d.e.c.n.m.e_2;
import d.e.c.n.m.f_2;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public final Executor b = Runnable::run;
    public final e_2 c = new e_2();
    public final e_2 d_4 = new e_2();

    public static c_2 a() {
        return INSTANCE;
    }

    public void a(d.e.c.n.h settings) {
    }

    public Task<Void> a(long minimumFetchIntervalSeconds) {
        String path = System.getProperty("remote.config.file", "");
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            c.b(new f_2(values));
            return new Task<>(true, null);
        } catch (IOException | JSONException e) {
            return new Task<>(false, null);
        }
    }

    public String a(String key) {
        f_2 activated = d_4.c();
        String value = activated == null ? null : activated.c.get(key);
        return value == null ? "" : value;
    }
}
