/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.b.a.http;

class EmptyMarker {
}
