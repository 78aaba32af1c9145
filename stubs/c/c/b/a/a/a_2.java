// Stand-in for the mobile ads SDK's AdError (obfuscated name kept); no ad network is reached here.
package c.c.b.a.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
