package com.obmebex.android.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Money, date and e-mail helpers shared by the booking, cart and checkout screens.
 */
public class RaynaUtils {

    /** The date patterns the server sends and the screens show. */
    public enum DATE_FORMAT {
        FORMAT1("yyyy-MM-dd'T'HH:mm:ss"),
        FORMAT3("MM-dd-yyyy"),
        FORMAT4("dd MMM yyyy"),
        FORMAT6("yyyy-MM-dd'T'HH:mm:ss"),
        FORMAT11("yyyy/MM/dd/HH/mm"),
        FORMAT13("MM/dd/yyyy hh:mm:ss a"),
        FORMAT15("MM/dd/yyyy HH:mm:ss"),
        FORMAT16("dd MMM yyyy hh:mm a"),
        FORMAT20("MM/dd/yyyy hh:mm:ss a"),
        FORMAT15_12Format("MM/dd/yyyy hh:mm:ss a");

        private final String pattern;

        DATE_FORMAT(String pattern) {
            this.pattern = pattern;
        }

        SimpleDateFormat formatter() {
            return new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
    }

    public static String displayCurrency(double amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    public static String displayDate(String date) {
        return getDateString(DATE_FORMAT.FORMAT1, DATE_FORMAT.FORMAT4, date);
    }

    /** Reformats a date; a value that does not match the input pattern is returned as it is. */
    public static String getDateString(DATE_FORMAT in, DATE_FORMAT out, String date) {
        return DateStringManipulation(in, out, date, 0, 0, 0, 0);
    }

    public static String getDateString(DATE_FORMAT format, long millis) {
        return format.formatter().format(millis);
    }

    /** Reformats a date shifted by the given years, months, days and hours. */
    public static String DateStringManipulation(DATE_FORMAT in, DATE_FORMAT out, String date,
                                                int years, int months, int days, int hours) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(in.formatter().parse(date));
            calendar.add(Calendar.YEAR, years);
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            calendar.add(Calendar.HOUR_OF_DAY, hours);
            return out.formatter().format(calendar.getTime());
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /** The current time in the given zone offset (such as "+04:00"), or the device's zone for null. */
    public static String getCurrentDate(DATE_FORMAT format, String timeZone) {
        SimpleDateFormat formatter = format.formatter();
        if (timeZone != null) {
            formatter.setTimeZone(TimeZone.getTimeZone("GMT" + timeZone));
        }
        return formatter.format(Calendar.getInstance().getTime());
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int noOfColumnsForDensity(Context context, int columnWidthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.max(1, (int) (metrics.widthPixels / metrics.density / columnWidthDp));
    }
}
