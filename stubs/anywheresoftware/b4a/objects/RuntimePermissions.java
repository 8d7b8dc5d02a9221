// Stand-in for the B4A runtime's RuntimePermissions: the app only creates it; its results reach the
// activity through onRequestPermissionsResult.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
