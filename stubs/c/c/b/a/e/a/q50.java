// Stand-in for the mobile ads SDK's mediation adapter creator: no adapter is made here.
package c.c.b.a.e.a;

public class q50 {
}
