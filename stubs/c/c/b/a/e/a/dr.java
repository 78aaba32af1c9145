// Stand-in for the mobile ads SDK's registry through which flags are read (d.c.a(flag)).
package c.c.b.a.e.a;

public class dr {
    public static final dr d = new dr();
    public final Flags c = new Flags();

    public static class Flags {
        public Boolean a(fv flag) {
            return flag.b;
        }
    }
}
