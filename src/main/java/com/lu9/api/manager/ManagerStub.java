/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.lu9.api.manager;

class ManagerStub {
}
