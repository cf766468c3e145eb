// Stand-in for AndPermission's permission groups: a is the storage group.
package d.i.a.j;

public class e_2 {
    public static final String[] a = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
