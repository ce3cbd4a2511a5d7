// Stand-in for the Google Play services dynamic-object interface (obfuscated name d.d.b.b.c.a_2 =
// IObjectWrapper, with a_3 = its Stub), written for this project.
package d.d.b.b.c;

import android.os.IBinder;

public interface a_2 {
    class a_3 {
        /**
         * Wraps a binder; a null binder gives null.
         */
        public static a_2 H0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new a_2() {
            };
        }
    }
}
