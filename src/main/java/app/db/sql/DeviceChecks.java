/*
 * Runs two device probes as static helpers. One reads the output of the shell mount command to
 * decide whether the external storage path sits on a FUSE mount, and caches the answer for the
 * process. The other asks the PackageManager whether a named service of a package is exported,
 * enabled and not guarded by a permission.
 */
package app.db.sql;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

public class DeviceChecks 
{
	/**
	 * Null until a check completes without error; after that it holds the answer, and it is read
	 * and written only inside the synchronized method.
	 */
	private static Boolean fuseMounted = null;
	
    public DeviceChecks()
    {

    }
    
    /**
     * Found FUSE (sdcard) under android.os.Environment.getExternalStorageDirectory()?
     * @return TRUE if is mounted as FUSE.
     */
    public synchronized static boolean isExternalStorageFuse()
    {
    	if (fuseMounted != null)
			return fuseMounted.booleanValue(); // already determined on this session
		try
		{
			String externalPath = Environment.getExternalStorageDirectory().getPath();
    			Process mount = Runtime.getRuntime().exec("mount");
    			BufferedReader br = new BufferedReader(new InputStreamReader(mount.getInputStream()));
	            mount.waitFor();
    			     
    			String line;
    			List<String> mountData;
	            while ((line = br.readLine()) != null)
    			{
    				// Each line is split on runs of whitespace. A line counts only if one token is
    				// exactly fuse and some token is a prefix of the external path, e.g. token
    				// /storage/emulated matches path /storage/emulated/0.
    				mountData = Arrays.asList(line.split("\\s+"));
				if (mountData.size() == 0)
    					continue; // ignore
    				if (!mountData.contains("fuse"))
					continue; // not fuse
						for (String lineChunk : mountData)
    				{
    					if (externalPath.startsWith(lineChunk))
    					{
    						fuseMounted = Boolean.valueOf(true);
    						br.close();
    						mount.destroy();
    						return true;
    					}
    				}
    			}
    			br.close();
	               mount.destroy();
    		}
    		catch (Throwable tr)
    		{
    			// A failure returns false without setting fuseMounted, so the next call runs the
    			// command again.
    			tr.printStackTrace();
    			return false;
    		}
    		fuseMounted = Boolean.valueOf(false);
    	    return false;
	}

    /**
     * Has given service exported to public?
     * @param ctx Your context
     * @param packageName Service package
     * @param className Service class of application
     * @return TRUE if service is exported.
     */
    public static boolean isServiceExported(Context ctx, String packageName, String className)
    {
    	    try
    	    {
    	    		// A missing package, or a null services array when the package declares none,
    	    		// raises an exception that the catch turns into false.
    	    		ServiceInfo[] services = ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES).services;
    			for (ServiceInfo si : services)
    			{
    				// className must equal the fully qualified name held in ServiceInfo.name, and
    				// only a service with no permission attribute counts.
    				if (si.exported && si.enabled && si.permission == null && si.name.equals(className))
    					return true;
    			}
    	    }
			catch (Throwable ignore)
    		{
    			ignore.printStackTrace();
    			return false;
    		}
    		return false;
    }
}
