/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.fenrevo.visualcelebration.event;

public class SignEvent {
}
