/*
 * Fixes the cropped-avatar path once, when the class is first loaded, so StarsApplication's
 * context must already exist before anything reads it.
 */
package stars.weiying.com.download.global;

import com.pribero.personal.starfinder.StarsApplication;

import java.io.File;

public final class Constant {

    /**
     * The file in the app's own cache folder (which always exists and needs no permission) that
     * PhotoCropActivity writes the cropped picture to.
     */
    public static final String APP_CHAHE_PATH = new File(StarsApplication.getAppContext().getCacheDir(), "crop.jpg").getAbsolutePath();
}
