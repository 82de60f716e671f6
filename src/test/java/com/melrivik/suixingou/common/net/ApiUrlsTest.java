package com.melrivik.suixingou.common.net;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * With suixingou.api.base set (the build sets it for every test run), each API address of the app,
 * the blank legacy host's included, lies on that base and none on a host written in the code.
 */
public class ApiUrlsTest {

    @Test
    public void everyApiUrlUsesTheConfiguredBase() throws Exception {
        String base = System.getProperty("suixingou.api.base");
        int urls = 0;
        for (Field field : ApiUrls.class.getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && field.getType() == String.class) {
                String url = (String) field.get(null);
                assertTrue(field.getName() + " = " + url, url.startsWith(base));
                urls++;
            }
        }
        assertTrue(urls > 50);
        assertTrue(ApiUrls.cloudControlUrl, ApiUrls.cloudControlUrl.equals(base + "cloudcontrol/cloudcontrol"));
    }
}
