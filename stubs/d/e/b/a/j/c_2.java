// Stand-in for Google Play services' Task complete listener.
package d.e.b.a.j;

public interface c_2<T> {
    void a(h<T> task);
}
