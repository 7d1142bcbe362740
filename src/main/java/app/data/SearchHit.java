package app.data;

// A search hit: page index, text before it, the hit and text after it.
public class SearchHit {
    public int page;
    public String before;
    public String match;
    public String after;
}
