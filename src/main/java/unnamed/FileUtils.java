/*
 * Static file helpers for deleting files, finding the newest file in a directory, creating
 * directories, and reading or writing text, raw bytes and Java-serialized objects. Text and byte
 * reads log an IOException and return null. Object reads and both write methods pass IOException
 * on to the caller. appContext is a process-wide context set once by init, and none of the helpers
 * shown here read it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static boolean deleteFile(File file) {
        // Returns File.delete's result, so a missing or undeletable file gives false rather than
        // an exception.
        return file.delete();
    }

    public static synchronized void init(Context context) {
        // synchronized with a null check, so the first context passed wins and later calls are
        // ignored.
        if (appContext == null)
            appContext = context;
    }

    /**
     * Picks the file with the largest lastModified. The comparison is strict, so the first listed
     * file wins a tie. Returns null when path is missing or not a directory (listFiles gives
     * null), or when no file has a timestamp above 0.
     */
    public static File getLatestFile(File path, FilenameFilter filter) {
        if (path.exists()) {
            File[] files = path.listFiles(filter);
            long lastMod = 0;
            File result = null;
            if (files == null) return result;
            for (File file : files) {
                if (file.lastModified() > lastMod) {
                    result = file;
                    lastMod = file.lastModified();
                }
            }
            return result;
        } else return null;
    }

    public static void createDirectory (String folderPath) {
        File file = new File(folderPath);
        // mkdirs also creates missing parents; its boolean result is ignored.
        file.mkdirs();
    }

    /**
     * A line separator is appended after every line, including the last. A file holding "a\nb"
     * with no trailing newline therefore reads as "a", separator, "b", separator.
     */
    public static String readTextFile(final File file){
        String text = null;
        try {
            BufferedReader br = new BufferedReader(new FileReader(file));
            try {
                String separator = System.getProperty("line.separator");
                StringBuilder contents = new StringBuilder();
                String line = br.readLine();
                while (line != null) {
                    contents.append(line);
                    contents.append(separator);
                    line = br.readLine();
                }
                text = contents.toString();
            } finally {
                br.close();
            }
        } catch (IOException e) {
            AppCenterLog.d("AppCenter", "Could not read file " + file.getAbsolutePath(), e);
            text = null;
        }
        return text;
    }

    public static byte[] readBytes(final File file){
        // The buffer is sized from file.length() cast to int, so an empty or missing file gives an
        // empty array. A file that shrinks before reading makes readFully throw EOFException, and
        // the method then returns null.
        byte[] result = new byte[(int) file.length()];
        try{
            FileInputStream inputStream = new FileInputStream(file);
            try {
                DataInputStream dataInputStream =new  DataInputStream(inputStream);
                dataInputStream.readFully(result);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            AppCenterLog.d("AppCenter", "Could not read file " + file.getAbsolutePath(), e);
            result = null;
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T readObject(final File file) throws IOException, ClassNotFoundException {
        FileInputStream fileIn = new FileInputStream(file);
        try {
            ObjectInputStream in = new ObjectInputStream(fileIn);
            return (T) in.readObject();
        } finally {
            fileIn.close();
        }
    }

    public static void writeTextFile(final File file, final String contents) throws IOException {
        // Empty or whitespace-only contents return without opening the file, so an existing file
        // keeps its old text. For example, "  " leaves it unchanged.
        if (TextUtils.isEmpty(contents) || TextUtils.getTrimmedLength(contents) <= 0) {
            return;
        }
        // FileWriter without the append flag truncates the file before writing.
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        try {
            writer.write(contents);
        } finally {
            writer.close();
        }
    }

    public static <T extends Serializable> void writeObject(final File file, final T object) throws IOException {
        // Overwrites the file; closing out also closes the underlying FileOutputStream.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
    }
}
