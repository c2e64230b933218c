/*
 * Plain JUnit checks of IdCardValidator.validate, which returns an empty string for a valid number
 * and a message for each kind of fault. Both the 18-character and the 15-digit forms are covered,
 * with the final check character accepted in either case.
 */
package com.syretec.workman.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IdCardValidatorTest {

    @Test
    public void validNumbersPass() {
        assertEquals("", IdCardValidator.validate("11010519491231002X"));
        // The screen turns "*" into a lower-case "x" before validating.
        assertEquals("", IdCardValidator.validate("11010519491231002x"));
        // The 15-digit form carries a two-digit year and no check character.
        assertEquals("", IdCardValidator.validate("110105491231002"));
    }

    @Test
    public void wrongCheckDigitFails() {
        // Identical to the valid number except that the last character is 1 instead of X, so only
        // the check character is wrong.
        assertEquals("身份证无效，不是合法的身份证号码", IdCardValidator.validate("110105194912310021"));
    }

    @Test
    public void impossibleOrFutureBirthDateFails() {
        // February 30 cannot exist, 2999 lies in the future, and month 13 in the 15-digit form is
        // impossible; all three give the birth-date message.
        assertEquals("身份证生日无效", IdCardValidator.validate("11010519490230002X"));
        assertEquals("身份证生日无效", IdCardValidator.validate("110105299901010021"));
        assertEquals("身份证生日无效", IdCardValidator.validate("110105491331002"));
    }

    @Test
    public void wrongLengthOrCharactersFail() {
        // Sixteen characters fail on length, while eighteen that include a letter A in the middle
        // fail on format.
        assertEquals("身份证号码长度应该为15位或18位", IdCardValidator.validate("1101051949123100"));
        assertEquals("身份证号码格式错误", IdCardValidator.validate("1101051949123100AX"));
    }
}
