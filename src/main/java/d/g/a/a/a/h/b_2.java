package d.g.a.a.a.h;

/** Outcome of a permission request: a() when granted, b() when denied. */
public interface b_2 {
    void a();

    void b();
}
