/*
 * Stores processed byte entries in a disk cache directory and later gathers them into one upload.
 * saveBytes runs data through task.location.process and writes it under a key, unless a "<key>.0"
 * file shows the entry already exists. cacheResource works only once task.option reports ready. It
 * collects entries up to the option's capacity through readCachedBytes and sends them. When the
 * response code is 1, it removes the sent keys or deletes the whole cache. TaskInfo supplies the
 * directory (url), timestamp, retry count and the upload buffer used across these steps.
 */
package app.location;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import com.amap.api.col._3l.OoO08o_2;
import com.amap.api.col._3l.Ou30078O08OOo_2;

public final class CacheUtil {

	/**
	 * An entry counts as present when the file "<key>.0" exists in dir; any error is logged and
	 * reported as not cached.
	 */
	public static boolean isCached(String dir, String key) {
		try {
			File childFile = new File(dir, key + ".0");
			if (childFile.exists()) {
				return true;
			}
		} catch (Throwable e) {
			ErrorLogger.log(e, "leg", "fet");
		}

		return false;
	}

	public static void saveBytes(String key, byte[] data, TaskInfo task)
			throws IOException, CertificateException,
			NoSuchAlgorithmException, IllegalBlockSizeException,
			BadPaddingException, NoSuchPaddingException,
			InvalidKeyException, InvalidKeySpecException {
		DiskCache cache = null;
		OutputStream out = null;
		try {
			// A key already on disk is not overwritten, so saving the same key a second time does
			// nothing.
			if (isCached(task.url, key)) {
				return;
			}
			File file = new File(task.url);
			if (!file.exists()) {
				file.mkdirs();
			}
			cache = DiskCache.open(file, task.timestamp);
			cache.setRetryCount(task.retryCount);
			byte[] content = task.location.process(data);
			DiskCache.DiskCacheEditor editor = cache.edit(key);
			out = editor.newOutputStream();
			out.write(content);
			editor.commit();
			cache.flush();
		} finally {
			// The stream is closed before the cache, and close failures are only printed, so an
			// exception from the writes still reaches the caller.
			if (out != null) {
				try {
					out.close();
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}

			if (cache != null) {
				try {
					cache.close();
				} catch (Throwable t2) {
					t2.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the number of bytes sent, or -1 when the option is not ready, nothing is cached,
	 * sending fails or the response code is not 1.
	 */
	public static int cacheResource(TaskInfo task) {

		DiskCache cache = null;
		try {
			if (task.option.isReady()) {
				task.option.setFlag(true);
				cache = DiskCache
						.open(new File(task.url), task.timestamp);

				// 上传缓存内容
				List<String> keys = new ArrayList<String>();
				byte[] content = readCachedBytes(cache, task, keys);
				if (content == null || content.length == 0) {
					return -1;
				}
				try {
					OoO08o_2 request = new OoO08o_2(content,
							task.label);
					Ou30078O08OOo_2.〇Ooo();
					byte[] response = Ou30078O08OOo_2.〇o0〇o0(request).O8〇oO8〇88;
					JSONObject result = new JSONObject(new String(
							response));
					if (result.has("code") && result.getInt("code") == 1) {
						if (task.option != null) {
							task.option.setLevel(content.length);
						}

						// At Integer.MAX_VALUE the capacity check in readCachedBytes can never
						// break, so the whole cache is deleted instead of removing the listed
						// keys.
						int capacity = task.option.getCapacity();
						if (capacity < Integer.MAX_VALUE) {
							// 删除上传成功的缓存内容
							writeEntries(cache, keys);
						} else {
							try {
								cache.delete();
							} catch (Throwable t) {
								ErrorLogger.log(t, "ofm", "dlo");
							}
						}

						// 成功时不在此关闭缓存
						cache = null;
						// On this path writeEntries has already closed the cache, so clearing the
						// reference keeps the finally block from closing it a second time.
						return content.length;
					}
				} catch (Throwable t) {
					ErrorLogger.log(t, "leg", "uts");
					return -1;
				}
			}
		} catch (Throwable t) {
			ErrorLogger.log(t, "leg", "uts");
		} finally {
			if (cache != null) {
				try {
					cache.close();
				} catch (Throwable t2) {
					t2.printStackTrace();
				}
			}
		}

		return -1;
	}

	/**
	 * Removes the keys one by one and then closes the cache; the first failure is logged and ends
	 * the loop.
	 */
	public static void writeEntries(DiskCache cache, List<String> keys) {
		if (cache != null) {
			try {
				for (String key : keys) {
					cache.remove(key);
				}
				cache.close();
			} catch (Throwable t2) {
				ErrorLogger.log(t2, "ofm", "dlo");
			}
		}
	}

	/**
	 * Fills keys and task.uploadBody from files whose names contain ".0", taking the text before
	 * the first dot as the key. Returns null when the entries hold no bytes, an empty array when
	 * the directory is missing or reading fails, and otherwise the upload body's bytes.
	 */
	public static byte[] readCachedBytes(DiskCache cache, TaskInfo task,
			List<String> keys) {
		try {
			File directory = cache.getDirectory();
			if (directory != null && directory.exists()) {
				String[] fileNames = directory.list();
				int contentLength = 0;
				for (String name : fileNames) {
					if (name.contains(".0")) {
						String key = name.split("\\.")[0];
						byte[] content = CacheReader.readBytes(cache, key);
						contentLength += content.length;
						// Only keys whose bytes are appended are listed. With capacity 100 and
						// entries of 60 and 50 bytes, only the 60-byte entry's key is listed.
						if (contentLength > task.option.getCapacity()) {
							break;
						}
						keys.add(key);

						task.uploadBody.append(content);
					}
				}

				if (contentLength <= 0) {
					return null;
				}
				// return 最终结果
				return task.uploadBody.toBytes();
			}
		} catch (Throwable t) {
			ErrorLogger.log(t, "leg", "gCo");
		}
		return new byte[0];
	}
}
