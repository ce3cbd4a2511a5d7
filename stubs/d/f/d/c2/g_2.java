// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.c2.g_2 = InterstitialListener),
// written for this project. a = load failed, b = show failed, e = closed; f, g, h, k are the
// ready, opened, show-succeeded and clicked callbacks.
package d.f.d.c2;

import d.f.d.a2.c_2;

public interface g_2 {
    void a(c_2 error);

    void b(c_2 error);

    void e();

    void f();

    void g();

    void h();

    void k();
}
