// Stand-in for AndPermission's Action: told the permissions of a request's outcome.
package d.i.a;

public interface a_2<T> {
    void a(T data);
}
