// Stand-in for the maker's SDK settings builder: keeps every value handed in.
package c.b.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class a_2 {
    /** Values keyed by the setter and its parameter types, e.g. "a(long)" or "b(String,String)". */
    private final Map<String, Object> values = new LinkedHashMap<>();
    private c.b.b.b.a_2 configListener;
    private c.b.b.b.b_2 analyticsListener;

    public void a(long v) { values.put("a(long)", v); }
    public void a(String v) { values.put("a(String)", v); }
    public void b(String v) { values.put("b(String)", v); }
    public void c(String v) { values.put("c(String)", v); }
    public void d(String v) { values.put("d(String)", v); }
    public void e(String v) { values.put("e(String)", v); }
    public void f(String v) { values.put("f(String)", v); }
    public void g(String v) { values.put("g(String)", v); }
    public void h(String v) { values.put("h(String)", v); }
    public void i(String v) { values.put("i(String)", v); }
    public void j(String v) { values.put("j(String)", v); }
    public void a(String k, String v) { values.put("a(String,String)", new String[] {k, v}); }
    public void b(String k, String v) { values.put("b(String,String)", new String[] {k, v}); }
    public void c(String k, String v) { values.put("c(String,String)", new String[] {k, v}); }

    public void a(c.b.b.b.a_2 listener) {
        this.configListener = listener;
    }

    public void a(c.b.b.b.b_2 listener) {
        this.analyticsListener = listener;
    }
}
