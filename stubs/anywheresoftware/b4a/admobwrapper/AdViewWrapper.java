// Stand-in for the ad library's rewarded video ad. No ad service is reached: a load is answered at
// once with an ad (or with FailWith's error, when a test sets it), and showing it rewards the user.
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public static class RewardedVideoAdWrapper {
        /** When not null, each load fails with this error. */
        public static String FailWith;
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
        }

        public void LoadAd(String adUnitId) {
            ready = FailWith == null;
            if (ready)
                ba.raiseEventFromUI(this, eventName + "_receivead");
            else
                ba.raiseEventFromUI(this, eventName + "_failedtoreceivead", FailWith);
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            ba.raiseEventFromUI(this, eventName + "_adopened");
            ba.raiseEventFromUI(this, eventName + "_rewarded", "coins");
            ba.raiseEventFromUI(this, eventName + "_adclosed");
        }
    }
}
