// Stand-in for the IronSource SDK (obfuscated name d.f.c.b_2 = an events-module event), written
// for this project: an event id and its data.
package d.f.c;

import org.json.JSONObject;

public class b_2 {
    private final int id;
    private final JSONObject data;

    public b_2(int id, JSONObject data) {
        this.id = id;
        this.data = data;
    }
}
