/*
 * Provides static file helpers for the app: byte copying between files, recursive clearing of a
 * folder's contents, reading a whole file as text, writing streams or bytes to a path, and loading
 * or storing key-value data through java.util.Properties. The directory helpers build "<external
 * storage>/lu9/<sub>/" while external storage is mounted, or "<app cache dir>/<sub>/" otherwise,
 * and create that folder before returning it. Many methods catch exceptions, log them and signal
 * failure with a false or null result rather than throwing. The properties readers and writers
 * first create an empty file at the path, so reading a missing file yields defaults and leaves an
 * empty file behind. copyDb2App passes an asset stream into writeFile, which closes it.
 */
package com.lu9.utils;

import android.os.Environment;

import com.lu9.constant.AppConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 文件操作类
 * 
 */
public class FileUtils {

	/** 根目录 */
	public static final String ROOT_DIR = "lu9";

	/** 缓存目录 */
	public static final String CACHE_DIR = "cache";

	/** 图片目录 */
	public static final String ICON_DIR = "icon";

	/** 下载目录 */
	public static final String DOWNLOAD_DIR = "download";

	// 文件读取流最大缓存SIZE
	private static int DEFAULT_BUFFER_SIZE = 64 * 1024;

	/**
	 * 文件赋权<br>
	 * <br>
	 * 
	 * @param filePath
	 *            待操作的文件路径
	 * @param code
	 *            权限代码 例如a+x,设置所有用户可执行的权限
	 */
	public static void chmod(String filePath, String code) {
		// The process is started but not waited on, so the mode change may still be running when
		// this returns, and its exit status is never checked; start failures are only logged.
		try {
			// 以参数数组执行，路径中的空格不会被拆分成多个参数
			String[] command = { "chmod", code, filePath };
			Runtime runtime = Runtime.getRuntime();
			runtime.exec(command);
		} catch (Exception e) {
			LogUtils.e(e);
			// 忽略异常
		}
	}

	/**
	 * 拷贝文件<br>
	 * <br>
	 * 
	 * @param src
	 *            源文件
	 * @param desc
	 *            目标文件
	 * @param removeSourceFile
	 *            拷贝成功后是否删除源文件
	 * @return 是否拷贝成功
	 */
	public static boolean copy(String src, String desc, boolean removeSourceFile) {
		// 判断源文件是否存在
		File srcFile = new File(src);
		// A missing source returns false before any destination file is created or truncated.
		if (!srcFile.exists()) {
			return false;
		}

		FileInputStream in = null;
		FileOutputStream out = null;
		File descFile = new File(desc);

		try {
			in = new FileInputStream(srcFile);
			// Opening the output creates the destination or truncates an existing one; a missing
			// parent directory makes this throw, and the method returns false.
			out = new FileOutputStream(descFile);
			byte[] buffer = new byte[1024];
			int i;
			// read returns -1 at end of stream; each chunk of up to 1024 bytes is written and
			// flushed before the next read.
			while ((i = in.read(buffer)) != -1) {
				out.write(buffer, 0, i);
				out.flush();
			}
		} catch (Exception e) {
			LogUtils.e(e);
			return false;
		} finally {
			IOUtils.close(in);
			IOUtils.close(out);
		}

		// 删除源文件
		if (removeSourceFile) {
			// The source is deleted only after the copy and both closes; the result of delete is
			// ignored, so true is returned even if the source remains.
			srcFile.delete();
		}

		return true;

	}

	/**
	 * 拷贝数据库到程序目录<br>
	 * <br>
	 * 
	 * @param name
	 *            数据库文件名
	 * @return 是否成功
	 */
	public static boolean copyDb2App(String name) {
		boolean result = false;
		try {
			// The name is appended directly to AppConstant.DB_PATH with no separator added between
			// them.
			String targetPath = AppConstant.DB_PATH + name;
			// 输出目标路径用以查看
			LogUtils.e("数据库的拷贝目录:" + targetPath);
			// 打开Assets下的数据库文件
			InputStream is = UIUtils.getContext().getAssets().open(name);
			// 写入sqlite的数据库文件
			result = FileUtils.writeFile(is, targetPath, false);
			// result is false when the database file already exists, since writeFile is told not
			// to delete it first; the asset stream is closed inside writeFile either way.
			LogUtils.e("数据库写入结果:" + result);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Path-based overload that wraps both strings in File objects and delegates.
	 */
	public static boolean copyFile(String src, String desc, boolean coverVersionFlag) {
		return copyFile(new File(src), new File(desc), coverVersionFlag);
	}

	/**
	 * 复制文件<br>
	 * <br>
	 * 
	 * @param src
	 *            源文件
	 * @param desc
	 *            目标文件
	 * @param coverVersionFlag
	 *            拷贝成功后是否删除源文件
	 * @return 是否拷贝成功
	 */
	public static boolean copyFile(File src, File desc, boolean coverVersionFlag) {
		// 判断源文件是否存在
		if (!src.exists() || !src.isFile()) {
			// Directories are rejected as well as missing paths.
			return false;
		}

		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(desc);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
				out.flush();
			}

			// true deletes the source here, inside the try and before the streams are closed, and
			// a failed delete is not reported.
			if (coverVersionFlag) {
				src.delete();
			}
		} catch (Exception e) {
			LogUtils.e(e);
			return false;
		} finally {
			IOUtils.close(out);
			IOUtils.close(in);
		}

		return true;
	}

