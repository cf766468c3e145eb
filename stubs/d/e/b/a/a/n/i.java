// Stand-in for Google Mobile Ads' unified native ad; b() is its star rating.
package d.e.b.a.a.n;

public abstract class i {
    public abstract Double b();
}
