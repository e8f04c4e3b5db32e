// Stand-in for the social SDK's LINE share helper (see MessengerShareHelper).
package com.platform.sdk.social.messenger;

public class LineShareHelper extends MessengerShareHelper {
    private static LineShareHelper instance = new LineShareHelper();

    private LineShareHelper() {
        super("jp.naver.line.android");
    }

    public static LineShareHelper getInstance() {
        return instance;
    }
}
