package app.data;

public final class AcRecord {
}
