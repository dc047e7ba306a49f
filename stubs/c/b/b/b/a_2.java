// Stand-in for the maker's SDK config listener (no methods).
package c.b.b.b;

public interface a_2 {
}
