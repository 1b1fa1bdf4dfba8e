/*
 * Declares no fields or methods, so an instance holds no data.
 */
package com.fenrevo.visualcelebration.model.me;

public class VipEntry {
}
