// Stand-in for the mobile ads SDK's ObjectWrapper.
package c.c.b.a.c;

public class b_2<T> {
    public final T a;

    public b_2(T wrapped) {
        this.a = wrapped;
    }
}
