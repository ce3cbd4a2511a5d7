// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.f2.h = IronSourceUtils), written
// for this project.
package d.f.d.f2;

import org.json.JSONObject;

public class h {
    /**
     * The extra data of a mediation event; empty here.
     */
    public static JSONObject q(boolean demandOnly, boolean programmatic, int adUnits) {
        return new JSONObject();
    }
}
