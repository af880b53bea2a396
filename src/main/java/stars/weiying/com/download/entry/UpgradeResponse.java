/*
 * Holds the reply of the new-version check: a status and message, and under datas.newest the
 * version string, its description and the Android download address. Every getter returns null
 * while its field is unset, so callers walking from datas to newest must check each level;
 * Serializable lets the whole tree go into an Intent extra.
 */
package stars.weiying.com.download.entry;

import java.io.Serializable;

/**
 * 检查新版本的返回（User/publishlog）
 */
public class UpgradeResponse implements Serializable {

    private int status;
    private String message;
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public static class DatasBean implements Serializable {

        private NewestBean newest;

        public NewestBean getNewest() {
            return newest;
        }

        public static class NewestBean implements Serializable {

            private String appversion;
            private String description;
            private String androidaddress;

            public String getAndroidaddress() {
                return androidaddress;
            }

            public String getAppversion() {
                return appversion;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
