package com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces;

/**
 * Marks classes (mostly JSON entities) whose names and fields must survive obfuscation.
 */
public interface INotProguard {
}
