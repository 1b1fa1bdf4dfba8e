/*
 * Holds one package-private string field with a fixed default text and has no methods.
 */
package com.fenrevo.visualcelebration.base;

public class BaseName {
    String baseName = "暂无数据";
}
