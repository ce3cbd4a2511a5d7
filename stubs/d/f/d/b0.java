// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.b0 = the interstitial manager),
// written for this project: it never has an ad ready.
package d.f.d;

public class b0 {
    public boolean j() {
        return false;
    }
}
