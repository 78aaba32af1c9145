// Stand-in for the mobile ads SDK's AdSize: i is the standard banner, q the invalid size.
package c.c.b.a.a;

public class f {
    public static final f i = new f(320, 50);
    public static final f q = new f(0, 0);
    public final int width;
    public final int height;
    /** Set when the size is an adaptive one. */
    public boolean d;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
