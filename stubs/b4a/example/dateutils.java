// Stand-in for the DateUtils library: periods added to ticks, ticks shown as date and time.
package b4a.example;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class dateutils {
    public static class _period {
        public int Seconds;
    }

    public static long _addperiod(BA ba, long ticks, _period period) {
        return ticks + period.Seconds * 1000L;
    }

    public static String _tickstostring(BA ba, long ticks) {
        return DateTime.Date(ticks) + " " + DateTime.Time(ticks);
    }
}
