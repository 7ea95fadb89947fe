// Stand-in for EasyPermissions' AfterPermissionGranted: marks the method to run once every permission
// of the request code is granted. The app's one marked method takes a parameter, so nothing can run it
// and this replacement runs none.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
