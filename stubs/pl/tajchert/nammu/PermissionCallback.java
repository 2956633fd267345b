/*
 * Stand-in for Nammu (pl.tajchert.nammu), which the registry does not serve: the answer to a
 * permission request.
 */
package pl.tajchert.nammu;

public interface PermissionCallback {

    void permissionGranted();

    void permissionRefused();
}
