// Stand-in for the mobile ads SDK's InitializationStatus.
package c.c.b.a.a.v;

public interface b_2 {
}
