/*
 * Declares TimeUtil, a class with no fields or methods.
 */
package me.belrezo.commandcore.utils;

public class TimeUtil {
}