	/**
	 * 创建文件夹<br>
	 * <br>
	 * 
	 * @param dir
	 *            文件夹地址
	 * @return 是否创建成功，true，创建成功
	 */
	public static boolean createDirs(String dir) {
		File file = new File(dir);
		// An existing directory counts as success; mkdirs also creates missing parents and returns
		// false if creation fails or the path is a plain file.
		return (file.exists() && file.isDirectory()) ? true : file.mkdirs();
	}

	/**
	 * 删除某个文件夹下所有的文件 <br>
	 * <br>
	 * 
	 * @param fileFolder
	 *            文件夹对象
	 */
	public static void deleteAllFiles(File fileFolder) {
		// listFiles gives null for a plain file or unreadable path, which ends the recursion; the
		// folder passed in is never deleted, only its contents.
		File[] childFiles = fileFolder.listFiles();
		if (childFiles == null) {
			return;
		}
		for (File child : childFiles) {
			if (child.isDirectory()) {
				// Children are emptied first because File.delete removes a directory only when it
				// is empty.
				deleteAllFiles(child);
				try {
					child.delete();
				} catch (Exception e) {
					// 忽略异常
				}
			} else {
				if (child.exists()) {
					// For a plain file this call returns at once, as listFiles yields null, so
					// only the delete below has effect.
					deleteAllFiles(child);
					try {
						child.delete();
					} catch (Exception e) {
						// 忽略异常
					}
				}
			}
		}
	}

	/**
	 * 删除某个文件夹下所有的文件 <br>
	 * <br>
	 * 
	 * @param fileFolder
	 *            文件夹路径
	 */
	public static void deleteAllFiles(String fileFolder) {
		File folder = new File(fileFolder);
		deleteAllFiles(folder);
	}

	/**
	 * 以UTF-8读取文件内容
	 * 
	 * @param file
	 *            文件
	 * @return 文件内容
	 */
	public static String file2String(File file) {
		return file2String(file, "UTF-8");
	}

