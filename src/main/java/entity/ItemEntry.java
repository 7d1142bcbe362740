package entity;

// A key/value row of OtpListAdapter.
public final class ItemEntry {
    public String key;
    public String value;
}
