/*
 * Plain data holder for a name and a checked flag that starts false.
 */
package com.fenrevo.visualcelebration.model.dynamic;

public class DynamicClassificationBean {
    public String name;
    public boolean checked = false;
}
