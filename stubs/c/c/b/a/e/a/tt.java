// Stand-in for the mobile ads SDK's settings manager, which AdManager.getInstance initialises once.
// Nothing is reached over a network: the service client only takes the calls.
package c.c.b.a.e.a;

import android.content.Context;

import c.c.b.a.a.v.b_2;
import c.c.b.a.a.v.c_2;

import java.util.ArrayList;

public class tt {
    public static tt instance;
    /** Listeners waiting for the initialisation status. */
    public final ArrayList<c_2> a = new ArrayList<>();
    /** Lock over the state below. */
    public final Object b_4 = new Object();
    /** The ads service client, made by d. */
    public Client c_4;
    /** Initialisation has started. */
    public boolean d;
    /** Initialisation has finished. */
    public boolean e;
    /** The context given to d. */
    public Context f;
    /** The status handed to the listeners. */
    public b_2 g;

    public static synchronized tt a() {
        if (instance == null) {
            instance = new tt();
        }
        return instance;
    }

    /** The SDK's version. */
    public String b() {
        return "0.0.1-stand-in";
    }

    /** The status, once initialised. */
    public b_2 c() {
        return g;
    }

    public void d(Context context) {
        f = context;
        c_4 = new Client();
    }

    public static class Client {
        public void g3(st listener) {
        }

        public void H3(q50 adapterCreator) {
        }

        public void b() {
        }

        public void d2(String adUnitId, c.c.b.a.c.b_2<?> context) {
        }
    }
}
