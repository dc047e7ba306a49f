// Stand-in for the maker's SDK worker holder: keeps the worker setting.
package c.b.c;

import c.b.g.f_2;

public class j {
    private static j instance;
    private f_2 worker;

    public static synchronized j b() {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    public void a(f_2 worker) {
        this.worker = worker;
    }
}
