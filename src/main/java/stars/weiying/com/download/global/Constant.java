package stars.weiying.com.download.global;

import android.os.Environment;

import java.io.File;

public final class Constant {

    /**
     * The app's cache folder on external storage.
     */
    public static final String APP_CHAHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "starfinder" + File.separator + "cache" + File.separator;
}
