/*
 * Fakes the system media store for host runs and tests. add keeps image files in a list whose
 * 1-based positions are their ids. query builds MatrixCursor rows from those files with the
 * highest id first, honouring a SQL-style limit/offset argument and single-id URIs. openFile and
 * getType map a URI's last segment back to the file. Image size comes from decoding only the
 * bounds, and the MIME type from the file name; insert, delete and update change nothing.
 */
package com.dralano.nut.college;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 宿主与测试里手机的相册(系统媒体库 MediaStore,authority "media"):放进来的图片按 MediaStore 的列回答查询
 * (PictureSelector 分页查 external/file,新的在前,同一个相册 Camera),按 content://media/external/images/media/<id>
 * 打开文件;按一张图片的 Uri 查(不给列时给全部列,如相册选择的结果)只答这一张。
 */
public class Gallery extends ContentProvider {
    /**
     * Accepts "N" or "N offset M" after trimming; anything else, including an empty string, turns
     * paging off.
     */
    private static final Pattern SQL_LIMIT = Pattern.compile("(\\d+)(?:\\s+offset\\s+(\\d+))?");
    /**
     * Index i holds the photo with id i + 1; entries are only ever appended, so an id keeps
     * pointing at the same file for the provider's life.
     */
    private final List<File> photos = new ArrayList<>();

    /** 在 Robolectric 里登记为系统媒体库。 */
    public static Gallery install() {
        return Robolectric.buildContentProvider(Gallery.class).create("media").get();
    }

    /** 放进一张图片(如用户拍下或下载的),返回它在媒体库的 Uri。 */
    public Uri add(File photo) throws FileNotFoundException {
        if (!photo.isFile()) throw new FileNotFoundException(photo.getPath());
        photos.add(photo.getAbsoluteFile());
        // The id is the new list size, so the third photo added gets .../images/media/3.
        return Uri.parse("content://media/external/images/media/" + photos.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        String limit = args == null ? null : args.getString("android:query-arg-sql-limit");
        Matcher m = SQL_LIMIT.matcher(limit == null ? "" : limit.trim());
        // For "20 offset 40", count is 20 and offset is 40; without a match, offset stays 0 and
        // count is unlimited, so every row is returned starting from the newest.
        boolean paged = m.matches();
        int offset = paged && m.group(2) != null ? Integer.parseInt(m.group(2)) : 0;
        int count = paged ? Integer.parseInt(m.group(1)) : Integer.MAX_VALUE;
        if (projection == null) {
            projection = new String[]{"_id", "_data", "mime_type", "width", "height", "_size", "_display_name"};
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any other path gets an empty cursor that still carries the requested columns.
        if (!uri.getPath().equals("/external/file") && !uri.getPath().startsWith("/external/images/media")) return cursor;
        String one = uri.getLastPathSegment();
        // A numeric last segment selects one photo; non-numeric segments such as "file" or "media"
        // give 0, which lists all photos.
        int single = one.matches("\\d+") ? Integer.parseInt(one) : 0;
        int bottom = Math.max(single, 1);
        // Ids run downward from the start id to bottom while count lasts. Listing 50 photos with
        // offset 40 starts at id 10 and stops at 1. For a single id, bottom equals that id, so at
        // most one row comes out; asking for id 5 with three photos starts at 3, which is below
        // bottom, and yields nothing.
        for (int id = single > 0 ? Math.min(single, photos.size()) : photos.size() - offset; id >= bottom && count-- > 0; id--) {
            File photo = photos.get(id - 1);
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            // Only the bounds are decoded; for a file that can't be decoded, outWidth and
            // outHeight stay negative, and the clamps below turn them into 0.
            BitmapFactory.decodeFile(photo.getPath(), size);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "_id": row[i] = id; break;
                    case "_data": row[i] = photo.getPath(); break;
                    case "mime_type": row[i] = mimeType(photo); break;
                    case "width": row[i] = Math.max(0, size.outWidth); break;
                    case "height": row[i] = Math.max(0, size.outHeight); break;
                    case "_size": row[i] = photo.length(); break;
                    case "bucket_id": row[i] = 1; break;
                    case "bucket_display_name": row[i] = "Camera"; break;
                    case "_display_name": row[i] = photo.getName(); break;
                    case "date_added": case "date_modified": row[i] = photo.lastModified() / 1000; break;
                    case "media_type": row[i] = 1; break;
                    default: row[i] = 0; // duration, orientation
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, arguments and sort order are ignored and no limit is passed, so this form
        // returns every matching row.
        return query(uri, projection, (Bundle) null, null);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(photo(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        try {
            return mimeType(photo(uri));
        } catch (FileNotFoundException e) {
            // Unknown URIs report no type instead of throwing.
            return null;
        }
    }

    private File photo(Uri uri) throws FileNotFoundException {
        try {
            // A non-numeric segment, id 0 or an id past the end of the list throws here, and each
            // of these becomes FileNotFoundException.
            return photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
        } catch (RuntimeException e) {
            throw new FileNotFoundException(uri.toString());
        }
    }

    private static String mimeType(File photo) {
        String type = URLConnection.guessContentTypeFromName(photo.getName());
        // Names the JDK can't map fall back to image/jpeg.
        return type == null ? "image/jpeg" : type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
