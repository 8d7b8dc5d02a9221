// Stand-in for the B4A runtime's DateTime: ticks are milliseconds since 1970, in the device's zone.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    public static String Date(long ticks) {
        // The pattern is fixed, unlike B4A's settable DateTime.DateFormat, whose default this is.
        return new SimpleDateFormat("MM/dd/yyyy").format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(ticks));
    }
}
