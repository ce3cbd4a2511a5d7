package app.ads.mediation.error;

import d.f.d.a2.c_2;

/**
 * The mediation SDK's error (d.f.d.a2.c_2) as AdStateCallback hands it on.
 */
public class LoadError {
    public final c_2 error;

    public LoadError(c_2 error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" instead of throwing when the SDK passed no error.
        return String.valueOf(error);
    }
}
