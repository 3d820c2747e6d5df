/*
 * Empty marker interface that declares no members, so any class can implement it.
 */
package app.cv.ui;

public interface Route {}
