/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lu9.manager;

class UnusedEntry {
}
