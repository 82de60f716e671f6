/*
 * An empty class with no fields or methods, holding no behavior.
 */
package com.melrivik.suixingou.business.channel;

public class BusinessPlaceholder {
}
