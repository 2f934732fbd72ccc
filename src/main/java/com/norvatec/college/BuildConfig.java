/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.norvatec.college;

public final class BuildConfig {
  // Field from build type: release
  public static final boolean LOG = false;
}
