/*
 * Encodes a share address into a 300 px QR bitmap with a red 40 px logo on top, then decodes it
 * with ZXing's QRCodeReader from the raw ARGB pixels to prove the overlay leaves it readable.
 * Blank content must yield null. NATIVE graphics mode makes drawing produce real pixels to decode.
 */
package com.melrivik.suixingou.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The share poster's QR code (OperateMultiShareImgView): it must scan back to the share address,
 * with the app icon drawn over its middle, as the poster calls it (blank level, margin "0").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeUtilsTest {

    @Test
    public void posterCodeScansBackToTheShareAddressDespiteTheLogo() throws Exception {
        String url = "http://h5.share.example/appfe/index.html?accid=1001&text=%E5%88%86%E4%BA%AB&from=xqy";
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);

        // The argument list mirrors the poster's call, with the logo bitmap in the second-to-last
        // place; between the two tests only the content and the logo differ.
        Bitmap qr = QrCodeUtils.encodeQrCode(url, 300, "UTF-8", "", "0", Color.BLACK, Color.WHITE, null, logo, 0.2F);

        assertEquals(300, qr.getWidth());
        int[] pixels = new int[300 * 300];
        // getPixels fills the array row by row with a stride of 300, the layout RGBLuminanceSource
        // expects for a 300 x 300 image.
        qr.getPixels(pixels, 0, 300, 0, 0, 300, 300);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(300, 300, pixels)))).getText();
        assertEquals(url, text);
    }

    @Test
    public void blankContentGivesNoCode() {
        assertNull(QrCodeUtils.encodeQrCode("", 300, "UTF-8", "", "0", Color.BLACK, Color.WHITE, null, null, 0.2F));
    }
}
