package com.gx.easttv.core_framework.utils.commons_code_simple;

/**
 * 同 Codec
 */
public class CodecUtils extends Codec {
}
