package com.melrivik.suixingou.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QrCodeUtils {

    /**
     * Draws content as a square QR code of size px.
     *
     * @param charset         character set of the content, e.g. "UTF-8"; blank keeps zxing's default
     * @param errorCorrection level name ("L", "M", "Q", "H"); blank or unknown keeps zxing's default
     * @param margin          quiet zone in modules; blank keeps zxing's default
     * @param background      drawn under the code, scaled to size; null for colorWhite
     * @param logo            drawn in the middle at logoPercent of the size; null for none
     * @return the bitmap, or null for blank content or a failed encoding
     */
    public static Bitmap encodeQrCode(String content, int size, String charset, String errorCorrection,
                                      String margin, int colorBlack, int colorWhite, Bitmap background,
                                      Bitmap logo, float logoPercent) {
        if (TextUtils.isEmpty(content) || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (!TextUtils.isEmpty(charset)) {
            hints.put(EncodeHintType.CHARACTER_SET, charset);
        }
        if (!TextUtils.isEmpty(errorCorrection)) {
            try {
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.valueOf(errorCorrection));
            } catch (IllegalArgumentException ignored) {
                // unknown level: zxing's default
            }
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        Bitmap scaledBackground = background == null ? null : Bitmap.createScaledBitmap(background, size, size, false);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * size + x] = colorBlack;
                } else {
                    pixels[y * size + x] = scaledBackground == null ? colorWhite : scaledBackground.getPixel(x, y);
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null && logoPercent > 0) {
            int logoSize = (int) (size * logoPercent);
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
