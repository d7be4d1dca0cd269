/*
 * Keeps the lock-screen gesture as a SHA-1 digest in a gesture.key file in the app's files folder
 * and tells whether one is set. Building an instance fixes the shared file, seeds the shared
 * gestureSet flag from the file's length and, the first time only, starts a FileObserver on the
 * folder that refreshes the flag when that file changes. savePattern writes the digest of the
 * drawn cells, clearPattern empties the file and checkPattern compares a drawn pattern with the
 * stored bytes. Each cell is encoded as row times 3 plus column, so row 1, column 2 gives 5.
 */
package app.util;

import android.os.FileObserver;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.widget.LockPatternView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GesturePatternStore {

    public static File gestureKeyFile = null;
    public static final AtomicBoolean gestureSet = new AtomicBoolean(false);
    private static KeyFileObserver keyFileObserver = null;

    public GesturePatternStore() {

        String path = App.getInstance().getFilesDir().getAbsolutePath();

        if (null == gestureKeyFile) {

            gestureKeyFile = new File(path, "gesture.key");
        }

        // A non-empty file counts as a set gesture; a missing file has length 0, so it reads as
        // unset.
        gestureSet.set(gestureKeyFile.length() > 0);

        // The class lock lets only one observer be created however many instances are built; it
        // stays in the static field.
        synchronized (GesturePatternStore.class) {
            if (null == keyFileObserver) {
                keyFileObserver = new KeyFileObserver(path, FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE);
                keyFileObserver.startWatching();
            }
        }
    }

    public static byte[] hashPattern(List<LockPatternView.PatternCell> pattern) {

        if (null == pattern)
            return null;

        // 每个点编码为 行 * 3 + 列，再取 SHA-1 摘要
        final int count = pattern.size();
        byte[] res = new byte[count];
        for (int i = 0; i < count; i++) {
            LockPatternView.PatternCell cell = pattern.get(i);
            res[i] = (byte) (cell.getColumn() + cell.getRow() * 3);
        }

        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] patternDigest = md.digest(res);
            return patternDigest;
        } catch (NoSuchAlgorithmException nsa) {

            return res;
        }

    }

    /**
     * @param string 根据密码字符串 转换成图形密码点
     */
    public static List<LockPatternView.PatternCell> parsePattern(String string) {
        List<LockPatternView.PatternCell> mPatternCell = new ArrayList<>();
        // Reads back the codes patternToString made: each byte divided by 3 and its remainder by 3
        // go to PatternCell.of, so a byte 5 gives 1 and 2.
        byte[] patternDigest = string.getBytes();
        for (int i = 0; i < patternDigest.length; i++) {
            mPatternCell.add(LockPatternView.PatternCell.of(patternDigest[i] / 3, patternDigest[i] % 3));
        }
        return mPatternCell;
    }

    public static String patternToString(List<LockPatternView.PatternCell> pattern) {

        if (null == pattern)
            return "";

        final int count = pattern.size();
        byte[] res = new byte[count];
        for (int i = 0; i < count; i++) {
            LockPatternView.PatternCell cell = pattern.get(i);
            res[i] = (byte) (cell.getColumn() + cell.getRow() * 3);
        }

        return new String(res);
    }

    public boolean checkPattern(List<LockPatternView.PatternCell> pattern) {

        try {
            RandomAccessFile raf = new RandomAccessFile(gestureKeyFile, "r");
            final int count = (int) raf.length();
            byte[] fileData = new byte[count];

            int actual = raf.read(fileData, 0, fileData.length);
            raf.close();

            // An empty file, like a missing one caught below, accepts any pattern since no gesture
            // is set; any other read error rejects it.
            if (actual <= 0) {
                return true;
            }

            // hashPattern(null) gives null, so a null pattern never matches a file with content.
            return Arrays.equals(fileData, hashPattern(pattern));
        } catch (FileNotFoundException e) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * @param pattern 第一个输入的密码
     * @param mode    第二个输入的密码
     * @return 第二个输入的密码是否和第一个输入的一样
     */
    public boolean isSamePattern(List<LockPatternView.PatternCell> pattern, List<LockPatternView.PatternCell> mode) {
        if (pattern == null || mode == null) {
            return false;
        }
        // Order counts: the same cells drawn in another order are not the same pattern.
        if (pattern.size() != mode.size()) return false;
        for (int i = 0; i < pattern.size(); i++) {
            if (pattern.get(i).getColumn() != mode.get(i).getColumn() || pattern.get(i).getRow() != mode.get(i).getRow()) {
                return false;
            }
        }
        return true;
    }


    public void savePattern(List<LockPatternView.PatternCell> pattern) {
        byte[] patternDigest = hashPattern(pattern);

        try {
            // Mode rwd writes the file's content through to storage on each write.
            RandomAccessFile raf = new RandomAccessFile(gestureKeyFile, "rwd");
            // A null pattern truncates the file to zero, which both the flag and the observer read
            // as no gesture.
            if (null == pattern) {
                raf.setLength(0);
            } else {
                raf.write(patternDigest, 0, patternDigest.length);
            }
            raf.close();
            // Reached only when the file was written; after an IOException the flag keeps its
            // earlier value.
            gestureSet.set(pattern != null);
        } catch (IOException e) {
        }
    }

    public static class KeyFileObserver extends FileObserver {
        public KeyFileObserver(String path, int mask) {
            super(path, mask);
        }

        @Override
        public void onEvent(int event, final String path) {

            // Events name files relative to the watched folder, so only changes to gesture.key
            // refresh the flag from the file's new length.
            if ("gesture.key".equals(path)) {
                GesturePatternStore.getGestureSet().set(GesturePatternStore.getGestureKeyFile().length() > 0);
            }
        }
    }

    public static File getGestureKeyFile() {
        return gestureKeyFile;
    }

    public static AtomicBoolean getGestureSet() {
        return gestureSet;
    }

    public void clearPattern() {
        savePattern(null);
    }

    public boolean hasPattern() {
        return gestureSet.get();
    }
}