	/**
	 * 取得文件内容
	 * 
	 * @param file
	 *            文件
	 * @param encoding
	 *            编码名称
	 * @return 若读取发生异常，则返回NULL,否则返回文件内容
	 */
	public static String file2String(File file, String encoding) {
		StringWriter writer = new StringWriter();
		InputStreamReader reader = null;
		try {
			// A null or blank encoding falls back to the platform default charset.
			if (encoding != null && !"".equals(encoding.trim())) {
				reader = new InputStreamReader(new FileInputStream(file), encoding);
			} else {
				reader = new InputStreamReader(new FileInputStream(file));
			}
			int size = 0;
			// Each read fills up to 65,536 chars; a 100,000-char file takes two reads, of 65,536
			// and then 34,464 chars.
			char[] cache = new char[DEFAULT_BUFFER_SIZE];
			while (-1 != (size = reader.read(cache))) {
				writer.write(cache, 0, size);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a missing file or an unknown encoding name, returns null rather
			// than partial content.
			return null;
		} finally {
			if (null != reader) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// writer is assigned once and is non-null, so the collected text is returned; an empty
		// file yields an empty string.
		return null != writer ? writer.toString() : null;
	}

	/**
	 * 以UTF-8读取文件内容
	 * 
	 * @param path
	 *            文件路径
	 * @return 文件内容
	 */
	public static String file2String(String path) {
		File file = new File(path);
		return file2String(file, "UTF-8");
	}

	public static String getCacheDir() {
		return getDir(CACHE_DIR);
	}

	public static String getCachePath() {
		File cacheDir = UIUtils.getContext().getCacheDir();
		// The trailing slash lets getDir append a subfolder name directly.
		return cacheDir == null ? null : (cacheDir.getAbsolutePath() + "/");
	}

	/**
	 * 获取lu9下的文件夹<br>
	 * <br>
	 * 
	 * @param sub
	 *            子文件夹名
	 * @return 磁盘lu9下的该类文件夹，如{lu9}/download/
	 */
	public static String getDir(String sub) {

		StringBuilder builder = new StringBuilder();
		// External storage is used only while mounted; otherwise the app's private cache directory
		// is the base, with no lu9 level.
		if (isSDCardAvailable()) {
			builder.append(getExternalStoragePath());
		} else {
			builder.append(getCachePath());
		}
		builder.append(sub).append(File.separator);
		String dir = builder.toString();
		// With storage mounted and sub "download" this yields "<storage>/lu9/download/"; null
		// means the folder could not be created.
		return createDirs(dir) ? dir : null;
	}

	public static String getDownloadDir() {
		return getDir(DOWNLOAD_DIR);
	}

	public static String getExternalStoragePath() {
		StringBuilder builder = new StringBuilder();
		builder.append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
				.append(ROOT_DIR).append(File.separator);
		return builder.toString();
	}

	public static String getIconDir() {
		return getDir(ICON_DIR);
	}

	/**
	 * 判断SD卡是否可用<br>
	 * <br>
	 * 
	 * @return true =可用/有SD卡 ， flase=不可用/没有SD卡
	 */
	public static boolean isSDCardAvailable() {
		// Only the fully mounted state counts; a read-only mount or any other state returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 是否可写<br>
	 * <br>
	 * 
	 * @param absolutePath
	 *            文件路径
	 * @return 文件存在且可写时为true
	 */
	public static boolean isWriteable(String absolutePath) {
		boolean isWriteable = false;
		try {
			// An empty path gives false, and so does a missing file, so this cannot tell whether a
			// new file could be created there.
			if (!StringUtils.isEmpty(absolutePath)) {
				File file = new File(absolutePath);
				if (file.exists() && file.canWrite()) {
					isWriteable = true;
				}
			}
		} catch (Exception e) {
			LogUtils.e(e);
			// 忽略所有异常
		}
		return isWriteable;
	}

	/**
	 * 读取Map<br>
	 * <br>
	 * 
	 * @param fileLocation
	 *            路径
	 * @param key
	 *            未使用
	 * @return 文件中的全部键值对，失败时为null
	 */
	public static Map<String, String> readMap(String fileLocation, final String key) {
		if (StringUtils.isEmpty(fileLocation)) {
			return null;
		}
		Map<String, String> data = null;
		File file = new File(fileLocation);
		FileInputStream in = null;
		try {
			// A missing file is created empty so loading yields an empty map instead of failing;
			// the key argument plays no part.
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}

			in = new FileInputStream(file);
			Properties properties = new Properties();
			properties.load(in);
			// Properties is a Hashtable of Object pairs; the raw cast lets its entries be copied
			// into a String map, which holds because load stores only strings.
			data = new HashMap<String, String>((Map) properties);
		} catch (Exception e) {
			LogUtils.e(e);
			return null;
		} finally {
			IOUtils.close(in);
		}

		return data;
	}

	/**
	 * 读取Properties文件<br>
	 * <br>
	 * 
	 * @param fileLocation
	 *            properties文件所在的路径
	 * @param key
	 *            需要读取的key值
	 * @param defaultValue
	 *            key不存在时的默认值
	 * @return 读取到的值，参数为空或读取失败时为null
	 */
	public static String readProperties(String fileLocation, final String key, final String defaultValue) {
		// null is returned, not defaultValue, when the path or key is empty.
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(fileLocation)) {
			return null;
		}

		String value = defaultValue;
		File file = new File(fileLocation);
		FileInputStream in = null;
		try {
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}

			in = new FileInputStream(file);
			Properties properties = new Properties();
			properties.load(in);
			// defaultValue comes back when the key is absent; an IOException gives null instead,
			// and other exception types are not caught here.
			value = properties.getProperty(key, defaultValue);
		} catch (IOException e) {
			LogUtils.e(e);
			value = null;
		} finally {
			IOUtils.close(in);
		}

		return value;
	}

	/**
	 * 写入InputStream<br>
	 * <br>
	 * 
	 * @param is
	 *            输入流，结束后会被关闭
	 * @param targetFilePath
	 *            目标文件路径
	 * @param ifExistDeleteBefore
	 *            若目标文件已存在，是否需要先删除目标文件再创建，false，不需要再创建
	 * @return true，写入成功；目标文件已存在或写入失败时为false
	 */
	public static boolean writeFile(final InputStream is, final String targetFilePath,
			final boolean ifExistDeleteBefore) {
		File target = new File(targetFilePath);

		OutputStream os = null;
		try {
			// 若需要删除文件
			if (ifExistDeleteBefore && target.exists()) {
				target.delete();
			}

			// 若文件已存在，则不写入，返回false
			if (target.exists() || null == is) {
				return false;
			}

			// 创建目录
			File targetFile = new File(target.getParent());
			// The mkdirs result is ignored; if the parent cannot be created, opening the stream
			// below throws and false is returned.
			targetFile.mkdirs();

			byte[] buffer = new byte[1024];
			int len = -1;
			os = new FileOutputStream(targetFilePath);
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			return true;
		} catch (Exception e) {
			LogUtils.e(e);
			return false;
		} finally {
			IOUtils.close(os);
			// Both streams are closed on every path, including the early returns, so callers must
			// not reuse is afterwards.
			IOUtils.close(is);
		}
	}

