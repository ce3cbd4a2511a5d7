// Stand-in for the Google Play services ads internals (obfuscated name d.d.b.b.e.a.im = an ads
// logging utility), written for this project: it keeps nothing.
package d.d.b.b.e.a;

public class im {
    /**
     * Logs an error; dropped.
     */
    public static void zzc(String message, Throwable error) {
    }
}
