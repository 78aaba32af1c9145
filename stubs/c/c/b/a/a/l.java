// Stand-in for the mobile ads SDK's LoadAdError: the message is read as b.
package c.c.b.a.a;

public class l extends a_2 {
    public l(int code, String message) {
        super(code, message);
    }
}
