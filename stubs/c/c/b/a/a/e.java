// Stand-in for the mobile ads SDK's AdRequest and its builder (nested a_2).
package c.c.b.a.a;

public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
    }
}
