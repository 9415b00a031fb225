/*
 * Collects per-app and per-module state for an optional vision module. The constructor reads the
 * package name and package info, then starts two background tasks through the shared
 * TaskScheduler. Finally it resolves moduleVersion from the static key-to-module map, using -1
 * when the key is not mapped.
 */
package vision.mlkit;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import app.data.LoaderCallable;
import app.data.ResultCallable;
import support.PackageInfoReader;
import support.ResultSourceHolder;
import support.TaskScheduler;
import tasks.TaskHandle;

import java.util.HashMap;

public final class ModuleLoader {

    public static SharedState sharedState;

    public static final ModuleMap moduleNames;

    public final HashMap entries = new HashMap();

    public final String packageName;

    public final String appInfo;

    public final int moduleVersion;

    public final String moduleKey;

    public final TaskHandle loaderTask;

    public final TaskHandle resultTask;

    public final Options options;

    public final ResultSourceHolder resultSourceHolder;

    static {
        // optional module key followed by its dynamite module name
        Object[] keysAndModules = {"optional-module-barcode", "com.google.android.gms.vision.barcode"};
        moduleNames = new ModuleMap(keysAndModules);
    }

    public ModuleLoader(Context context, ResultSourceHolder resultSourceHolder, DefaultOptions options, String moduleKey) {
        new HashMap();
        this.packageName = context.getPackageName();
        this.appInfo = PackageInfoReader.read(context);
        this.resultSourceHolder = resultSourceHolder;
        this.options = options;
        VisionSetup.init();
        this.moduleKey = moduleKey;
        // At this point packageName, appInfo, options and moduleKey are already set, so the
        // callable that receives this can see them; moduleVersion is assigned only at the end of
        // the constructor.
        this.loaderTask = TaskScheduler.getInstance().schedule(new LoaderCallable(1, this));
        TaskScheduler scheduler = TaskScheduler.getInstance();
        // Throws NullPointerException when resultSourceHolder is null, before the second task is
        // scheduled.
        resultSourceHolder.getClass();
        this.resultTask = scheduler.schedule(new ResultCallable(resultSourceHolder, 1));
        ModuleMap modules = moduleNames;
        // -1 when the key has no known module
        this.moduleVersion = modules.containsKey(moduleKey) ? DynamiteModule.d(context, (String) modules.get(moduleKey), false) : -1;
    }
}
