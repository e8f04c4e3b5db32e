/*
 * Plain holder of the host, app code and link code that UrlBuilder reads.
 */
package com.cyrilix.prompt;

public class AppConfig {

    public String host;
    public String appCode;
    public String linkCode;

}
