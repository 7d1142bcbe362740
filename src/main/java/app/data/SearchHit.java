package app.data;

// A search hit: page index, text before it, the hit and text after it.
public class SearchHit {
    public int index;
    public String detail;
    public String label;
    public String summary;
}
