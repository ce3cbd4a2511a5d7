// Stand-in for the IronSource SDK (obfuscated name d.f.f.q.g_2 = an sdk string utility), written
// for this project.
package d.f.f.q;

public class g_2 {
    /**
     * Encodes a value for a request map; the stand-in returns it unchanged.
     */
    public static String b(String value) {
        return value;
    }
}
