/*
 * Declares a second empty package-private class with no members.
 */
package com.b.a.inventory;

class EmptyHolder2 {
}
