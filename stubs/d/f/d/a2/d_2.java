// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.a2.d_2 = the SDK logger, with
// its tag enum a_2), written for this project: it keeps nothing.
package d.f.d.a2;

public class d_2 {
    public enum a_2 {
        API
    }

    /**
     * Logs a message at a level; dropped.
     */
    public void a(a_2 tag, String message, int level) {
    }

    /**
     * Logs an exception; dropped.
     */
    public void b(a_2 tag, String message, Throwable error) {
    }
}
