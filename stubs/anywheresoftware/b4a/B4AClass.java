// Stand-in for the B4A runtime's base of class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        /** The BA of the activity shown now, or null while none is. */
        public BA getActivityBA() {
            return ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        }
    }
}
