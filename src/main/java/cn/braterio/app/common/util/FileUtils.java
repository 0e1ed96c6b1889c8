/*
 * Resolves a Uri to a file-system path and writes bitmaps to JPEG files. getRealFilePath answers
 * file Uris directly and asks the content resolver for content Uris. saveBitmap2File reports every
 * failure as false instead of throwing.
 */
package cn.braterio.app.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The file path behind a file: or content: Uri, read from the given column (e.g. "_data") for
     * content; null if there is none.
     */
    public static String getRealFilePath(Context context, Uri uri, String column) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a bare path, the same as a file: Uri.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        // Only the requested column is projected; a null cursor means the provider could not be
        // queried.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(column);
            // An empty cursor, or a provider without that column, gives null; the finally block
            // closes the cursor on every path.
            return cursor.moveToFirst() && index >= 0 ? cursor.getString(index) : null;
        } finally {
            cursor.close();
        }
    }

    /** Writes the bitmap as JPEG to dir/fileName, creating dir; true on success. */
    public static boolean saveBitmap2File(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        // An existing directory is reused, and mkdirs also creates any missing parent directories.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        // An existing file with this name is overwritten, and JPEG drops any transparency.
        try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // This also catches a failure to close the stream, so false can be returned even after
            // compress succeeded.
            return false;
        }
    }
}
