/*
 * Computes local paths for a downloaded update, requests install permission through AndPermission,
 * and fingerprints files with Adler32 or MD5. The path methods only build strings, installAPK
 * reports the permission outcome through PermissionListener, and the two hash methods read the
 * whole file and return 0 or null on failure instead of throwing.
 */
package cn.galtalor.aigirl_oversea.helper.update_apk.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.galtalor.aigirl_oversea.helper.ToastUtils;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

public class FileUtils {

    /**
     * Primary external storage root ending in the platform separator, computed once at class load;
     * getDownloadDir builds its fallback directory from it.
     */
    public static String SDCardRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + java.io.File.separator;

	/**
	 * 获取下载文件的路径，目录为公共的"Download"目录；文件名为空时从filePath中截取文件名
	 *
	 * @param filePath 下载文件的url
	 * @param fileName 下载的文件名
	 */
	public static String getDownloadDir(String filePath, String fileName) {
		// When the platform returns null for the public Downloads directory, the path is rebuilt
		// under SDCardRoot.
		File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		if (directory == null) {
			directory = new File(SDCardRoot + "/" + Environment.DIRECTORY_DOWNLOADS + "/");
		}
		if (!directory.exists()) {
			directory.mkdir();
		}
		if (TextUtils.isEmpty(fileName)) {
			int position = filePath.lastIndexOf("/");
			if (position != -1) {
				fileName = filePath.substring(position);
			} else {
				// With no slash at all the current epoch milliseconds become the name, with no
				// extension.
				fileName = System.currentTimeMillis() + "";
			}
		}
		return new File(directory.getAbsolutePath(), fileName).getAbsolutePath();
	}




    /**
     * Places the APK in this app's external files directory, e.g. ".../v2/app.apk" gives
     * "/app.apk"; a URL not ending in ".apk", or one without a slash, gets the package name plus
     * ".apk".
     */
    public static String getApkFilePath(Context context, String filePath) {
        File dir = context.getExternalFilesDir(null);
        String dir_str = dir.getAbsolutePath();
        String fileName;
        if (filePath.endsWith(".apk")) {
            int position = filePath.lastIndexOf("/");
            if (position != -1) {
                fileName = filePath.substring(position);
            } else {
                fileName = context.getPackageName() + ".apk";
            }
        } else {
            fileName = context.getPackageName() + ".apk";
        }
        File file = new File(dir_str, fileName);
        return file.getAbsolutePath();
    }

    public static void installAPK(final Context context, File file, final PermissionListener listener) {
        AndPermission.with(context)
                .install()
                .file(file)
                .rationale(new Rationale<File>() {
                    @Override
                    public void showRationale(Context context, File data, RequestExecutor executor) {
                        // Continues the request at once, so no rationale is shown before the
                        // install permission prompt.
                        executor.execute();
                    }
                })
                .onGranted(new Action<File>() {
                    @Override
                    public void onAction(File data) {
                        if (listener != null) listener.onSuccess();
                    }
                })
                .onDenied(new Action<File>() {
                    @Override
                    public void onAction(File data) {
						// On denial the user sees a toast and the listener, when given, gets
						// onFail; a null listener is skipped.
						ToastUtils.showText(context, "安装应用的权限，不能安装新版APP");
						if (listener != null) listener.onFail();
                    }
                })
                .start();
    }

	/**
	 * Receives the outcome of installAPK: onSuccess when install permission is granted, onFail
	 * when denied.
	 */
	public interface PermissionListener {
		void onSuccess();

		void onFail();
	}

	/**
	 * 使用Adler32校验和验证更新文件的完整性
	 */
	public static long getChecksum(String path) {
		try {
			FileInputStream fis = new FileInputStream(path);
			CheckedInputStream csumi = new CheckedInputStream(fis, new Adler32());

			byte[] buf = new byte[4096];
			// The data is discarded; reading to the end only makes CheckedInputStream feed every
			// byte through Adler32, 4096 bytes per read.
			while (csumi.read(buf) != -1) {
			}

			fis.close();
			csumi.close();

			// The checksum object keeps its value after the streams close; any exception,
			// including a missing file, is printed and yields 0.
			return csumi.getChecksum().getValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0L;
	}

	/**
	 * 功能：获取文件的MD5码
	 *
	 * @param fileName 文件名
	 */
	public static String getMd5ByFile(String fileName) {

		FileInputStream in = null;
		// Stays null if any step throws, so callers get null for a missing or unreadable file.
		String value = null;
		try {
			//打开一个文件
			File file = new File(fileName);
			in = new FileInputStream(fileName);
			//把它映射到内存中
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			//获得MD5摘要对象
			MessageDigest digest = MessageDigest.getInstance("MD5");
			//使用update方法传入ByteBuffer

			digest.update(byteBuffer);
			//调用digest方法或得MD5的摘要，也可以直接传入byte数组
			//转换成16进制
			BigInteger bigInteger = new BigInteger(1, digest.digest());
			// Zero-padded to the 32 hex digits of an MD5 digest.
			value = String.format("%032x", bigInteger);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}

}
