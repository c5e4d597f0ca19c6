// Stand-in for PermissionsDispatcher (not the real library): goes on with or drops a request after a rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
