package com.melrivik.core.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * isEmpty is the guard in front of almost every job: strings, lists, maps and arrays are empty
 * by length, every other object only when it is null.
 */
public class ValidateUtilsTest {

    @Test
    public void isEmptyChoosesTheRuleByRuntimeType() {
        assertTrue(ValidateUtils.isEmpty(null));
        assertTrue(ValidateUtils.isEmpty(""));
        assertFalse(ValidateUtils.isEmpty(" "));
        assertTrue(ValidateUtils.isEmpty(new ArrayList<String>()));
        assertFalse(ValidateUtils.isEmpty(Collections.singletonList("a")));
        assertTrue(ValidateUtils.isEmpty(new HashMap<String, String>()));
        assertTrue(ValidateUtils.isEmpty(new String[0]));
        assertFalse(ValidateUtils.isEmpty(new int[]{1}));
        Object declaredAsObject = "";
        assertTrue(ValidateUtils.isEmpty(declaredAsObject));
        assertFalse(ValidateUtils.isEmpty(new Object()));
        assertTrue(ValidateUtils.isNullOrEmpty(new ArrayList<String>()));
    }

    @Test
    public void isValidAnswersWhetherTheObjectIsMissing() {
        assertTrue(ValidateUtils.isValid(null));
        assertFalse(ValidateUtils.isValid(new Object()));
        assertTrue(ValidateUtils.isValidView(null));
    }
}
