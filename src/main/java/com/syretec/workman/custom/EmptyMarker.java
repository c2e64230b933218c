/*
 * Declares an empty package-private class with no members.
 */
package com.syretec.workman.custom;

class EmptyMarker {
}
