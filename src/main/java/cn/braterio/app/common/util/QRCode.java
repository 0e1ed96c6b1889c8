/*
 * Encodes text as a QR code with ZXing and paints the module matrix into a square bitmap about 400
 * pixels wide.
 */
package cn.braterio.app.common.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCode {

    private static final int SIZE = 400;

    /** A black-on-white QR code of the text; null if it can't be encoded. */
    public static Bitmap createQRCode(String content) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // Leaves a border one module wide around the code.
            hints.put(EncodeHintType.MARGIN, 1);
            // Width and height are read back from the matrix below instead of being assumed equal
            // to SIZE.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major fill: pixel (x, y) goes at y * width + x, so (3, 2) in a 400-wide
                    // image lands at 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // Empty content, or text too long for a QR code, ends up here and gives null.
            return null;
        }
    }
}
