// Stand-in for the B4A runtime's mark of a module's activity.
package anywheresoftware.b4a;

public interface B4AActivity {
}
