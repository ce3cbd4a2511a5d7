// Stand-in for the IronSource mediation SDK (obfuscated name d.f.d.c2.a_2 = BannerListener),
// written for this project. d = load failed, m = loaded; c, i, j, l are the click and screen
// callbacks.
package d.f.d.c2;

import d.f.d.a2.c_2;

public interface a_2 {
    void c();

    void d(c_2 error);

    void i();

    void j();

    void l();

    void m();
}
