// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.x1.d_2 = the interstitial
// events manager), written for this project: it keeps nothing.
package d.f.d.x1;

import d.f.c.b_2;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 z() {
        return INSTANCE;
    }

    /**
     * Records an event; dropped.
     */
    public void k(b_2 event) {
    }
}
