/*
 * Declares an empty class with no fields or methods.
 */
package com.fenrevo.visualcelebration.ui.square;

public class zw {

}
