// Stand-in for the maker's ad SDK ad unit: a, b, c are its primary, secondary and tertiary ids.
package d.j.a.a.a;

public class c_2 {
    public String a;
    public String b;
    public String c;
}
