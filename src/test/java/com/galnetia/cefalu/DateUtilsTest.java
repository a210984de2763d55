/*
 * Checks the relative label that DateUtils.getDaysFromEvent builds from an event start, given as a
 * UTC timestamp string offset from the current time.
 */
package com.galnetia.cefalu;

import static org.junit.Assert.assertEquals;

import com.galnetia.cefalu.util.DateUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The relative label of an event's title, from the app's own strings.
 */
public class DateUtilsTest extends AppTestBase {

    private static String inSeconds(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(System.currentTimeMillis() + seconds * 1000));
    }

    @Test
    public void labelIsWholeDaysElseHoursElseMinutes() {
        // Each offset carries some slack so the label holds while the test runs. Three days plus
        // 600 s still reads as 3 days, 90 minutes truncates to 1 hour, 30 s ahead already counts
        // as in corso, and 60 s past reads as concluso.
        assertEquals("fra 3 giorni", DateUtils.getDaysFromEvent(inSeconds(3 * 86400 + 600)));
        assertEquals("fra 1 ore", DateUtils.getDaysFromEvent(inSeconds(90 * 60)));
        assertEquals("fra 30 minuti", DateUtils.getDaysFromEvent(inSeconds(30 * 60 + 20)));
        assertEquals("in corso", DateUtils.getDaysFromEvent(inSeconds(30)));
        assertEquals("concluso", DateUtils.getDaysFromEvent(inSeconds(-60)));
    }
}
