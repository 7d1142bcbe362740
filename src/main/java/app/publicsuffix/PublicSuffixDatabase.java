package app.publicsuffix;

import java.io.EOFException;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import streams.BufferedByteSource;
import streams.DataSourceReader;
import streams.SourceFactory;

import util.IoUtils;

public final class PublicSuffixDatabase {
    public static final byte[] WILDCARD_RULE = {'*'};
    public static final String[] EMPTY_STRINGS = {};
    public static final String[] WILDCARD_RULES = {"*"};

    public static final PublicSuffixDatabase INSTANCE = new PublicSuffixDatabase();

    public byte[] rules;
    public byte[] exceptionRules;
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public final CountDownLatch latch = new CountDownLatch(1);

    /**
     * Reads both rule tables from the bundled {@code publicsuffixes.gz} resource and releases
     * anyone waiting on {@link #latch}. Does nothing if the resource is missing.
     */
    public final void loadRules() throws EOFException {
        byte[] rules;
        byte[] exceptionRules;
        InputStream resource = PublicSuffixDatabase.class.getResourceAsStream("publicsuffixes.gz");
        if (resource == null) {
            return;
        }
        BufferedByteSource bufferedSource = new BufferedByteSource(SourceFactory.source(resource));
        DataSourceReader reader = new DataSourceReader(bufferedSource);
        try {
            rules = new byte[reader.readInt()];
            reader.readFully(rules);
            exceptionRules = new byte[reader.readInt()];
            reader.readFully(exceptionRules);
        } finally {
            IoUtils.closeQuietly(reader);
        }
        synchronized (this) {
            this.rules = rules;
            this.exceptionRules = exceptionRules;
        }
        latch.countDown();
    }

    /**
     * Binary-searches the newline-separated {@code rules} for an entry equal to the labels
     * starting at {@code level}, joined with dots. Returns the matching entry or null.
     */
    public static String findDomainRule(byte[] rules, byte[][] labels, int level) {
        int hi = rules.length;
        int lo = 0;
        while (lo < hi) {
            // Walk back to the start of the row that contains the midpoint.
            int mid;
            for (mid = (lo + hi) / 2; mid > -1 && rules[mid] != '\n'; mid--) {
            }
            mid++;
            // Find the end of the row.
            int endOffset = 1;
            int end;
            while (true) {
                end = mid + endOffset;
                if (rules[end] == '\n') {
                    break;
                }
                endOffset++;
            }
            // Length of the row.
            int rowLength = end - mid;
            // Index of the label, of the byte in that label and of the byte in the row.
            int i = level;
            boolean atDot = false;
            int labelByteIndex = 0;
            int ruleByteIndex = 0;
            int compareResult;
            while (true) {
                int domainByte;
                if (atDot) {
                    // Compare at the implicit '.' between two labels.
                    domainByte = '.';
                    atDot = false;
                } else {
                    domainByte = labels[i][labelByteIndex] & 0xff;
                }
                compareResult = domainByte - (rules[mid + ruleByteIndex] & 0xff);
                if (compareResult != 0) {
                    break;
                }
                ruleByteIndex++;
                labelByteIndex++;
                if (ruleByteIndex == rowLength) {
                    break;
                }
                if (labels[i].length != labelByteIndex) {
                    continue;
                }
                if (i == labels.length - 1) {
                    break;
                }
                i++;
                atDot = true;
                labelByteIndex = -1;
            }
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    lo = end + 1;
                    continue;
                }
                // The compared prefix matches; compare the bytes left on both sides.
                int ruleBytesLeft = rowLength - ruleByteIndex;
                int labelBytesLeft = labels[i].length - labelByteIndex;
                for (int k = i + 1; k < labels.length; k++) {
                    labelBytesLeft += labels[k].length;
                }
                if (labelBytesLeft >= ruleBytesLeft) {
                    if (labelBytesLeft <= ruleBytesLeft) {
                        return new String(rules, mid, rowLength, IoUtils.UTF_8);
                    }
                    lo = end + 1;
                    continue;
                }
            }
            hi = mid - 1;
        }
        return null;
    }
}
