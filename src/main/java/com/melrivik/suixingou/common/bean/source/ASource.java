/*
 * Declares an annotation type with no elements, used purely as a marker.
 */
package com.melrivik.suixingou.common.bean.source;

public @interface ASource {
}
