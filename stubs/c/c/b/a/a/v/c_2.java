// Stand-in for the mobile ads SDK's OnInitializationCompleteListener.
package c.c.b.a.a.v;

public interface c_2 {
    void a(b_2 initializationStatus);
}
