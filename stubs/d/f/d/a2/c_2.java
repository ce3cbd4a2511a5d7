// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.a2.c_2 = IronSourceError),
// written for this project: an error code and message.
package d.f.d.a2;

public class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
