// Stand-in for Google Play services' Task success listener.
package d.e.b.a.j;

public interface e_2<T> {
    void a(T result);
}
