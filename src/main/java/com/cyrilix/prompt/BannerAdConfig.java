/*
 * Banner settings type that AdApplication subclasses return from getBannerAdConfig; it adds no
 * fields.
 */
package com.cyrilix.prompt;

public class BannerAdConfig extends BannerSettings {
}