	public static boolean writeFile(String content, String targetFilePath, final boolean isAppend) {
		// getBytes uses the platform default charset, while file2String reads UTF-8 by default.
		return FileUtils.writeFile(content.getBytes(), targetFilePath, isAppend);
	}

	/**
	 * 把内容写入到指定的文件中<br>
	 * <br>
	 * 
	 * @param content
	 *            文件内容
	 * @param targetFilePath
	 *            目标文件路径
	 * @param isAppend
	 *            若目标文件已存在，true，追加到文件末尾；false，先删除目标文件再创建
	 * @return 是否成功
	 */
	public static boolean writeFile(byte[] content, String targetFilePath, final boolean isAppend) {
		File target = new File(targetFilePath);

		RandomAccessFile raf = null;
		try {
			// 若文件已存在
			if (target.exists()) {
				// 不追加时删除已经存在的文件
				if (!isAppend) {
					// Deleting then recreating empties the file, so the seek below lands at 0 and
					// the content replaces the old data.
					target.delete();
					target.createNewFile();
				}
			} else {
				target.createNewFile();
			}

			// 不可写入，直接返回
			if (!target.canWrite()) {
				return false;
			}

			raf = new RandomAccessFile(target, "rw");
			// 将文件指针移至文件尾。
			raf.seek(raf.length());
			// Writing starts at the old length, so 5 bytes written to a 10-byte file in append
			// mode leave a 15-byte file.
			raf.write(content);

			return true;
		} catch (Exception e) {
			LogUtils.e(e);
		} finally {
			IOUtils.close(raf);
		}

		// Reached only after an exception; the canWrite check returns false on its own path.
		return false;
	}

	/**
	 * 写入Map<br>
	 * <br>
	 * 
	 * @param fileLocation
	 *            路径
	 * @param data
	 *            待写入的数据
	 * @param isAdd
	 *            true=保留之前的数据
	 * @param hint
	 *            properties文件说明，可填NULL
	 */
	public static void writeMap(String fileLocation, Map<String, String> data, boolean isAdd, String hint) {
		// Null or empty data returns at once, leaving any existing file untouched.
		if (data == null || data.size() == 0 || StringUtils.isEmpty(fileLocation)) {
			return;
		}

		File file = new File(fileLocation);
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}

			Properties properties = new Properties();
			// With isAdd false the old entries are not loaded, so the file ends up holding only
			// data; with true, keys in data overwrite same-named old ones.
			if (isAdd) {
				in = new FileInputStream(file);
				properties.load(in);
			}
			properties.putAll(data);
			// The file is opened for writing only after loading, because FileOutputStream
			// truncates it immediately.
			out = new FileOutputStream(file);
			properties.store(out, hint);
		} catch (Exception e) {
			LogUtils.e(e);
		} finally {
			IOUtils.close(in);
			IOUtils.close(out);
		}
	}

	/**
	 * 写入key-value数据到配置文件，properties<br>
	 * <br>
	 * 
	 * @param fileLocation
	 *            properties文件所在的路径
	 * @param key
	 *            key值
	 * @param value
	 *            value值
	 * @param hint
	 *            properties文件说明，可填NULL
	 */
	public static void writeProperties(String fileLocation, final String key, String value, String hint) {
		if (StringUtils.isEmpty(key) || StringUtils.isEmpty(fileLocation)) {
			return;
		}
		File file = new File(fileLocation);
		FileInputStream in = null;
		FileOutputStream out = null;

		try {
			if (!file.exists() || !file.isFile()) {
				file.createNewFile();
			}

			in = new FileInputStream(file);
			Properties properties = new Properties();
			properties.load(in);
			// A null value makes setProperty throw NullPointerException, which is caught and
			// logged before the file is opened for writing, leaving it unchanged.
			properties.setProperty(key, value);
			out = new FileOutputStream(file);
			// store rewrites the whole file with every entry, preceded by the hint when non-null
			// and a timestamp comment line.
			properties.store(out, hint);

		} catch (Exception e) {
			LogUtils.e(e);
		} finally {
			IOUtils.close(in);
			IOUtils.close(out);
		}
	}

}
