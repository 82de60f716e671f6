/*
 * Declares an empty annotation type that has no elements and uses the default class-file
 * retention.
 */
package com.melrivik.suixingou.common.bean.thirdplatform;

public @interface APlatform {
}
