// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.b2.i = InterstitialPlacement),
// written for this project: a placement, known by its name.
package d.f.d.b2;

public class i {
    public String b;
}
