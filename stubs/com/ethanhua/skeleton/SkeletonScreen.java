/*
 * Small replacement of the Skeleton library, written for this project from the app's call sites:
 * the app only declares a field of this type and calls nothing on it.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
}
