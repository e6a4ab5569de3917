/*
 * Robolectric tests for DeviceChecks. One installs a package with two services into the shadow
 * package manager. It checks that isServiceExported follows each service's exported flag, and that
 * it is false for a package that is not installed. The other checks that isExternalStorageFuse
 * reports false under the test runtime.
 */
package app.db.sql;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library stands apart from the app
public class DeviceChecksTest {

    /**
     * Builds an enabled service in the test package. Only the name and exported flag vary, so the
     * two entries differ in the one field under test.
     */
    private static ServiceInfo service(String name, boolean exported) {
        ServiceInfo si = new ServiceInfo();
        si.packageName = "com.example.svc";
        si.name = name;
        si.exported = exported;
        si.enabled = true;
        return si;
    }

    @Test
    public void serviceIsExportedOnlyWhenTheManifestExportsIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.svc";
        pi.services = new ServiceInfo[]{service("com.example.svc.Open", true), service("com.example.svc.Closed", false)};
        // The package is installed on the same context's package manager that is passed to
        // DeviceChecks, so the lookups see it.
        shadowOf(ctx.getPackageManager()).installPackage(pi);

        assertTrue(DeviceChecks.isServiceExported(ctx, "com.example.svc", "com.example.svc.Open"));
        assertFalse(DeviceChecks.isServiceExported(ctx, "com.example.svc", "com.example.svc.Closed"));
        // The class name exists, but under a different package, so a lookup keyed by package must
        // fail.
        assertFalse(DeviceChecks.isServiceExported(ctx, "com.example.missing", "com.example.svc.Open"));
    }

    @Test
    public void externalStorageIsNotFuseOnTheHost() {
        assertFalse(DeviceChecks.isExternalStorageFuse());
    }
}
