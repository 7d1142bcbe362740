package app.data;

import database.CatalogueFileEntity;

// One downloaded file of a player's list: its download row and its file row.
public final class PairHolder {
    public final DownloadTask source;
    public final CatalogueFileEntity config;

    public PairHolder(DownloadTask source, CatalogueFileEntity config) {
        this.source = source;
        this.config = config;
    }

    // Hidden-string decoder: decodes nothing, gives back its argument.
    public static String decodeString(String value) {
        return value;
    }
}
