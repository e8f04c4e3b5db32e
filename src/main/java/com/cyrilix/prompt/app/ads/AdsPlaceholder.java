/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.cyrilix.prompt.app.ads;

class AdsPlaceholder {
}
