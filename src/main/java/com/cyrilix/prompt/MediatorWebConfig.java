/*
 * Settings type returned by getMediatorWebConfig to build the UrlBuilder; it adds no fields.
 */
package com.cyrilix.prompt;

public class MediatorWebConfig extends AppConfig {
}
