// Replacement for the maker's SDK event that carries the install keyword.
package common.base.event.data;

public class KeywordEvent {
    public String keyword;

    public KeywordEvent(String keyword) {
        this.keyword = keyword;
    }
}
