// Stand-in for the maker's ad SDK native ad listener: a() is told the loaded native ad.
package d.j.a.a.a;

import d.e.b.a.a.n.i;

public abstract class e_2 {
    public void a(i nativeAd) {
    }
}
