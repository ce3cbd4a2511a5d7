// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.c1 = the programmatic
// interstitial manager), written for this project: it never has an ad ready.
package d.f.d;

public class c1 {
    public boolean g() {
        return false;
    }
}
