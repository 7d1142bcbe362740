package app.ui;

import com.jalvelin.balasplayer.R;

// Intent extra keys. The app hides their texts; each key here is a placeholder.
// A viewer (PlayerActivity, PdfActivity, PlaybackActivity) is started with the same extras in the same order by every launcher
// (LaunchResultHandler, DownloadCallback, ActivationResultHandler, PlaybackLaunchCallback): three ids (ID2 the product's, ID3 the file's),
// the reply fields 1, 2, 3, 4, 12, 11, 16, 17..24, then the file's key. The launchers name them differently; the names of one place share
// its key (LaunchResultHandler puts its product id, EXTRA_CONTENT_ID as PlaybackLaunchCallback names it, before EXTRA_ACCOUNT_ID).
public final class Constants {
    private static final String ID1 = "extra.id1", ID2 = "extra.id2", ID3 = "extra.id3", LAST = "extra.last";

    public static final String EXTRA_RESPONSE_1 = "extra.r1", EXTRA_RESPONSE_2 = "extra.r2", EXTRA_RESPONSE_3 = "extra.r3",
            EXTRA_RESPONSE_4 = "extra.r4", EXTRA_RESPONSE_11 = "extra.r11", EXTRA_RESPONSE_12 = "extra.r12", EXTRA_RESPONSE_16 = "extra.r16",
            EXTRA_RESPONSE_17 = "extra.r17", EXTRA_RESPONSE_18 = "extra.r18", EXTRA_RESPONSE_19 = "extra.r19", EXTRA_RESPONSE_20 = "extra.r20",
            EXTRA_RESPONSE_21 = "extra.r21", EXTRA_RESPONSE_22 = "extra.r22", EXTRA_RESPONSE_23 = "extra.r23", EXTRA_RESPONSE_24 = "extra.r24";

    // LaunchResultHandler
    public static final String EXTRA_CONTENT_NAME = ID3, EXTRA_SETTINGS = LAST;
    // ActivationResultHandler (PlayerActivity)
    public static final String EXTRA_ACCOUNT_ID = ID1, EXTRA_KEY = ID2, EXTRA_USER_ID = ID3, EXTRA_TOKEN = LAST,
            EXTRA_TITLE = EXTRA_RESPONSE_1, EXTRA_SUBTITLE = EXTRA_RESPONSE_2, EXTRA_ENABLED = EXTRA_RESPONSE_4,
            EXTRA_LOCKED = EXTRA_RESPONSE_11, EXTRA_VISIBLE = EXTRA_RESPONSE_12, EXTRA_PREMIUM = EXTRA_RESPONSE_16,
            EXTRA_DETAIL_A = EXTRA_RESPONSE_17, EXTRA_DETAIL_B = EXTRA_RESPONSE_18, EXTRA_DETAIL_C = EXTRA_RESPONSE_19,
            EXTRA_DETAIL_D = EXTRA_RESPONSE_20, EXTRA_DETAIL_E = EXTRA_RESPONSE_21, EXTRA_DETAIL_F = EXTRA_RESPONSE_22,
            EXTRA_DETAIL_G = EXTRA_RESPONSE_23, EXTRA_DETAIL_H = EXTRA_RESPONSE_24, EXTRA_LABEL = EXTRA_RESPONSE_3;
    // PlaybackLaunchCallback (PlaybackActivity)
    public static final String EXTRA_FORMAT = ID1, EXTRA_CONTENT_ID = ID2, EXTRA_FOLDER_ID = ID3, EXTRA_PAGE_TITLE = LAST,
            EXTRA_AUTHOR = EXTRA_RESPONSE_3, EXTRA_FLAG_ONE = EXTRA_RESPONSE_4, EXTRA_FLAG_THREE = EXTRA_RESPONSE_11,
            EXTRA_FLAG_TWO = EXTRA_RESPONSE_12, EXTRA_FLAG_FOUR = EXTRA_RESPONSE_16, EXTRA_DESCRIPTION = EXTRA_RESPONSE_17,
            EXTRA_GENRE = EXTRA_RESPONSE_18, EXTRA_YEAR = EXTRA_RESPONSE_19, EXTRA_LANGUAGE = EXTRA_RESPONSE_20,
            EXTRA_RATING = EXTRA_RESPONSE_21, EXTRA_DURATION_TEXT = EXTRA_RESPONSE_22, EXTRA_SIZE = EXTRA_RESPONSE_23;
    // DownloadCallback
    public static final String EXTRA_NAME = ID1, EXTRA_GROUP_ID = ID2, EXTRA_ITEM_ID = ID3, EXTRA_ACCESS_KEY = LAST,
            EXTRA_TAB_ID = EXTRA_RESPONSE_1, EXTRA_TOC_URL = EXTRA_RESPONSE_2, EXTRA_DIGEST = EXTRA_RESPONSE_3,
            EXTRA_WEB_PLAYER = EXTRA_RESPONSE_4, EXTRA_HAS_TOC = EXTRA_RESPONSE_12, EXTRA_WATERMARK_ENABLED = EXTRA_RESPONSE_16,
            EXTRA_MOBILE_WATERMARK_TEXT = EXTRA_RESPONSE_17, EXTRA_MOBILE_WATERMARK_COLOR = EXTRA_RESPONSE_18,
            EXTRA_TV_WATERMARK_BACKGROUND = EXTRA_RESPONSE_19, EXTRA_TV_WATERMARK_TEXT_HEX = EXTRA_RESPONSE_20,
            EXTRA_TV_WATERMARK_FONT_SIZE = EXTRA_RESPONSE_21, EXTRA_TV_WATERMARK_X = EXTRA_RESPONSE_22,
            EXTRA_TV_WATERMARK_Y = EXTRA_RESPONSE_23, EXTRA_TV_WATERMARK_TEXT = EXTRA_RESPONSE_24;
    // PlaybackActivity reads
    public static final String CONTENT_ID = ID2, FOLDER_ID = ID3, TITLE = EXTRA_RESPONSE_1, CIPHER_IV = EXTRA_RESPONSE_17,
            CIPHER_KEY = EXTRA_RESPONSE_18, SET_FLAGS = EXTRA_RESPONSE_4, REQUIRE_GUARD = EXTRA_RESPONSE_11, FORCE_GUARD = EXTRA_RESPONSE_12;

    // Sign-in screens
    public static final String EXTRA_RECORD = "extra.record", EXTRA_REDIRECTED = "extra.redirected", EXTRA_SKIP_NOTICE = "extra.skipNotice",
            EXTRA_PASSWORD = "extra.password", EXTRA_VERIFIED = "extra.verified";
    public static final String extraFlagKey = "extra.flag", extraCountryKey = "extra.country", extraVerified = "extra.codeVerified",
            extraCountryCode = "extra.countryCode", extraPhoneFormat = "extra.phoneFormat", extraFlag = "extra.flagRes",
            extraSourceId = "extra.sourceId", extraToken = "extra.token", extraSecondary = "extra.secondary";
    public static final String ITEM_ID_KEY = "itemId";

    public static final int LABEL_TITLE = R.string.label_title, LABEL_ID = R.string.label_id, LABEL_IMAGE = R.string.label_image;
}
