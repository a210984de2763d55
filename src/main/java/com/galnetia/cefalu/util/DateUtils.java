/*
 * Turns date strings in the form "yyyy-MM-dd kk:mm:ss", read as UTC, into epoch milliseconds. It
 * then formats them for display with Italian day and month names, or as a relative label built
 * from string resources. Every method that takes a string goes through getMillisFromDate. An
 * unparseable string therefore becomes 0 millis and is shown as the epoch instant. The output
 * formatters use the device's default time zone, so displayed times are local.
 */
package com.galnetia.cefalu.util;

import com.galnetia.cefalu.R;
import com.galnetia.cefalu.application.CefaluApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static long getMillisFromDate(String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        // Reads the input as UTC, so the same string gives the same instant on any device.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date dateObj;
        try {
            dateObj = sdf.parse(dateFormat);
            // This round trip through Calendar keeps the instant unchanged; the locale affects
            // only calendar rules, not the millis.
            Calendar c = Calendar.getInstance(Locale.ITALY);
            c.setTime(dateObj);
            return c.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure, which also prints a stack trace.
        return 0;
    }

    public static String formatPromotionDate(long millis){
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", Locale.ITALY);
        return sdf.format(new Date(millis));
    }

    public static String formatPromotionDateStr(String str){
        long millis = getMillisFromDate(str);
        return formatPromotionDate(millis);
    }

    public static String getDayEvent(String dateStr) {
        long millis = getMillisFromDate(dateStr);
        // Day of month with no leading zero, for example 5 rather than 05.
        SimpleDateFormat sdf = new SimpleDateFormat("d", Locale.ITALY);
        return sdf.format(new Date(millis));
    }

    /**
     * Picks a label from the gap between the event and now. A past event gets time_passato.
     * Otherwise the label uses whole days, or hours if there are none, or minutes if there are
     * none, or time_incorso under a minute. Example: a 90-minute gap is 5,400,000 ms, giving 0
     * days and 1 hour, so time_fra_ore is formatted with 1.
     */
    public static String getDaysFromEvent(String dateStr) {
        long millis = getMillisFromDate(dateStr);
        Calendar cal = Calendar.getInstance();
        long today = cal.getTimeInMillis();
        String result = "";

        if (millis < today) {
            result = CefaluApplication.getContext().getString(R.string.time_passato);
        }
        else {
            // If millis equals the current time exactly, the inner check below fails and an empty
            // string is returned.
            long diff = millis - today;

            if (millis > today) {
                // Integer division truncates, so 47 hours ahead shows as 1 day; 86,400,000 still
                // fits in an int.
                long days = diff / (1000 * 60 * 60 * 24);
                if (days == 0){
                    long hours = (diff / (1000*60*60));
                    if(hours == 0){
                        long minutes = (diff / (1000*60));
                        if(minutes == 0){
                            result = CefaluApplication.getContext().getString(R.string.time_incorso);
                        }
                        else{
                            result = String.format(CefaluApplication.getContext().getString(R.string.time_fra_minuti), minutes);
                        }
                    }
                    else{
                        result = String.format(CefaluApplication.getContext().getString(R.string.time_fra_ore), hours);
                    }
                }
                else{
                    result = String.format(CefaluApplication.getContext().getString(R.string.time_fra_giorni), days);
                }
            }
        }
        return result;
    }

    public static String getMonthEvent(String dateStr) {
        long millis = getMillisFromDate(dateStr);
        // LLLL gives the standalone month name in Italian.
        SimpleDateFormat sdf = new SimpleDateFormat("LLLL", Locale.ITALY);
        return sdf.format(new Date(millis));
    }

    public static String getTimeEvent(String dateStr) {
        long millis = getMillisFromDate(dateStr);
        // kk counts hours 1 to 24, so midnight shows as 24:mm, not 00:mm.
        SimpleDateFormat sdf = new SimpleDateFormat("kk:mm", Locale.ITALY);
        return sdf.format(new Date(millis));
    }

}
