package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IdValidatorTest {

    @Test
    public void tenDigitIdNeedsItsMod11CheckDigit() {
        // 1*10 + 2*9 + ... + 9*2 = 210, 210 % 11 = 1, so the check digit is 1
        assertTrue(IdValidator.isValidId("FIRST", "1234567891"));
        assertFalse(IdValidator.isValidId("FIRST", "1234567890"));
        // 1*2 = 2, remainder 2, so the check digit is 11 - 2 = 9
        assertTrue(IdValidator.isValidId("FIRST", "0000000019"));
        assertFalse(IdValidator.isValidId("FIRST", "123456789"));
        assertFalse(IdValidator.isValidId("FIRST", "          "));
    }

    @Test
    public void unknownTypeFallsBackAndRejects() {
        assertFalse(IdValidator.isValidId("NO_SUCH_TYPE", "1234567891"));
    }

    // the digests the code check chains (MD2, SHA-256), as upper-case hex
    @Test
    public void digestsMatchKnownValues() {
        assertEquals("DA853B0D3F88D99B30283A69E6DED6BB", IdValidator.md2Hex("abc"));
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", IdValidator.sha256Hex("abc"));
    }
}
