package app.publicsuffix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

public class PublicSuffixDatabaseTest {
    private static final PublicSuffixDatabase db = PublicSuffixDatabase.INSTANCE;

    @BeforeClass
    public static void load() throws Exception {
        db.loadRules();
    }

    private static byte[][] labels(String domain) {
        String[] parts = domain.split("\\.");
        byte[][] labels = new byte[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            labels[i] = parts[i].getBytes(StandardCharsets.UTF_8);
        }
        return labels;
    }

    @Test
    public void rulesLoadFromTheBundledList() {
        assertEquals(0, db.latch.getCount());
        assertEquals('\n', db.rules[db.rules.length - 1]);
    }

    @Test
    public void lookUpMatchesWholeRulesFromTheGivenLabel() {
        byte[][] domain = labels("www.example.co.uk");
        assertNull(PublicSuffixDatabase.findDomainRule(db.rules, domain, 0));
        assertNull(PublicSuffixDatabase.findDomainRule(db.rules, domain, 1));
        assertEquals("co.uk", PublicSuffixDatabase.findDomainRule(db.rules, domain, 2));
        assertEquals("uk", PublicSuffixDatabase.findDomainRule(db.rules, domain, 3));
        assertEquals("com", PublicSuffixDatabase.findDomainRule(db.rules, labels("google.com"), 1));
        assertNull(PublicSuffixDatabase.findDomainRule(db.rules, labels("no-such-tld-here"), 0));
    }

    @Test
    public void wildcardAndExceptionRulesAreFound() {
        assertEquals("*.ck", PublicSuffixDatabase.findDomainRule(db.rules, labels("*.ck"), 0));
        assertEquals("www.ck", PublicSuffixDatabase.findDomainRule(db.exceptionRules, labels("www.ck"), 0));
        assertNull(PublicSuffixDatabase.findDomainRule(db.exceptionRules, labels("foo.ck"), 0));
    }
}
