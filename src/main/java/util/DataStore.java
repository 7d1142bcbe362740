package util;

public final class DataStore {
}
