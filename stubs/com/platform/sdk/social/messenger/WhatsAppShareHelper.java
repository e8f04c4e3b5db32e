// Stand-in for the social SDK's WhatsApp share helper (see MessengerShareHelper).
package com.platform.sdk.social.messenger;

public class WhatsAppShareHelper extends MessengerShareHelper {
    private static WhatsAppShareHelper instance = new WhatsAppShareHelper();

    private WhatsAppShareHelper() {
        super("com.whatsapp");
    }

    public static WhatsAppShareHelper getInstance() {
        return instance;
    }
}
