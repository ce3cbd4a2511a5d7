// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.j0 = the SDK object), written
// for this project. The SDK is never initialised: no interstitial manager exists, nothing is ready,
// and a show only reports a failure to the interstitial listener g, if one is set.
package d.f.d;

import d.f.d.a2.c_2;
import d.f.d.a2.d_2;
import d.f.d.b2.i;
import d.f.d.c2.g_2;

public class j0 {
    private static final j0 INSTANCE = new j0();

    /**
     * Whether the programmatic interstitial manager C is used instead of c.
     */
    public boolean F;
    public c1 C;
    public b0 c;
    public final d_2 f = new d_2();
    /**
     * The interstitial listener.
     */
    public g_2 g;

    public static j0 l() {
        return INSTANCE;
    }

    /**
     * Whether the interstitial ad unit was initialised.
     */
    public boolean x() {
        return false;
    }

    /**
     * The default interstitial placement; there is none.
     */
    public i j() {
        return null;
    }

    /**
     * Shows the interstitial of the named placement. There is none, so the listener hears that the
     * show failed.
     */
    public void E(String placementName) {
        if (g != null) {
            g.b(new c_2(509, "No ads to show: IronSource stand-in"));
        }
    }
}
