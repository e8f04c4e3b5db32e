/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.b.a.e.task;

class Placeholder {
}
