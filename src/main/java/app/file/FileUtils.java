/*
 * Collects file helpers: storage path lookup, recursive delete and size walks, whole-file UTF-8
 * read and overwrite, and byte formatting. deleteFile and getSize call themselves on each child.
 * formatFileSize and bytes2kb reuse formatBytes. Read and write failures are logged through
 * LogUtils and returned as "" or false rather than thrown. The singleton only keeps an application
 * Context set by init.
 */
package app.file;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * 文件工具类
 * 目录路径、文件读写、删除和大小格式化。
 * 大小格式化以 1024 进位，例如 2048 格式化为 "2.00KB"。
 */
public class FileUtils {

    /**
     * Double-checked locking: volatile keeps other threads from seeing a partly built instance.
     */
    public volatile static FileUtils instance;
    public Context context;

    public static FileUtils getInstance() {
        if (instance == null) {
            synchronized (FileUtils.class) {
                if (instance == null) {
                    instance = new FileUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context avoids holding on to an Activity passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * 应用在外部存储上的根目录(应用专属目录，不需要存储权限)；外部存储不可用时退回内部 files 目录
     */
    public static String getExternalRootPath(Context context) {
        // null means external storage is not currently usable, so the internal files directory is
        // used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 外部存储根目录；没有挂载时返回 ""
     */
    public static String getExternalStoragePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    /**
     * 创建目录(包括父目录)，已存在也返回 true
     */
    public static boolean createDirs(File dir) {
        if (dir == null) {
            return false;
        }
        // exists() is also true for a plain file at that path, which then yields true as well.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 删除目录及其下所有文件
     */
    public static boolean deleteDir(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return deleteFile(new File(path));
    }

    /**
     * 删除文件；是目录时先删除里面的内容。不存在的文件当作已删除
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are ignored; if one fails, the directory stays non-empty and
                    // the final delete() returns false.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 多个文件的总大小，不存在的文件按 0 计
     */
    public static long getFilesSize(String... paths) {
        long size = 0;
        if (paths == null) {
            return 0;
        }
        for (String path : paths) {
            // Null and empty entries are skipped; for example, getFilesSize("a", null, "") sums
            // only a.
            if (path == null || path.isEmpty()) {
                continue;
            }
            size += getSize(new File(path));
        }
        return size;
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        // A plain file gives its length. Anything else that exists is summed as a directory, and
        // an unreadable listing adds 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * 路径或 url 的最后一段(去掉 ? 之后的参数)，例如 http://a/b/app.apk?x=1 得到 app.apk
     */
    public static String getPathSuffix(String path) {
        if (path == null) {
            return "";
        }
        String result = path;
        // The query is cut first so that a '/' inside parameters is not taken as a separator; for
        // example, a/b.mp4?u=x/y gives b.mp4.
        int query = result.indexOf('?');
        if (query >= 0) {
            result = result.substring(0, query);
        }
        int slash = result.lastIndexOf('/');
        // Without a slash the query-stripped string comes back whole; a trailing slash gives "".
        if (slash >= 0) {
            result = result.substring(slash + 1);
        }
        return result;
    }

    /**
     * 读出整个文本文件(UTF-8)；读取失败返回 ""
     */
    public static String readFileToString(String path) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            // Reads in 1024-char chunks; only the first len chars of each read are valid.
            char[] buffer = new char[1024];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
        } catch (Exception e) {
            LogUtils.error(e);
            // Content already read is discarded, so any failure, including a missing file, returns
            // "".
            return "";
        }
        return sb.toString();
    }

    /**
     * 覆盖写入文本(UTF-8)，父目录不存在时先创建
     */
    public static boolean writeFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            // The result of createDirs is not checked; if the directory is missing, opening the
            // stream throws and the method returns false.
            createDirs(parent);
        }
        // FileOutputStream without append truncates existing content before writing.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(content == null ? "" : content);
            return true;
        } catch (Exception e) {
            LogUtils.error(e);
            return false;
        }
    }

    /**
     * 文件大小格式化，例如 1536 得到 "1.50KB"
     */
    public static String formatFileSize(long size) {
        return formatBytes(size);
    }

    /**
     * 字节数格式化为 B、KB、MB、GB，保留两位小数
     */
    public static String formatBytes(double bytes) {
        // Below 1 KB no decimals are shown, and negative input is clamped, so -5 prints "0B".
        if (bytes < 1024) {
            return String.format(Locale.getDefault(), "%.0fB", Math.max(bytes, 0));
        }
        // Each tier divides by 1024 again; for example, 5,242,880 gives kb 5120, then mb 5,
        // printed as "5.00MB".
        double kb = bytes / 1024;
        if (kb < 1024) {
            // Locale.getDefault() makes the decimal separator follow the device, so some locales
            // print "1,50KB".
            return String.format(Locale.getDefault(), "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.2fMB", mb);
        }
        return String.format(Locale.getDefault(), "%.2fGB", mb / 1024);
    }

    /**
     * 课包大小的显示文本，从 KB 起显示，例如 512 得到 "0.50KB"
     */
    public static String bytes2kb(long bytes) {
        // Anything under 1,048,576 bytes stays in KB, even 100 bytes ("0.10KB"); from 1,048,576
        // up, formatBytes takes over and gives "1.00MB".
        if (bytes < 1024L * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", bytes / 1024d);
        }
        return formatBytes(bytes);
    }
}
